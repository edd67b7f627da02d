// Stand-in for play-services-vision (not served): Detector.Detections under the shrunk name
// BarcodeResultProcessor uses. a holds the detected items.
package v2;

import android.util.SparseArray;

public final class e_2<T> {
    public final SparseArray<T> a;

    public e_2(SparseArray<T> items) {
        this.a = items;
    }
}
