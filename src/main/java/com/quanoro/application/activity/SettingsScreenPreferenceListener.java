/*
 * Passes preference callbacks to static handlers of SettingsActivity.SettingsFragment, always with
 * the fragment given at construction, so the handlers act on that fragment. Because mode is final,
 * the click target of an attached listener never changes. A change callback ignores mode and
 * always goes to handleSendDataPreference.
 */
package com.quanoro.application.activity;

import androidx.preference.Preference;

// Preference click and change listener for the settings screen; mode selects the click handler.
public final class SettingsScreenPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Set once in the constructor; the click switch below reads it on every click.
     */
    public final int mode;
    public final SettingsActivity.SettingsFragment fragment;

    public SettingsScreenPreferenceListener(SettingsActivity.SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference p) {
        // The boolean returned is whatever the chosen handler returns.
        // Modes 0-2 and 4-6 go to their named handlers. Every other value, including 3, shows the
        // revoke dialog.
        switch (mode) {
            case 0:
                return SettingsActivity.SettingsFragment.startPlusActivity(fragment, p);
            case 1:
                return SettingsActivity.SettingsFragment.startGeneralSettings(fragment, p);
            case 2:
                return SettingsActivity.SettingsFragment.startAppSettings(fragment, p);
            case 4:
                return SettingsActivity.SettingsFragment.startBugReport(fragment, p);
            case 5:
                return SettingsActivity.SettingsFragment.startLicenses(fragment, p);
            case 6:
                return SettingsActivity.SettingsFragment.startAboutActivity(fragment, p);
            default:
                return SettingsActivity.SettingsFragment.showRevokeConfirmation(fragment, p);
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference p, Object newValue) {
        // The Preference library stores the new value only when this returns true, so the
        // handler's result decides whether the send-data setting is saved.
        return SettingsActivity.SettingsFragment.handleSendDataPreference(fragment, p, newValue);
    }
}
