// Stand-in for play-services-vision (not served): CameraSource, with its frame-processing runnable
// as the nested FrameProcessingRunnable. MainActivity writes the builder's fields itself (context,
// requestedFps, requestedPreviewWidth/Height, autoFocusEnabled, frameProcessor) and stops it by hand
// (cameraLock, camera, processingThread, bytesToByteBuffer); start(SurfaceHolder) starts it: it
// opens the back camera of android.hardware.Camera with the preview size and fps closest to those
// asked for, shows the preview on the holder and feeds each NV21 preview frame to the frame
// runnable on processingThread.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.vision.barcode.BarcodeDetector;

/**
 * Unlike the library's CameraSource, this stub has no stop() or release(), so nothing in this
 * class ever releases the camera it opens.
 */
public final class CameraSource {
    public Context context;
    public final Object cameraLock = new Object();
    public Camera camera;
    public float requestedFps;
    public int requestedPreviewWidth;
    public int requestedPreviewHeight;
    public boolean autoFocusEnabled;
    public Thread processingThread;
    public FrameProcessingRunnable frameProcessor;
    // The preview buffers handed to the camera, each with its ByteBuffer view.
    public final Map<byte[], ByteBuffer> bytesToByteBuffer = new IdentityHashMap<>();
    // The preview size the camera was given, which is the size of every frame.
    public int previewWidth;
    public int previewHeight;

    /**
     * Opens the camera and starts the preview on the holder and the frame thread; does nothing
     * when the camera is already open.
     */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        synchronized (cameraLock) {
            if (camera != null) {
                return this;
            }
            camera = openCamera();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            processingThread = new Thread(frameProcessor);
            frameProcessor.setActive(true);
            processingThread.start();
        }
        return this;
    }

    private Camera openCamera() throws IOException {
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Only the back-facing camera is ever chosen here, unlike the library, whose
        // CameraSource.Builder.setFacing can ask for the front one.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = id;
                break;
            }
        }
        if (cameraId == -1) {
            throw new IOException("No back-facing camera.");
        }
        Camera camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();

        // The size is picked by its width and height distance alone, unlike the library, which
        // also pairs each preview size with a picture size of the same aspect ratio.
        Camera.Size size = closestPreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        } else {
            size = parameters.getPreviewSize();
        }
        previewWidth = size.width;
        previewHeight = size.height;

        int[] fpsRange = closestFpsRange(parameters.getSupportedPreviewFpsRange());
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);

        List<String> focusModes = parameters.getSupportedFocusModes();
        if (autoFocusEnabled && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        // The preview is turned to match the screen; the frames stay in the sensor's orientation.
        int angle = (info.orientation - displayDegrees() + 360) % 360;
        parameters.setRotation(angle);
        camera.setDisplayOrientation(angle);
        camera.setParameters(parameters);

        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                frameProcessor.setNextFrame(data, camera);
            }
        });
        for (int count = 0; count < 4; count++) {
            camera.addCallbackBuffer(createBuffer());
        }
        return camera;
    }

    private Camera.Size closestPreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int diff = Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    private int[] closestFpsRange(List<int[]> ranges) {
        // The camera gives its ranges in frames per 1000 seconds.
        int wanted = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (ranges != null) {
            for (int[] range : ranges) {
                int diff = Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX]) + Math.abs(wanted - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
                if (diff < bestDiff) {
                    best = range;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    private int displayDegrees() {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private byte[] createBuffer() {
        long bits = (long) previewWidth * previewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        byte[] array = new byte[(int) ((bits + 7) / 8)];
        bytesToByteBuffer.put(array, ByteBuffer.wrap(array));
        return array;
    }

    /**
     * The frame-processing runnable (MainActivity clears active and notifies lock to stop it). The
     * camera's preview callback hands it each NV21 frame; its thread passes the newest frame to the
     * detector and gives the buffer back to the camera.
     */
    public static final class FrameProcessingRunnable implements Runnable {
        public final Object lock = new Object();
        public boolean active = true;
        private final CameraSource source;
        private final BarcodeDetector detector;
        // The newest frame not yet processed; an older one is handed back to the camera unprocessed.
        private byte[] pendingFrame;

        public FrameProcessingRunnable(CameraSource source, BarcodeDetector detector) {
            this.source = source;
            this.detector = detector;
        }

        public void setActive(boolean active) {
            synchronized (lock) {
                this.active = active;
                lock.notifyAll();
            }
        }

        /**
         * Called from the camera's preview callback with a filled buffer.
         */
        public void setNextFrame(byte[] data, Camera camera) {
            synchronized (lock) {
                if (pendingFrame != null) {
                    returnBuffer(pendingFrame, camera);
                }
                pendingFrame = data;
                lock.notifyAll();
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
                synchronized (lock) {
                    while (active && pendingFrame == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            Log.d("CameraSource", "Frame thread interrupted.", e);
                            return;
                        }
                    }
                    if (!active) {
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
                    returnBuffer(data, source.camera);
                }
            }
        }

        private void returnBuffer(byte[] data, Camera camera) {
            if (camera != null && source.bytesToByteBuffer.containsKey(data)) {
                camera.addCallbackBuffer(data);
            }
        }
    }
}
