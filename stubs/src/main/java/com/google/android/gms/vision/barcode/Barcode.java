// Stand-in for play-services-vision (not served): the Barcode class under the shrunk name
// BarcodeResultProcessor uses. D is the barcode's raw value.
package com.google.android.gms.vision.barcode;

public final class Barcode {
    public String D;

    public Barcode(String rawValue) {
        this.D = rawValue;
    }
}
