package com.quanoro.application.activity;

import android.view.View;

/**
 * Routes MainActivity button clicks: 0 generate, 1 Plus logo, 2 Plus not active. Every other value,
 * including negatives, opens the "more" action.
 */
public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                MainActivity.handleGenerateClick(mainActivity, view);
                return;
            case 1:
                MainActivity.handlePlusLogoClick(mainActivity, view);
                return;
            case 2:
                MainActivity.handlePlusNotActiveClick(mainActivity, view);
                return;
            default:
                MainActivity.handleActionMoreClick(mainActivity, view);
                return;
        }
    }
}
