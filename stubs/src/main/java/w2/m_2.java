// Stand-in for play-services-vision (not served): the Barcode class under the shrunk name
// BarcodeResultProcessor uses. D is the barcode's raw value.
package w2;

public final class m_2 {
    public String D;

    public m_2(String rawValue) {
        this.D = rawValue;
    }
}
