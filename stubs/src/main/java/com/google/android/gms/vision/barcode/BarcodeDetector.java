// Stand-in for play-services-vision (not served): the BarcodeDetector under the shrunk name
// MainActivity uses. a is the lock and b the processor, as MainActivity sets them; each frame is
// decoded by the engine (i1_2) and the result goes to the processor as a Detections (v2.e_2).
package com.google.android.gms.vision.barcode;

import android.util.SparseArray;

import com.google.android.gms.internal.vision.BarcodeDecoder;
import com.google.android.gms.vision.Detector;

public final class BarcodeDetector {
    public final Object a = new Object();
    public Detector.Processor<Barcode> b;
    private final BarcodeDecoder engine;

    public BarcodeDetector(BarcodeDecoder engine) {
        this.engine = engine;
    }

    /**
     * The barcodes found in one NV21 frame, keyed by their order in the frame.
     */
    public SparseArray<Barcode> detect(byte[] nv21, int width, int height) {
        SparseArray<Barcode> items = new SparseArray<>();
        Barcode[] barcodes = engine.a(nv21, width, height);
        for (int index = 0; index < barcodes.length; index++) {
            items.append(index, barcodes[index]);
        }
        return items;
    }

    /**
     * Decodes one NV21 frame and hands the detections, empty or not, to the processor.
     */
    public void receiveFrame(byte[] nv21, int width, int height) {
        SparseArray<Barcode> items = detect(nv21, width, height);
        synchronized (a) {
            if (b == null) {
                throw new IllegalStateException("No processor is set on the detector.");
            }
            b.receiveDetections(new Detector.Detections<>(items));
        }
    }
}
