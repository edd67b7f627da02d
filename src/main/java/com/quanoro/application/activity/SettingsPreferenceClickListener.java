package com.quanoro.application.activity;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.preference.Preference;

// Preference click listener that also carries a captured Custom Tabs builder; mode selects the handler.
public final class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {

    public final int mode;
    public final CustomTabsIntent.Builder builder;
    public final SettingsActivity.SettingsFragment fragment;

    public SettingsPreferenceClickListener(CustomTabsIntent.Builder builder, SettingsActivity.SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.builder = builder;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Mode 0 opens the privacy policy and any other value the terms of use. Both handlers also
        // get the captured builder with the fragment and preference.
        switch (mode) {
            case 0:
                return SettingsActivity.SettingsFragment.openPrivacyPolicyLink(builder, fragment, preference);
            default:
                return SettingsActivity.SettingsFragment.openTermsOfUseLink(builder, fragment, preference);
        }
    }
}
