/*
 * Click listener bound to a GenerateActivity that runs one of its UI actions by kind. Kind 0 shows
 * the colours popup, 2 the Plus info dialog and 3 the Plus activate dialog. Any other value shows
 * the popup menu.
 */
package com.quanoro.application.activity;

import android.content.Intent;
import android.view.View;

public final class GenerateClickListener implements View.OnClickListener {
    public final int kind;
    public final GenerateActivity activity;

    public GenerateClickListener(GenerateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.showColorsPopup();
                return;
            case 1:
                // Starts MainActivity and then finishes this activity, so pressing back from
                // MainActivity does not return here.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            case 2:
                activity.showPlusInfoDialog();
                return;
            case 3:
                activity.showPlusActivateDialog();
                return;
            default:
                activity.showPopupMenu();
                return;
        }
    }
}
