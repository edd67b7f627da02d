/*
 * Dismiss listener chosen by kind. Kind 0 stores false under the "result_dialog" key through
 * AppConfig when its dialog closes. Every other value hands the dialog to BarcodeResultProcessor's
 * result-dialog handler.
 */
package com.quanoro.application.activity;

import android.content.DialogInterface;

import com.quanoro.application.preferences.AppConfig;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;

    public DismissDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                AppConfig.INSTANCE.initSaveBoolean("result_dialog", false);
                return;
            default:
                BarcodeResultProcessor.handleResultDialogDismiss(dialogInterface);
                return;
        }
    }
}
