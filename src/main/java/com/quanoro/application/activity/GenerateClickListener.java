package com.quanoro.application.activity;

import android.content.Intent;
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
                generateActivity.showColorsPopup();
                return;
            case 1:
                generateActivity.startActivity(new Intent(generateActivity, MainActivity.class));
                generateActivity.finish();
                return;
            case 2:
                generateActivity.showPlusInfoDialog();
                return;
            case 3:
                generateActivity.showPlusActivateDialog();
                return;
            default:
                generateActivity.showPopupMenu();
                return;
        }
    }
}
