package com.quanoro.application.activity;

import android.content.DialogInterface;

/**
 * Stateless dialog button router. Kinds 0 to 5 go to GenerateActivity and 6 to 11 to MainActivity.
 * Any other value reaches the settings fragment's dismissDialog. The pressed button index is
 * always forwarded unchanged.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                GenerateActivity.onPlusDialogDismiss(dialogInterface, i);
                return;
            case 1:
                GenerateActivity.onUpgradeDialogDismiss(dialogInterface, i);
                return;
            case 2:
                GenerateActivity.onPlusActivateDismiss(dialogInterface, i);
                return;
            case 3:
                GenerateActivity.onOnlineDialogDismiss(dialogInterface, i);
                return;
            case 4:
                GenerateActivity.onExitDialogDismiss(dialogInterface, i);
                return;
            case 5:
                GenerateActivity.onExitDialogCancel(dialogInterface, i);
                return;
            case 6:
                MainActivity.onNoticeDialogClick(dialogInterface, i);
                return;
            case 7:
                MainActivity.onInfoDialogClick(dialogInterface, i);
                return;
            case 8:
                MainActivity.onAlertDialogClick(dialogInterface, i);
                return;
            case 9:
                MainActivity.onWarningDialogClick(dialogInterface, i);
                return;
            case 10:
                MainActivity.onErrorDialogClick(dialogInterface, i);
                return;
            case 11:
                MainActivity.onConfirmDialogClick(dialogInterface, i);
                return;
            default:
                SettingsActivity.SettingsFragment.dismissDialog(dialogInterface, i);
                return;
        }
    }
}
