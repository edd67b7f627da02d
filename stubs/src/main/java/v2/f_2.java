// Stand-in for play-services-vision (not served): Detector.Processor under the shrunk name
// MainActivity and BarcodeResultProcessor use.
package v2;

public interface f_2<T> {
    void receiveDetections(e_2<T> detections);

    void release();
}
