package com.quanoro.application.activity;

import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens one social link per index. Index 0 is WhatsApp through 5, Facebook, and any other value,
 * including negatives, opens YouTube.
 */
public final class AboutItemClickListener implements View.OnClickListener {
    public final int index;
    public final CustomTabsIntent.Builder holder;
    public final AboutActivity activity;

    public AboutItemClickListener(CustomTabsIntent.Builder holder, AboutActivity aboutActivity, int i) {
        this.index = i;
        this.holder = holder;
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.index;
        AboutActivity aboutActivity = this.activity;
        CustomTabsIntent.Builder holder = this.holder;
        switch (i) {
            case 0:
                AboutActivity.openWhatsapp(holder, aboutActivity, v);
                return;
            case 1:
                AboutActivity.openSignal(holder, aboutActivity, v);
                return;
            case 2:
                AboutActivity.openTwitter(holder, aboutActivity, v);
                return;
            case 3:
                AboutActivity.openThreads(holder, aboutActivity, v);
                return;
            case 4:
                AboutActivity.openInstagram(holder, aboutActivity, v);
                return;
            case 5:
                AboutActivity.openFacebook(holder, aboutActivity, v);
                return;
            default:
                AboutActivity.openYoutube(holder, aboutActivity, v);
                return;
        }
    }
}
