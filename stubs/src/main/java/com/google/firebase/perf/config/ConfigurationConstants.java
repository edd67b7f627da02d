// Stand-in for firebase-perf (not served): ConfigurationConstants with the config flag
// CollectionEnabled (device-cache key "isEnabled"), as BaseActivity uses it; only getInstance()
// is called.
package com.google.firebase.perf.config;

public final class ConfigurationConstants {
    private ConfigurationConstants() {
    }

    /**
     * This class lacks the library's flag getters, such as getDeviceCacheFlag(), which gives
     * "isEnabled".
     */
    public static final class CollectionEnabled {
        private static CollectionEnabled instance;

        private CollectionEnabled() {
        }

        public static synchronized CollectionEnabled getInstance() {
            if (instance == null) {
                instance = new CollectionEnabled();
            }
            return instance;
        }
    }
}
