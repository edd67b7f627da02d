// Stand-in for play-services-vision (not served): BarcodeDetector. MainActivity sets its processor
// under processorLock; each frame is decoded by the engine (BarcodeDecoder) and the result goes to
// the processor as a Detector.Detections.
package com.google.android.gms.vision.barcode;

import android.util.SparseArray;

import com.google.android.gms.internal.vision.BarcodeDecoder;
import com.google.android.gms.vision.Detector;

public final class BarcodeDetector {
    public final Object processorLock = new Object();
    public Detector.Processor<Barcode> processor;
    private final BarcodeDecoder engine;

    public BarcodeDetector(BarcodeDecoder engine) {
        this.engine = engine;
    }

    /**
     * The barcodes found in one NV21 frame, keyed by their order in the frame.
     */
    public SparseArray<Barcode> detect(byte[] nv21, int width, int height) {
        SparseArray<Barcode> items = new SparseArray<>();
        // Frames arrive as raw NV21 bytes and go to the engine given to the constructor. The
        // library's detector takes a Frame and is built through its Builder.
        Barcode[] barcodes = engine.decode(nv21, width, height);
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
        synchronized (processorLock) {
            if (processor == null) {
                throw new IllegalStateException("No processor is set on the detector.");
            }
            processor.receiveDetections(new Detector.Detections<>(items));
        }
    }
}
