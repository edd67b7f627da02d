// Stand-in for play-services-vision (not served): CameraSource's frame-processing runnable under
// the shrunk name MainActivity uses. D is its lock and E its active flag (MainActivity clears E
// and notifies D to stop it). The camera's preview callback hands it each NV21 frame; its thread
// passes the newest frame to the detector and gives the buffer back to the camera.
package v2;

import android.hardware.Camera;
import android.util.Log;

import w2.n_2;

public final class a_2 implements Runnable {
    public final Object D = new Object();
    public boolean E = true;
    private final d_2 source;
    private final n_2 detector;
    // The newest frame not yet processed; an older one is handed back to the camera unprocessed.
    private byte[] pendingFrame;

    public a_2(d_2 source, n_2 detector) {
        this.source = source;
        this.detector = detector;
    }

    public void setActive(boolean active) {
        synchronized (D) {
            E = active;
            D.notifyAll();
        }
    }

    /**
     * Called from the camera's preview callback with a filled buffer.
     */
    public void setNextFrame(byte[] data, Camera camera) {
        synchronized (D) {
            if (pendingFrame != null) {
                returnBuffer(pendingFrame, camera);
            }
            pendingFrame = data;
            D.notifyAll();
        }
    }

    /**
     * Decodes one NV21 frame of the given size on the calling thread and hands the detections to
     * the detector's processor (what the frame thread does with each preview frame).
     */
    public void processFrame(byte[] nv21, int width, int height) {
        detector.receiveFrame(nv21, width, height);
    }

    @Override
    public void run() {
        while (true) {
            byte[] data;
            synchronized (D) {
                while (E && pendingFrame == null) {
                    try {
                        D.wait();
                    } catch (InterruptedException e) {
                        Log.d("CameraSource", "Frame thread interrupted.", e);
                        return;
                    }
                }
                if (!E) {
                    return;
                }
                data = pendingFrame;
                pendingFrame = null;
            }
            try {
                processFrame(data, source.previewWidth, source.previewHeight);
            } catch (Exception e) {
                Log.e("CameraSource", "Frame processing failed.", e);
            } finally {
                // The camera is released only after this thread has been joined, so it is still
                // open here.
                returnBuffer(data, source.c);
            }
        }
    }

    private void returnBuffer(byte[] data, Camera camera) {
        if (camera != null && source.m.containsKey(data)) {
            camera.addCallbackBuffer(data);
        }
    }
}
