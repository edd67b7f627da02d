/*
 * Sends a click on an UpdateActivity button to one of its static handlers, picked by the mode
 * fixed at construction. Mode 0 starts the main activity, mode 1 closes the activity, and any
 * other value runs the update handler. The clicked view is passed along in each case.
 */
package com.quanoro.application.activity;

import android.view.View;

// Click listener shared by UpdateActivity's buttons; mode selects the handler.
public final class UpdateClickListener implements View.OnClickListener {

    public final int mode;
    public final UpdateActivity activity;

    public UpdateClickListener(UpdateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                UpdateActivity.startMainActivity(activity, v);
                break;
            case 1:
                UpdateActivity.closeActivity(activity, v);
                break;
            default:
                UpdateActivity.onUpdateClicked(activity, v);
                break;
        }
    }
}
