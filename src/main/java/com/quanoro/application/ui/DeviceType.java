/*
 * A stateless singleton, INSTANCE, answers three questions. The emulator test reads only Build
 * constants, so its answer is fixed for the process. The television and car tests read the
 * UiModeManager's current mode type on each call, so they follow live changes such as entering car
 * mode.
 */
package com.quanoro.application.ui;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

/**
 * Device classification from Build and the current UI mode.
 */
public final class DeviceType {
    @NotNull()
    public static final DeviceType INSTANCE = new DeviceType();

    private DeviceType() {
        super();
    }

    /**
     * True only for the Android emulator's own build values: generic fingerprints, goldfish or
     * ranchu hardware, sdk_gphone / emulator products and models.
     */
    public final boolean isEmulator() {
        // Any single match is enough. The checks are case-sensitive, which is why MODEL is tested
        // for "Emulator" and PRODUCT for "emulator".
        return Build.FINGERPRINT.startsWith("generic")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk_gphone")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.equals("google_sdk")
                || Build.MODEL.contains("sdk_gphone")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for");
    }

    public final boolean isTelevisionMode(@NotNull()
    Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Compares against exactly one mode type, so a device in desk or watch mode gives false
        // here and in isCarMode.
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public final boolean isCarMode(@NotNull()
    Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR;
    }
}
