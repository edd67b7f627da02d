package com.quanoro.application.activity;

import android.content.DialogInterface;

/**
 * The arguments are (activity, kind). Kind 0 is the upgrade dialog's Plus button and 1 the exit
 * dialog's OK; any other value is the OK of the Plus users' exit dialog.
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
                MainActivity.handleUpgradeDialogAction(mainActivity, dialogInterface, i);
                return;
            case 1:
                MainActivity.handleExitDialogOk(mainActivity, dialogInterface, i);
                return;
            default:
                MainActivity.handleExitPlusDialogOk(mainActivity, dialogInterface, i);
                return;
        }
    }
}
