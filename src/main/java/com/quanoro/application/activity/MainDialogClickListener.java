package com.quanoro.application.activity;

import android.content.DialogInterface;

/**
 * The arguments are (activity, kind). Kind 0 is the upgrade dialog's Plus button and 1 the exit
 * dialog's OK; any other value is the OK of the Plus users' exit dialog.
 */
public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                MainActivity.handleUpgradeDialogAction(activity, dialogInterface, which);
                return;
            case 1:
                MainActivity.handleExitDialogOk(activity, dialogInterface, which);
                return;
            default:
                MainActivity.handleExitPlusDialogOk(activity, dialogInterface, which);
                return;
        }
    }
}
