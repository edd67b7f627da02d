package com.quanoro.application.activity;

import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

// Click listener shared by PlusActivity's buttons; mode selects the handler.
public final class PlusActivityClickListener implements View.OnClickListener {

    public final int mode;
    public final CustomTabsIntent.Builder builder;
    public final PlusActivity activity;

    /**
     * The builder and activity are passed unchanged to whichever handler the mode selects.
     */
    public PlusActivityClickListener(CustomTabsIntent.Builder builder, PlusActivity activity, int mode) {
        this.mode = mode;
        this.builder = builder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 runs the upgrade handler. Any other value is treated as the plus button, so only
        // 0 needs to be set for upgrade.
        switch (mode) {
            case 0:
                PlusActivity.openUpgradeLink(builder, activity, v);
                break;
            default:
                PlusActivity.openQuanoroPlusLink(builder, activity, v);
                break;
        }
    }
}
