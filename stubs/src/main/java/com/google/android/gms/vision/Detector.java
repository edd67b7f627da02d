// Stand-in for play-services-vision (not served): Detector.Detections under the shrunk name
// BarcodeResultProcessor uses. a holds the detected items.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    public static final class Detections<T> {
        public final SparseArray<T> a;

        public Detections(SparseArray<T> items) {
            this.a = items;
        }
    }

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }
}
