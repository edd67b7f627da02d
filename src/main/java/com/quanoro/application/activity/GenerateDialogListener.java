/*
 * Dialog button listener for a GenerateActivity. Kind 0 dismisses the dialog and opens
 * PlusActivity; kind 1 and every other value finish the activity.
 */
package com.quanoro.application.activity;

import android.content.DialogInterface;
import android.content.Intent;

public final class GenerateDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final GenerateActivity activity;

    public GenerateDialogListener(GenerateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                // Only this kind keeps the activity alive: the dialog is dismissed, then
                // PlusActivity is started on top of it.
                dialogInterface.dismiss();
                activity.startActivity(new Intent(activity, PlusActivity.class));
                return;
            case 1:
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
