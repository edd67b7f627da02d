/*
 * Handles a dialog button press in the way set by the mode fixed at construction. Mode 0 turns off
 * the setup and send_data preferences, dismisses the dialog and restarts the app through the
 * settings fragment. Mode 1 only dismisses and restarts. Any other mode hands the dialog and the
 * pressed button to AdDialogFragment. The fragment must be of the type that its mode casts to.
 */
package com.quanoro.application.activity;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.quanoro.application.ads.AdDialogFragment;
import com.quanoro.application.preferences.AppConfig;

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
        switch (mode) {
            case 0:
                AppConfig.INSTANCE.getPrefs().edit().putBoolean("setup_20230310", false).apply();
                AppConfig.INSTANCE.getPrefs().edit().putBoolean("send_data", false).apply();
                dialog.dismiss();
                ((SettingsActivity.SettingsFragment) fragment).restartApp();
                break;
            case 1:
                dialog.dismiss();
                ((SettingsActivity.SettingsFragment) fragment).restartApp();
                break;
            default:
                AdDialogFragment.onDialogButtonClick((AdDialogFragment) fragment, dialog, which);
                break;
        }
    }
}
