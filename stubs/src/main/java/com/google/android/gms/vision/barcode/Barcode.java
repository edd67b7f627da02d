// Stand-in for play-services-vision (not served): Barcode, with the two format constants the
// scanner asks for; rawValue is the barcode's raw value.
package com.google.android.gms.vision.barcode;

public final class Barcode {
    public static final int ALL_FORMATS = 0;
    public static final int QR_CODE = 256;

    public String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }
}
