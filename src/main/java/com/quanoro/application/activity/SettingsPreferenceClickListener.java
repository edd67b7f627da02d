package com.quanoro.application.activity;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.preference.Preference;

// Preference click listener that also carries a captured target; mode selects the handler.
public final class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {

    public final int mode;
    public final CustomTabsIntent.Builder target;
    public final SettingsActivity.SettingsFragment fragment;

    public SettingsPreferenceClickListener(CustomTabsIntent.Builder target, SettingsActivity.SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int mode = this.mode;
        SettingsActivity.SettingsFragment fragment = this.fragment;
        CustomTabsIntent.Builder aButton = this.target;
        // Mode 0 opens the privacy policy and any other value the terms of use. Both handlers also
        // get the captured target with the fragment and preference.
        switch (mode) {
            case 0:
                return SettingsActivity.SettingsFragment.openPrivacyPolicyLink(aButton, fragment, preference);
            default:
                return SettingsActivity.SettingsFragment.openTermsOfUseLink(aButton, fragment, preference);
        }
    }
}
