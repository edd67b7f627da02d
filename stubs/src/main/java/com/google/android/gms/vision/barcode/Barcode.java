// Stand-in for play-services-vision (not served): Barcode; rawValue is the barcode's raw value.
package com.google.android.gms.vision.barcode;

public final class Barcode {
    public String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }
}
