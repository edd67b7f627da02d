package com.quanoro.application.activity;

import androidx.preference.Preference;

import java.io.Serializable;

// Preference click and change listener for the settings screen; mode selects the click handler.
public final class SettingsPreferenceListener2 implements androidx.preference.p_2, androidx.preference.o_2 {

    public final int mode;
    public final SettingsActivity.SettingsFragment fragment;

    public SettingsPreferenceListener2(SettingsActivity.SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean a(Preference p) {
        // The boolean returned is whatever the chosen handler returns.
        int mode = this.mode;
        SettingsActivity.SettingsFragment fragment = this.fragment;
        // Modes 0-2 and 4-6 go to their named handlers. Every other value, including 3, shows the
        // revoke dialog.
        switch (mode) {
            case 0:
                return SettingsActivity.SettingsFragment.openPlusActivity(fragment, p);
            case 1:
                return SettingsActivity.SettingsFragment.openGeneralSettings(fragment, p);
            case 2:
                return SettingsActivity.SettingsFragment.openAppSettings(fragment, p);
            case 4:
                return SettingsActivity.SettingsFragment.openBugReport(fragment, p);
            case 5:
                return SettingsActivity.SettingsFragment.openLicenses(fragment, p);
            case 6:
                return SettingsActivity.SettingsFragment.openAboutActivity(fragment, p);
            default:
                return SettingsActivity.SettingsFragment.showRevokeDialog(fragment, p);
        }
    }

    @Override
    public final boolean b(Preference p, Serializable newValue) {
        return SettingsActivity.SettingsFragment.onSendDataChanged(fragment, p, newValue);
    }
}
