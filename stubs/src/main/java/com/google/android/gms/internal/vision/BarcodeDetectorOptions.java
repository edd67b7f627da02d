// Stand-in for play-services-vision (not served): the barcode detector's options. barcodeFormats
// holds the formats the detector looks for, as the vision Barcode constants give them (0 = every
// format, 256 = QR code only).
package com.google.android.gms.internal.vision;

public final class BarcodeDetectorOptions {
    public int barcodeFormats;
}
