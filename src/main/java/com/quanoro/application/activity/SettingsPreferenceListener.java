package com.quanoro.application.activity;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * One object can act as both change and click listener for a settings fragment.
 */
public final class SettingsPreferenceListener implements androidx.preference.o_2, androidx.preference.p_2 {
    public final int index;
    public final GeneralSettingsActivity.SettingsFragment fragment;

    public SettingsPreferenceListener(GeneralSettingsActivity.SettingsFragment settingsFragment, int i) {
        this.index = i;
        this.fragment = settingsFragment;
    }

    @Override // androidx.preference.p_2
    public final boolean b(Preference preference, Serializable serializable) {
        return GeneralSettingsActivity.SettingsFragment.onThemeChanged(this.fragment, preference, serializable);
    }

    @Override // androidx.preference.o_2
    public final boolean a(Preference preference) {
        int i = this.index;
        GeneralSettingsActivity.SettingsFragment settingsFragment = this.fragment;
        switch (i) {
            case 1:
                return GeneralSettingsActivity.SettingsFragment.handlePreferenceClick(settingsFragment, preference);
            case 2:
                return GeneralSettingsActivity.SettingsFragment.openNotificationSettings(settingsFragment, preference);
            default:
                return GeneralSettingsActivity.SettingsFragment.openAppLocaleSettings(settingsFragment, preference);
        }
    }
}
