package com.quanoro.application.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.quanoro.application.R;

/**
 * Sets the requested orientation. Callers run it before super.onCreate.
 */
public final class RotationMode {
    @org.jetbrains.annotations.NotNull()
    public static final com.quanoro.application.ui.RotationMode INSTANCE = new RotationMode();

    private RotationMode() {
        super();
    }

    // Every orientation the user allows.
    public final void setFullMode(@org.jetbrains.annotations.NotNull()
    Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
    }

    // The camera screen stays in portrait.
    public final void setMobileMode(@org.jetbrains.annotations.NotNull()
    Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Portrait on phones; big tablets rotate freely.
    public final void setTabletMode(@org.jetbrains.annotations.NotNull()
    Activity activity) {
        if (activity.getResources().getBoolean(R.bool.isBigTablet)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
