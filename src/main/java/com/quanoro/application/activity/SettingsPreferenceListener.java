package com.quanoro.application.activity;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * One object can act as both change and click listener for a settings fragment.
 */
public final class SettingsPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final int index;
    public final GeneralSettingsActivity.SettingsFragment fragment;

    public SettingsPreferenceListener(GeneralSettingsActivity.SettingsFragment settingsFragment, int i) {
        this.index = i;
        this.fragment = settingsFragment;
    }

    @Override // Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        return GeneralSettingsActivity.SettingsFragment.onThemeChanged(this.fragment, preference, (Serializable) serializable);
    }

    @Override // Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        int i = this.index;
        GeneralSettingsActivity.SettingsFragment settingsFragment = this.fragment;
        switch (i) {
            case 1:
                return GeneralSettingsActivity.SettingsFragment.openAppLocaleSettings(settingsFragment, preference);
            case 2:
                return GeneralSettingsActivity.SettingsFragment.openNotificationSettings(settingsFragment, preference);
            default:
                return GeneralSettingsActivity.SettingsFragment.openMiuiPermissions(settingsFragment, preference);
        }
    }
}
