package com.quanoro.application.activity;

import android.content.DialogInterface;
import android.content.Intent;

public final class GenerateDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final GenerateActivity activity;

    /**
     * The arguments come in the order (activity, kind), unlike the dispatchers that take kind
     * first.
     */
    public GenerateDialogListener(GenerateActivity generateActivity, int i) {
        this.kind = i;
        this.activity = generateActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        GenerateActivity generateActivity = this.activity;
        switch (i2) {
            case 0:
                dialogInterface.dismiss();
                generateActivity.startActivity(new Intent(generateActivity, PlusActivity.class));
                return;
            case 1:
                generateActivity.finish();
                return;
            // Any kind other than 0 and 1 runs the Plus exit confirmation.
            default:
                generateActivity.finish();
                return;
        }
    }
}
