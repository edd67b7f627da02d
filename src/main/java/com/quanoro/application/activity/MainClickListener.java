package com.quanoro.application.activity;

import android.view.View;

/**
 * Routes MainActivity button clicks: 0 generate, 1 Plus logo, 2 Plus not active. Every other value,
 * including negatives, opens the "more" action.
 */
public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity.handleGenerateClick(activity, view);
                return;
            case 1:
                MainActivity.handlePlusLogoClick(activity, view);
                return;
            case 2:
                MainActivity.handlePlusNotActiveClick(activity, view);
                return;
            default:
                MainActivity.handleActionMoreClick(activity, view);
                return;
        }
    }
}
