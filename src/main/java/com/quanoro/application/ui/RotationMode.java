/*
 * A stateless singleton holding three orientation policies; each call sets the requested
 * orientation of the given activity. Only setTabletMode reads resources, so its result can differ
 * between devices.
 */
package com.quanoro.application.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.quanoro.application.R;

import org.jetbrains.annotations.NotNull;

/**
 * Sets the requested orientation. Callers run it before super.onCreate.
 */
public final class RotationMode {
    @NotNull()
    public static final RotationMode INSTANCE = new RotationMode();

    private RotationMode() {
        super();
    }

    // Every orientation the user allows.
    public final void setFullMode(@NotNull()
    Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
    }

    // The camera screen stays in portrait.
    public final void setMobileMode(@NotNull()
    Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Portrait on phones; big tablets rotate freely.
    public final void setTabletMode(@NotNull()
    Activity activity) {
        // A resource boolean, so its value comes from whichever resource qualifiers match the
        // device configuration; when true, the result is the same as setFullMode.
        if (activity.getResources().getBoolean(R.bool.isBigTablet)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
