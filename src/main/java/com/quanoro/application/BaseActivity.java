/*
 * On every start, the base activity reloads configuration, lays out the window and picks the night
 * mode from stored flags. It also pushes one consent value, true only when send_data and
 * setup_20230310 are both true, into the Analytics, Performance and Crashlytics collection
 * settings. The Performance and Crashlytics steps change those libraries' fields directly while
 * holding their locks.
 */
package com.quanoro.application;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.activity.EdgeToEdge;

import com.quanoro.application.preferences.AppConfig;
import com.quanoro.application.ui.DeviceType;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.SetCollectionEnabledAction;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.config.ConfigurationConstants;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import androidx.core.view.WindowCompat;

import com.google.android.gms.tasks.TaskCompletionSource;

public class BaseActivity extends AppCompatActivity {
    private final void initDarkMode() {
        // Incognito mode takes precedence and forces dark. Only plus users get their stored theme,
        // and everyone else gets light.
        if (AppConfig.INSTANCE.initGetBoolean("INCOGNITO_MODE", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false)) {
            // String.valueOf turns a null preference into the text "null", which matches no case.
            String appTheme = String.valueOf(AppConfig.INSTANCE.getPrefs().getString("app_theme", "light"));
            // An unrecognised theme name leaves the current night mode in place.
            switch (appTheme) {
                case "system":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
                case "dark":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
                case "light":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    private final void initFirebaseService() {
        // Both flags default to false, so collection stays off until both are stored as true.
        boolean sendData = AppConfig.INSTANCE.getPrefs().getBoolean("send_data", false);
        boolean setupDone = AppConfig.INSTANCE.getPrefs().getBoolean("setup_20230310", false);
        MeasurementClient measurementClient = FirebaseAnalytics.getInstance(getApplicationContext()).measurementClient;
        measurementClient.queueAction(new SetCollectionEnabledAction(measurementClient, Boolean.valueOf(sendData && setupDone), 0));

        FirebasePerformance performance = FirebaseApp.getInstance().get(FirebasePerformance.class);
        Boolean performanceEnabled = Boolean.valueOf(sendData && setupDone);
        performanceSetup:
        {
            synchronized (performance) {
                // Skips the performance setting when no Firebase app is available.
                try {
                    // Throws when no default app is initialized. The labelled break then leaves
                    // the block and releases the lock.
                    FirebaseApp.getInstance();
                } catch (IllegalStateException e) {
                    break performanceSetup;
                }
                if (performance.configResolver.isDeactivated()) {
                    if (FirebasePerformance.logger.logcatEnabled) {
                        Log.i("FirebasePerformance", "Firebase Performance is permanently disabled");
                    }
                } else {
                    // Checks deactivation again and writes the persisted isEnabled value into the
                    // device cache.
                    if (!performance.configResolver.isDeactivated()) {
                        ConfigurationConstants.CollectionEnabled.getInstance();
                        performance.configResolver.deviceCache.setValue("isEnabled", Boolean.TRUE.equals(performanceEnabled));
                    }
                    performance.collectionEnabled = performanceEnabled;
                    if (Boolean.TRUE.equals(performanceEnabled)) {
                        if (FirebasePerformance.logger.logcatEnabled) {
                            Log.i("FirebasePerformance", "Firebase Performance is Enabled");
                        }
                    } else if (Boolean.FALSE.equals(performance.collectionEnabled)) {
                        if (FirebasePerformance.logger.logcatEnabled) {
                            Log.i("FirebasePerformance", "Firebase Performance is Disabled");
                        }
                    }
                }
            }
        }

        // Looks up the Crashlytics component and reports its absence as a NullPointerException.
        FirebaseCrashlytics crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        DataCollectionArbiter dataCollectionArbiter = crashlytics.core.dataCollectionArbiter;
        synchronized (dataCollectionArbiter) {
            // Marks the setting as coming from code rather than the manifest and persists it in
            // preferences, so it applies on later launches too.
            dataCollectionArbiter.fromManifest = false;
            dataCollectionArbiter.collectionOverride = Boolean.valueOf(sendData && setupDone);
            SharedPreferences.Editor edit = dataCollectionArbiter.preferences.edit();
            edit.putBoolean("firebase_crashlytics_collection_enabled", sendData && setupDone);
            edit.apply();
            // Keeps the task in step with the new setting. Enabling resolves it once so work
            // waiting on it can continue. Disabling after it was resolved swaps in a fresh
            // unresolved task.
            synchronized (dataCollectionArbiter.taskLock) {
                if (dataCollectionArbiter.isAutomaticDataCollectionEnabled()) {
                    if (!dataCollectionArbiter.taskResolved) {
                        dataCollectionArbiter.dataCollectionTask.trySetResult(null);
                        dataCollectionArbiter.taskResolved = true;
                    }
                } else if (dataCollectionArbiter.taskResolved) {
                    dataCollectionArbiter.dataCollectionTask = new TaskCompletionSource<>();
                    dataCollectionArbiter.taskResolved = false;
                }
            }
        }
    }

    private final void initDecorView() {
        // Both branches stop the decor from fitting system windows; only non-television devices
        // also enable edge-to-edge.
        if (!DeviceType.INSTANCE.isTelevisionMode(this)) {
            EdgeToEdge.enable(this);
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        } else {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
    }

    private final void initQuickSearchEngineSelect() {
    }

    private final void initDeviceCareScanTime() {

    }

    private final void initAppConfig() {
        AppConfig.INSTANCE.init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Configuration is loaded first because the later steps read preferences through it.
        initAppConfig();
        initDecorView();
        initDarkMode();
        initFirebaseService();
        initDeviceCareScanTime();
        initQuickSearchEngineSelect();
    }
}
