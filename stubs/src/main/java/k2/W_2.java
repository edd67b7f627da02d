// Stand-in for the User Messaging Platform (UMP, not served): a provider in the SDK's object graph
// under the shrunk name GoogleMobileAdsConsentManager uses; a_3() gives the object it holds.
package k2;

public final class W_2 {
    private final Object value;

    public W_2(Object value) {
        this.value = value;
    }

    public Object a_3() {
        return this.value;
    }
}
