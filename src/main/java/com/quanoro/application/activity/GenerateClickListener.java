package com.quanoro.application.activity;

import android.view.View;

/**
 * Routes GenerateActivity button clicks. Kinds 0 to 3 are matched explicitly; every other value,
 * including negatives, opens the "more" action.
 */
public final class GenerateClickListener implements View.OnClickListener {
    public final int kind;
    public final GenerateActivity activity;

    public GenerateClickListener(GenerateActivity generateActivity, int i) {
        this.kind = i;
        this.activity = generateActivity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        GenerateActivity generateActivity = this.activity;
        switch (i) {
            case 0:
                GenerateActivity.onColorsClick(generateActivity, v);
                return;
            case 1:
                GenerateActivity.onHomeClick(generateActivity, v);
                return;
            case 2:
                GenerateActivity.onPlusLogoClick(generateActivity, v);
                return;
            case 3:
                GenerateActivity.onPlusNotActiveClick(generateActivity, v);
                return;
            default:
                GenerateActivity.onMoreClick(generateActivity, v);
                return;
        }
    }
}
