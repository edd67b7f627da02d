/*
 * Click listener that maps a fixed index to one of AboutActivity's static open methods, passing
 * along the shared Custom Tabs builder, the activity and the clicked view.
 */
package com.quanoro.application.activity;

import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

public final class AboutItemClickListener implements View.OnClickListener {
    /**
     * Chooses the target: 0 WhatsApp, 1 Signal, 2 Twitter, 3 Threads, 4 Instagram, 5 Facebook.
     */
    public final int index;
    public final CustomTabsIntent.Builder builder;
    public final AboutActivity activity;

    public AboutItemClickListener(CustomTabsIntent.Builder builder, AboutActivity activity, int index) {
        this.index = index;
        this.builder = builder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                AboutActivity.openWhatsapp(builder, activity, v);
                return;
            case 1:
                AboutActivity.openSignal(builder, activity, v);
                return;
            case 2:
                AboutActivity.openTwitter(builder, activity, v);
                return;
            case 3:
                AboutActivity.openThreads(builder, activity, v);
                return;
            case 4:
                AboutActivity.openInstagram(builder, activity, v);
                return;
            case 5:
                AboutActivity.openFacebook(builder, activity, v);
                return;
            // Any index outside 0 to 5, negatives included, opens YouTube, so an unexpected index
            // still opens a link instead of doing nothing.
            default:
                AboutActivity.openYoutube(builder, activity, v);
                return;
        }
    }
}
