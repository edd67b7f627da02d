package com.quanoro.application.activity;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.quanoro.application.ads.AdDialogFragment;

// Dialog button listener shared by the settings and ad dialogs; mode selects the handler.
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Fragment fragment;

    public DialogClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        Fragment fragment = this.fragment;
        // The cast depends on mode: 0 and 1 need a SettingsFragment, any other value an
        // AdDialogFragment. A mismatched pair fails with ClassCastException on the click.
        switch (mode) {
            case 0:
                SettingsActivity.SettingsFragment.confirmRevoke((SettingsActivity.SettingsFragment) fragment, dialog, which);
                break;
            case 1:
                SettingsActivity.SettingsFragment.confirmSendData((SettingsActivity.SettingsFragment) fragment, dialog, which);
                break;
            default:
                AdDialogFragment.onDialogButtonClick((AdDialogFragment) fragment, dialog, which);
                break;
        }
    }
}
