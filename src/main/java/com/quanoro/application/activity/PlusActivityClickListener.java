package com.quanoro.application.activity;

import android.view.View;

// Click listener shared by PlusActivity's buttons; mode selects the handler.
public final class PlusActivityClickListener implements View.OnClickListener {

    public final int mode;
    public final p.k_2 target;
    public final PlusActivity activity;

    /**
     * The target and activity are passed unchanged to whichever handler the mode selects.
     */
    public PlusActivityClickListener(p.k_2 target, PlusActivity activity, int mode) {
        this.mode = mode;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        PlusActivity activity = this.activity;
        p.k_2 aButton = this.target;
        // Mode 0 runs the upgrade handler. Any other value is treated as the plus button, so only
        // 0 needs to be set for upgrade.
        switch (mode) {
            case 0:
                PlusActivity.onUpgradeClick(aButton, activity, v);
                break;
            default:
                PlusActivity.onPlusClick(aButton, activity, v);
                break;
        }
    }
}
