// Stand-in for firebase-crashlytics (not served): CrashlyticsCore under the invented name
// BaseActivity uses; it holds the data-collection controller in field controller.
package core;

import collection.CrashlyticsController;

public final class CrashlyticsCore {
    public final CrashlyticsController controller;

    public CrashlyticsCore(CrashlyticsController controller) {
        this.controller = controller;
    }
}
