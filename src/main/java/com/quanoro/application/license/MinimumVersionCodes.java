/*
 * Holds the lowest accepted version codes for the two Plus packages as compile-time constants, the
 * same values GetPlusLicenseReceiver passes to isPackageVersion.
 */
package com.quanoro.application.license;

/**
 * Object containing the minimum version codes accepted for the two Plus packages.
 */
public final class MinimumVersionCodes {
   public static final int QUANOROPlus_Min_Version_Code = 330000135;
   public static final MinimumVersionCodes INSTANCE = new MinimumVersionCodes();
   public static final int Plus_Min_Version_Code = 330000125;

   private MinimumVersionCodes() {
   }
}
