// Stand-in for play-services-vision (not served): the BarcodeDetector under the shrunk name
// MainActivity uses. a is the lock and b the processor, as MainActivity sets them; each frame is
// decoded by the engine (i1_2) and the result goes to the processor as a Detections (v2.e_2).
package w2;

import android.util.SparseArray;

import com.google.android.gms.internal.vision.i1_2;

import v2.e_2;
import v2.f_2;

public final class n_2 {
    public final Object a = new Object();
    public f_2<m_2> b;
    private final i1_2 engine;

    public n_2(i1_2 engine) {
        this.engine = engine;
    }

    /**
     * The barcodes found in one NV21 frame, keyed by their order in the frame.
     */
    public SparseArray<m_2> detect(byte[] nv21, int width, int height) {
        SparseArray<m_2> items = new SparseArray<>();
        m_2[] barcodes = engine.a(nv21, width, height);
        for (int index = 0; index < barcodes.length; index++) {
            items.append(index, barcodes[index]);
        }
        return items;
    }

    /**
     * Decodes one NV21 frame and hands the detections, empty or not, to the processor.
     */
    public void receiveFrame(byte[] nv21, int width, int height) {
        SparseArray<m_2> items = detect(nv21, width, height);
        synchronized (a) {
            if (b == null) {
                throw new IllegalStateException("No processor is set on the detector.");
            }
            b.receiveDetections(new e_2<>(items));
        }
    }
}
