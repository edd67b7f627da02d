// Stand-in for play-services-vision (not served): Detector, here only for its nested Detections
// (detectedItems holds the detected items) and Processor, which BarcodeResultProcessor implements.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    public static final class Detections<T> {
        /**
         * The field is public here. The library's Detections keeps its items private behind
         * getDetectedItems().
         */
        public final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> items) {
            this.detectedItems = items;
        }
    }

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }
}
