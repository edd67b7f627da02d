package com.quanoro.application.activity;

import android.content.DialogInterface;

/**
 * The arguments are (activity, kind). Kind 0 is the positive button and 1 the neutral one; any
 * other value is treated as negative.
 */
public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i2) {
            case 0:
                MainActivity.onPositiveDialogClick(mainActivity, dialogInterface, i);
                return;
            case 1:
                MainActivity.onNeutralDialogClick(mainActivity, dialogInterface, i);
                return;
            default:
                MainActivity.onNegativeDialogClick(mainActivity, dialogInterface, i);
                return;
        }
    }
}
