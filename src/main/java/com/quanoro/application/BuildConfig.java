package com.quanoro.application;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quanoro.scanner";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "BarcodeScannerMinApi28";
  public static final int VERSION_CODE = 330000135;
  public static final String VERSION_NAME = "PurpleWaterfall-24.05.20";
  public static final String FLAVOR_product = "BarcodeScanner";
  public static final String FLAVOR_api = "minApi28";
  
}
