package com.quanoro.application.activity;

import androidx.preference.Preference;

// Preference click listener that also carries a captured target; mode selects the handler.
public final class SettingsPreferenceClickListener implements androidx.preference.p_2 {

    public final int mode;
    public final p.k_2 target;
    public final SettingsActivity.SettingsFragment fragment;

    public SettingsPreferenceClickListener(p.k_2 target, SettingsActivity.SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public final boolean a(Preference preference) {
        int mode = this.mode;
        SettingsActivity.SettingsFragment fragment = this.fragment;
        p.k_2 aButton = this.target;
        // Mode 0 opens the privacy policy and any other value the terms of use. Both handlers also
        // get the captured target with the fragment and preference.
        switch (mode) {
            case 0:
                return SettingsActivity.SettingsFragment.openPrivacyPolicy(aButton, fragment, preference);
            default:
                return SettingsActivity.SettingsFragment.openTermsOfUse(aButton, fragment, preference);
        }
    }
}
