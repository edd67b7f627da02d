/*
 * Turns a Base64 string back into plaintext by AES decryption under a key made from the UTF-8
 * bytes of a caller's string. Any failure, checked or not, reaches the caller unwrapped through
 * sneakyThrow.
 */
package com.quanoro.application.license;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

/**
 * Decrypts the given encrypted data using the provided key.
 *
 * This function takes an encrypted data string and a key, and uses the AES/ECB/PKCS5Padding algorithm
 * to decrypt the data. The encrypted data is first decoded from Base64 format, and then the decryption
 * process is performed using the provided key. The resulting decrypted data is then returned as a string.
 */
public final class DecryptKt {
   public static final String decrypt(String encryptedData, String key) {
      try {
         Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
         Charset charset = Charsets.UTF_8;
         byte[] keyBytes = key.getBytes(charset);
         // Mode 2 is Cipher.DECRYPT_MODE. AES accepts only 16, 24 or 32 key bytes, so a key whose
         // UTF-8 form has another length fails here with InvalidKeyException.
         cipher.init(2, new SecretKeySpec(keyBytes, "AES"));
         byte[] decrypted = cipher.doFinal(Base64.decode(encryptedData, 0));
         return new String(decrypted, charset);
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so the value is never returned; the throw keyword only
         // leaves the method with no path that falls through.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
