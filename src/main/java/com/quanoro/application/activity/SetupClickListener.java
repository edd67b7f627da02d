package com.quanoro.application.activity;

import android.content.Intent;
import android.view.View;

import com.quanoro.application.LauncherActivity;
import com.quanoro.application.preferences.AppConfig;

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
        // Mode 0 opens the privacy policy and 1 the terms of use. Any other value completes setup
        // the way SetupActivity's complete button does.
        switch (mode) {
            case 0:
                activity.binding.webView.loadUrl(String.valueOf(activity.privacy_policy_url));
                break;
            case 1:
                activity.binding.webView.loadUrl(String.valueOf(activity.terms_of_use));
                break;
            default:
                AppConfig.INSTANCE.getPrefs().edit().putBoolean("setup_20230310", true).apply();
                AppConfig.INSTANCE.getPrefs().edit().putBoolean("send_data", true).apply();
                activity.startActivity(new Intent(activity, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finishAffinity();
                break;
        }
    }
}
