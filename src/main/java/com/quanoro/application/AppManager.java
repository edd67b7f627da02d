/*
 * On creation, the application class publishes itself for static context access, loads the shared
 * configuration and registers a broadcast receiver for license data. It then re-checks a stored
 * PLUS_VERSION flag against two companion packages: whether they are installed, their installer
 * and their version. Any failing check clears the flag. Without the flag, the stored theme is
 * forced to light. Configuration is loaded first because every later step reads or writes through
 * AppConfig.
 */
package com.quanoro.application;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.IntentFilter;

import com.quanoro.application.ads.AppOpenAdManager;
import com.quanoro.application.license.GetPlusLicenseReceiver;
import com.quanoro.application.packagemanager.InstallerCheck;
import com.quanoro.application.packagemanager.PackageCheck;
import com.quanoro.application.preferences.AppConfig;
import com.quanoro.application.ui.DeviceType;

public final class AppManager extends AppOpenAdManager {

    private final void initAppConfig() {
        AppConfig.INSTANCE.init();
    }

    /**
     * Runs only when the flag is set and the device is not detected as an emulator. The three
     * checks are independent, and each clears the flag on failure, so a later check still runs
     * after an earlier one clears it.
     */
    private final void plusChecker() {
        if (AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false) && !DeviceType.INSTANCE.isEmulator()) {
            // The non-short-circuit | evaluates both lookups, and a match for either package is
            // enough.
            boolean installed = PackageCheck.INSTANCE.isPackageInstalled(PlusPackage.INSTANCE.getPlus_package(), getApplicationContext().getPackageManager()) | PackageCheck.INSTANCE.isPackageInstalled(PlusPackage.INSTANCE.getQuanoro_plus_package(), getApplicationContext().getPackageManager());
            if (!installed) {
                AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", false);
            }

            boolean installerMatches = InstallerCheck.INSTANCE.getInstallerNameOtherApp(PlusPackage.INSTANCE.getPlus_package(), getApplicationContext().getPackageManager()) | InstallerCheck.INSTANCE.getInstallerNameOtherApp(PlusPackage.INSTANCE.getQuanoro_plus_package(), getApplicationContext().getPackageManager());
            if (!installerMatches) {
                AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", false);
            }

            // Each package is compared against its own version number.
            boolean versionMatches = PackageCheck.INSTANCE.isPackageVersion(PlusPackage.INSTANCE.getPlus_package(), 330000125, getApplicationContext().getPackageManager()) | PackageCheck.INSTANCE.isPackageVersion(PlusPackage.INSTANCE.getQuanoro_plus_package(), 330000135, getApplicationContext().getPackageManager());
            if (!versionMatches) {
                AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", false);
            }
        }
    }

    private final void plusReceiver() {
        GetPlusLicenseReceiver receiver = new GetPlusLicenseReceiver();
        IntentFilter intentFilter = new IntentFilter("com.quanoro.ACTION_SEND_ENCRYPTED_DATA");
        // Registered as exported, so broadcasts with this action from other apps reach the
        // receiver. Nothing here unregisters it.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
    }

    private final void notPlusChecker() {
        if (!AppConfig.INSTANCE.initGetBoolean("PLUS_VERSION", false)) {
            // Overwrites any stored theme, so if the flag is set again later, the theme starts
            // from light.
            AppConfig.INSTANCE.getPrefs().edit().putString("app_theme", "light").apply();
        }
    }

    private final void initStrictMode() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned before any other step, so Companion.applicationContext works during
        // the rest of initialization.
        instance = this;
        initAppConfig();
        plusReceiver();
        plusChecker();
        // Runs after plusChecker, so a flag cleared there also resets the theme in the same
        // launch.
        notPlusChecker();
        initStrictMode();
    }

    private static AppManager instance;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        private Companion() { }
        /**
         * Calling this before onCreate has assigned instance dereferences null and throws.
         */
        public final Context applicationContext() {
            Context instance = AppManager.instance;
            Context applicationContext = instance.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            return applicationContext;
        }
    }

    public static final class PlusPackage {
        public final static PlusPackage INSTANCE = new PlusPackage();
        private PlusPackage() { }
        /**
         * Mutable static package names read by plusChecker. The setters reject null.
         */
        private static String plus_package = "com.quanoro.scanner.plus";
        private static String quanoro_plus_package = "com.quanoro.plus";
        public final String getPlus_package() {
            return plus_package;
        }
        public final void setPlus_package(String plus_package) {
            Intrinsics.checkNotNullParameter(plus_package, "<set-?>");
            PlusPackage.plus_package = plus_package;
        }
        public final String getQuanoro_plus_package() {
            return quanoro_plus_package;
        }
        public final void setQuanoro_plus_package(String quanoro_plus_package) {
            Intrinsics.checkNotNullParameter(quanoro_plus_package, "<set-?>");
            PlusPackage.quanoro_plus_package = quanoro_plus_package;
        }
        public final static String enableKey = "F5:DF:29:62:9A:5B:96:A2:5D:93:AC:33:79:77:20:7D:35:48:F5:25:D8:1C:FD:B3:30:FF:71:6A:22:14:3D:65";
    }
}
