/*
 * Dialog button listener whose behaviour is fixed at construction by a single int. It holds no
 * reference to any activity, so one class serves many dialogs.
 */
package com.quanoro.application.activity;

import android.content.DialogInterface;

/**
 * Stateless dialog button router. Kinds 0 to 5 (GenerateActivity's dialogs) and any other value
 * (the settings fragment's) only dismiss the dialog; 6 to 11 go to MainActivity, with the pressed
 * button index forwarded unchanged.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick and never changes after construction.
     */
    public final int kind;

    public DialogClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            // The MainActivity handlers are static and receive only the dialog and the button
            // index. They can act on the dialog but have no activity instance to work with.
            case 6:
                MainActivity.handleUpgradeDialogClose(dialogInterface, which);
                return;
            case 7:
                MainActivity.handleExitDialogCancel(dialogInterface, which);
                return;
            case 8:
                MainActivity.handleExitPlusDialogCancel(dialogInterface, which);
                return;
            case 9:
                MainActivity.handlePlusNotActiveDialogDismiss(dialogInterface, which);
                return;
            case 10:
                MainActivity.handlePlusDialogDismiss(dialogInterface, which);
                return;
            case 11:
                MainActivity.handleConsentErrorDialogCancel(dialogInterface, which);
                return;
            // Reached for kinds above 11 and for negatives, giving the same plain dismissal as
            // kinds 0 to 5.
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
