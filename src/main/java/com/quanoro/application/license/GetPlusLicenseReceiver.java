/*
 * Handles a broadcast that carries an encrypted Plus key. onReceive decrypts the extra and then,
 * except on emulators, requires that at least one of the two Plus packages is installed, has an
 * accepted installer and is at or above its minimum version code. If every check passes, the
 * decrypted text is stored under "enable_plus"; if any stage fails, the free-version marker is
 * stored instead. Either way secondActivation then derives PLUS_VERSION from the stored string,
 * and a toast names the stage that decided.
 */
package com.quanoro.application.license;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.quanoro.application.AppManager;
import com.quanoro.application.AppResourceIds;
import com.quanoro.application.packagemanager.InstallerCheck;
import com.quanoro.application.packagemanager.PackageCheck;
import com.quanoro.application.preferences.AppConfig;
import com.quanoro.application.ui.DeviceType;

import kotlin.jvm.internal.Intrinsics;

/**
 * BroadcastReceiver for handling the Plus activation key.
 *
 * This receiver decrypts the activation key sent as an intent extra and verifies that one of the Plus
 * packages is installed, comes from an official installer and has at least the minimum version code.
 * On emulators these checks are skipped. The decrypted key is saved to the app configuration. If the
 * verification fails, it falls back to the free version and displays an error message to the user.
 */
public final class GetPlusLicenseReceiver extends BroadcastReceiver {
   /**
    * Overwrites any key saved by an earlier successful broadcast before the flag is re-derived, so
    * a failed check never leaves Plus enabled from before.
    */
   private final void isFreeVersion() {
      AppConfig config = AppConfig.INSTANCE;
      config.initSaveString("enable_plus", "app_free_version");
      this.secondActivation();
   }

   /**
    * Reads the stored string back; only an exact match with the expected activation string sets
    * PLUS_VERSION to true.
    */
   private final void secondActivation() {
      AppConfig config = AppConfig.INSTANCE;
      String savedKey = config.initGetString("enable_plus", "app_free_version");
      if (Intrinsics.areEqual(savedKey, "YOUR_PLUS_ACTIVATION_KEY")) {
         config.initSaveBoolean("PLUS_VERSION", true);
      } else if (Intrinsics.areEqual(savedKey, config.initGetString("enable_plus", "app_free_version"))) {
         config.initSaveBoolean("PLUS_VERSION", false);
      }

   }

   private final void showToast(Context context, String message) {
      // Duration 1 is Toast.LENGTH_LONG.
      Toast.makeText(context, message, 1).show();
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      String input = intent.getStringExtra("enable_plus_version");
      if (input != null) {
         // onReceive has no catch, so malformed Base64 or a failed decryption ends the method here
         // without saving anything or showing a toast.
         String text = DecryptKt.decrypt(input, "YOUR_16_CHAR_KEY");
         // On an emulator the decrypted text is stored with none of the package checks.
         if (DeviceType.INSTANCE.isEmulator()) {
            AppConfig.INSTANCE.initSaveString("enable_plus", text);
            this.secondActivation();
            text = context.getString(AppResourceIds.string.plus_enable_key);
            this.showToast(context, text);
         } else {
            PackageCheck packageCheck = PackageCheck.INSTANCE;
            AppManager.PlusPackage plusPackage = AppManager.PlusPackage.INSTANCE;
            String plusPackageName = plusPackage.getPlus_package();
            PackageManager packageManager = context.getPackageManager();
            boolean plusMatches = packageCheck.isPackageInstalled(plusPackageName, packageManager);
            String quanoroPlusPackageName = plusPackage.getQuanoro_plus_package();
            packageManager = context.getPackageManager();
            // The non-short-circuit | runs both lookups, and either package being installed is
            // enough to go on.
            if (plusMatches | packageCheck.isPackageInstalled(quanoroPlusPackageName, packageManager)) {
               InstallerCheck installerCheck = InstallerCheck.INSTANCE;
               String plusInstallerPackage = plusPackage.getPlus_package();
               PackageManager installerPackageManager = context.getPackageManager();
               plusMatches = installerCheck.getInstallerNameOtherApp(plusInstallerPackage, installerPackageManager);
               quanoroPlusPackageName = plusPackage.getQuanoro_plus_package();
               installerPackageManager = context.getPackageManager();
               // Passes if either package's installer check is true, even when that is not the
               // same package that passed the install check.
               if (installerCheck.getInstallerNameOtherApp(quanoroPlusPackageName, installerPackageManager) | plusMatches) {
                  String plusVersionPackage = plusPackage.getPlus_package();
                  packageManager = context.getPackageManager();
                  // Each package has its own minimum, 330000125 here and 330000135 for the other,
                  // the same values as the constants in MinimumVersionCodes.
                  plusMatches = packageCheck.isPackageVersion(plusVersionPackage, 330000125, packageManager);
                  quanoroPlusPackageName = plusPackage.getQuanoro_plus_package();
                  packageManager = context.getPackageManager();
                  if (packageCheck.isPackageVersion(quanoroPlusPackageName, 330000135, packageManager) | plusMatches) {
                     // What is stored is the decrypted text itself, so passing every check with a
                     // key that does not match still leaves PLUS_VERSION false after
                     // secondActivation.
                     AppConfig.INSTANCE.initSaveString("enable_plus", text);
                     this.secondActivation();
                     text = context.getString(AppResourceIds.string.plus_enable_key);
                     this.showToast(context, text);
                  } else {
                     this.isFreeVersion();
                     text = context.getString(AppResourceIds.string.plus_error_update);
                     this.showToast(context, text);
                  }
               } else {
                  this.isFreeVersion();
                  text = context.getString(AppResourceIds.string.plus_error_notofficial);
                  this.showToast(context, text);
               }
            } else {
               this.isFreeVersion();
               text = context.getString(AppResourceIds.string.plus_error_notinstalled);
               this.showToast(context, text);
            }
         }
      } else {
         // A broadcast without the extra counts as a failure and resets to the free version.
         this.isFreeVersion();
         input = context.getString(AppResourceIds.string.plus_error_key);
         this.showToast(context, input);
      }

   }
}
