/*
 * Routes preference callbacks into static handlers on GeneralSettingsActivity.SettingsFragment and
 * passes along the fragment captured at construction. A change always goes to the theme handler,
 * and a click picks its handler by index. Each callback returns the handler's boolean unchanged.
 */
package com.quanoro.application.activity;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * One object can act as both change and click listener for a settings fragment.
 */
public final class GeneralSettingsPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    /**
     * Fixed per instance; one preference that needs a different click handler needs its own
     * listener.
     */
    public final int index;
    public final GeneralSettingsActivity.SettingsFragment fragment;

    public GeneralSettingsPreferenceListener(GeneralSettingsActivity.SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be Serializable; any other type fails this cast with a ClassCastException.
        return GeneralSettingsActivity.SettingsFragment.onThemeChanged(this.fragment, preference, (Serializable) newValue);
    }

    @Override // Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        // Index 1 opens the app locale settings and 2 the notification settings; any other value,
        // including 0 or a negative, goes to openMiuiPermissions.
        switch (index) {
            case 1:
                return GeneralSettingsActivity.SettingsFragment.openAppLocaleSettings(fragment, preference);
            case 2:
                return GeneralSettingsActivity.SettingsFragment.openNotificationSettings(fragment, preference);
            default:
                return GeneralSettingsActivity.SettingsFragment.openMiuiPermissions(fragment, preference);
        }
    }
}
