package com.quanoro.application.activity;

import android.view.View;

// Click listener shared by SetupActivity's buttons; mode selects the handler.
public final class SetupClickListener implements View.OnClickListener {

    public final int mode;
    public final SetupActivity activity;

    public SetupClickListener(SetupActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        SetupActivity activity = this.activity;
        // Mode 0 opens the privacy policy and 1 the terms of use. Any other value completes setup
        // through onCompleteClick.
        switch (mode) {
            case 0:
                SetupActivity.onPrivacyPolicyClick(activity, v);
                break;
            case 1:
                SetupActivity.onTermsOfUseClick(activity, v);
                break;
            default:
                SetupActivity.onCompleteClick(activity, v);
                break;
        }
    }
}
