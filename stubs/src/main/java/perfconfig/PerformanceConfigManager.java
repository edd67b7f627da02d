// Stand-in for firebase-perf (not served): the config flag for "collection enabled" (device-cache
// key "isEnabled") under the invented name BaseActivity uses; only getInstance() is called.
package perfconfig;

public final class PerformanceConfigManager {
    private static PerformanceConfigManager instance;

    private PerformanceConfigManager() {
    }

    public static synchronized PerformanceConfigManager getInstance() {
        if (instance == null) {
            instance = new PerformanceConfigManager();
        }
        return instance;
    }
}
