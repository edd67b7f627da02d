// Stand-in for play-services-vision (not served): the barcode detector's options. barcodeFormats
// holds the formats the detector looks for, as the vision Barcode constants give them
// (Barcode.ALL_FORMATS for every format, Barcode.QR_CODE for QR codes only).
package com.google.android.gms.internal.vision;

public final class BarcodeDetectorOptions {
    public int barcodeFormats;
}
