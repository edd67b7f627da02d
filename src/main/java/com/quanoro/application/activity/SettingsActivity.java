/*
 * Hosts the settings screen: the activity sets up the toolbar and places a SettingsFragment in
 * R.id.fragment_settings, and the fragment loads the preference tree from XML and wires entries to
 * actions. Entries open other screens, open web pages in a Custom Tab, or show dialogs that change
 * stored flags in AppConfig. After changing a flag, the dialogs restart the app through
 * restartApp. The upgrade entry's visibility is recomputed on each pause and resume, and incognito
 * mode disables send_data on resume. Any exception during the activity's setup is caught and shown
 * via CrashDialog.
 */
package com.quanoro.application.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.quanoro.application.AppManager;
import com.quanoro.application.BaseActivity;
import com.quanoro.application.LauncherActivity;
import com.quanoro.application.R;
import com.quanoro.application.packagemanager.PackageCheck;
import com.quanoro.application.preferences.AppConfig;
import com.quanoro.application.report.BugReportActivity;
import com.quanoro.application.report.CrashDialog;
import com.quanoro.application.ui.DeviceType;
import com.quanoro.application.ui.RotationMode;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class SettingsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        RotationMode.INSTANCE.setFullMode(this);
        super.onCreate(savedInstanceState);
        // Setup runs inside the try, so a failure at any step skips the remaining steps and shows
        // the crash dialog.
        try {
            setContentView(R.layout.preference_screen);
            AppBarLayout appBarLayout = findViewById(R.id.appbar);
            setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
            setTitle(R.string.action_settings);
            if (DeviceType.INSTANCE.isCarMode(this)) {
                appBarLayout.setExpanded(false);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // This uses replace rather than add, so after recreation the restored fragment is
            // swapped for a new one instead of a second copy stacking in the container.
            fragmentTransaction.replace(R.id.fragment_settings, new SettingsFragment(), null);
            fragmentTransaction.commit();
            // Both branches only finish the activity; on older versions the callback is bound to
            // this activity's lifecycle and is removed when it is destroyed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> finishScreen(this));
            } else {
                this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            CrashDialog.INSTANCE.initDialog(this);
        }
    }

    private static void finishScreen(SettingsActivity settingsActivity) {
        settingsActivity.finish();
    }

    /**
     * The class is static and nested so the framework can recreate it through its no-argument
     * constructor.
     */
    public static final class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // super.onCreate runs onCreatePreferences, so the findPreference calls below see the
            // inflated tree; moved above this call they would return null.
            super.onCreate(savedInstanceState);
            // One builder is shared by the privacy and terms handlers. Unlike the upgrade screen,
            // links here stay in the tab because sending to an external default handler is
            // disabled.
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.setUrlBarHidingEnabled(false);
            builder.setSendToExternalDefaultHandlerEnabled(false);
            builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);
            builder.setCloseButtonPosition(CustomTabsIntent.CLOSE_BUTTON_POSITION_DEFAULT);
            builder.setBookmarksButtonEnabled(true);
            // Toolbar colour is forced to be fully opaque
            final int colorBackground = ContextCompat.getColor(this.requireContext(), R.color.md_theme_background) | 0xff000000;
            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(colorBackground).build());
            builder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM);
            final Drawable closeIcon = AppCompatResources.getDrawable(this.requireContext(), R.drawable.ic_navigate_home);
            if (closeIcon != null) {
                DrawableCompat.setTint(closeIcon, ContextCompat.getColor(this.requireContext(), R.color.md_theme_onBackground));
                builder.setCloseButtonIcon(DrawableKt.toBitmap(closeIcon, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight(), null));
            }

            // findPreference returns null for a key missing from the XML, so every use below is
            // guarded.
            final Preference upgrade = findPreference("upgrade_plus");
            final Preference general_settings = findPreference("general_settings");
            final Preference app_settings = findPreference("app_settings");
            final Preference send_data = findPreference("send_data");
            final Preference privacy_policy = findPreference("privacy_policy");
            final Preference terms_of_use = findPreference("terms_of_use");
            final Preference bug_report = findPreference("bug_report");
            final Preference licence_app = findPreference("licence_app");
            final Preference about_app = findPreference("about_app");
            final Preference revoke = findPreference("revoke");
            // The app settings entry is hidden on every creation of this fragment.
            if (app_settings != null)
                app_settings.setVisible(false);
            if (upgrade != null)
                upgrade.setOnPreferenceClickListener(it -> startPlusActivity(this, it));
            if (general_settings != null)
                general_settings.setOnPreferenceClickListener(it -> startGeneralSettings(this, it));
            if (app_settings != null)
                app_settings.setOnPreferenceClickListener(it -> startAppSettings(this, it));
            // This is a change listener, not a click listener: it runs when the switch is toggled,
            // and its return value decides whether the new value is stored.
            if (send_data != null)
                send_data.setOnPreferenceChangeListener((it, newValue) -> handleSendDataPreference(this, it, newValue));
            // On a television device the policy, terms and bug report entries are hidden;
            // otherwise they are set visible explicitly.
            if (DeviceType.INSTANCE.isTelevisionMode(this.requireContext())) {
                if (privacy_policy != null)
                    privacy_policy.setVisible(false);
                if (terms_of_use != null)
                    terms_of_use.setVisible(false);
                if (bug_report != null)
                    bug_report.setVisible(false);
            } else {
                if (privacy_policy != null)
                    privacy_policy.setVisible(true);
                if (terms_of_use != null)
                    terms_of_use.setVisible(true);
                if (bug_report != null)
                    bug_report.setVisible(true);
            }
            if (privacy_policy != null)
                privacy_policy.setOnPreferenceClickListener(it -> openPrivacyPolicyLink(builder, this, it));
            if (terms_of_use != null)
                terms_of_use.setOnPreferenceClickListener(it -> openTermsOfUseLink(builder, this, it));
            if (bug_report != null)
                bug_report.setOnPreferenceClickListener(it -> startBugReport(this, it));
            if (licence_app != null)
                licence_app.setOnPreferenceClickListener(it -> startLicenses(this, it));
            // The summary shows the app name followed by a fixed build label in parentheses.
            if (about_app != null)
                about_app.setSummary(getString(R.string.app_name) + " (PurpleWaterfall-24.05.20)");
            if (about_app != null)
                about_app.setOnPreferenceClickListener(it -> startAboutActivity(this, it));
            if (revoke != null)
                revoke.setOnPreferenceClickListener(it -> showRevokeConfirmation(this, it));
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Called from PreferenceFragmentCompat.onCreate; rootKey lets the same XML be rooted
            // at a nested screen.
            setPreferencesFromResource(R.xml.activity_preferences_main, rootKey);
        }

        @Override
        public void onPause() {
            // The visibility check runs on both pause and resume, so the upgrade entry reflects
            // packages installed or removed while the screen was away, such as after a visit to
            // the store.
            this.checkPreference();
            super.onPause();
        }

        @Override
        public void onResume() {
            this.checkPreference();
            // When INCOGNITO_MODE is stored as true (false when missing), send_data is disabled
            // and forced off on each resume.
            if (AppConfig.INSTANCE.initGetBoolean("INCOGNITO_MODE", false))
                this.incognitoModeEnabled();
            super.onResume();
        }

        private void checkPreference() {
            final Preference plus = findPreference("upgrade_plus");
            // Both package lookups always run because | does not short-circuit. If either add-on
            // is installed the upgrade entry is hidden; it is shown only when neither is.
            final boolean plusPackage = PackageCheck.INSTANCE.isPackageInstalled(AppManager.PlusPackage.INSTANCE.getPlus_package(), requireContext().getPackageManager());
            final boolean quanoroPlusPackage = PackageCheck.INSTANCE.isPackageInstalled(AppManager.PlusPackage.INSTANCE.getQuanoro_plus_package(), requireContext().getPackageManager());
            final boolean installed = plusPackage | quanoroPlusPackage;
            if (installed) {
                if (plus != null)
                    plus.setVisible(false);
            } else {
                if (plus != null)
                    plus.setVisible(true);
            }
        }

        private void incognitoModeEnabled() {
            final Preference preference = findPreference("send_data");
            if (preference != null)
                preference.setEnabled(false);
            // Writes false to send_data through apply() whether or not the entry was found.
            AppConfig.INSTANCE.getPrefs().edit().putBoolean("send_data", false).apply();
        }

        void restartApp() {
            // The launcher is started with NEW_TASK and SINGLE_TOP; finishAffinity then closes
            // this activity and those below it in the task that share its affinity, so the app
            // comes back up from LauncherActivity. requireContext and requireActivity throw if the
            // fragment is detached.
            final Intent intent = new Intent(requireContext(), LauncherActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            requireActivity().finishAffinity();
        }

        /**
         * Each start handler launches its screen and returns true, marking the click as handled.
         */
        static boolean startPlusActivity(SettingsFragment settingsFragment, Preference preference) {
            Intent intent = new Intent(settingsFragment.getContext(), PlusActivity.class);
            settingsFragment.startActivity(intent);
            return true;
        }

        static boolean startGeneralSettings(SettingsFragment settingsFragment, Preference preference) {
            Intent intent = new Intent(settingsFragment.getContext(), GeneralSettingsActivity.class);
            settingsFragment.startActivity(intent);
            return true;
        }

        static boolean startAppSettings(SettingsFragment settingsFragment, Preference preference) {
            Intent intent = new Intent(settingsFragment.getContext(), AppSettingsActivity.class);
            settingsFragment.startActivity(intent);
            return true;
        }

        static boolean startLicenses(SettingsFragment settingsFragment, Preference preference) {
            Intent intent = new Intent(settingsFragment.getContext(), OssLicensesMenuActivity.class);
            settingsFragment.startActivity(intent);
            OssLicensesMenuActivity.G = settingsFragment.getString(R.string.settings_licenses);
            return true;
        }

        static boolean startAboutActivity(SettingsFragment settingsFragment, Preference preference) {
            Intent intent = new Intent(settingsFragment.getContext(), AboutActivity.class);
            settingsFragment.startActivity(intent);
            return true;
        }

        static boolean startBugReport(SettingsFragment settingsFragment, Preference preference) {
            Intent intent = new Intent(settingsFragment.getContext(), BugReportActivity.class);
            settingsFragment.startActivity(intent);
            return true;
        }

        static boolean openPrivacyPolicyLink(CustomTabsIntent.Builder builder, SettingsFragment settingsFragment, Preference preference) {
            builder.build().launchUrl(settingsFragment.requireContext(), Uri.parse("https://eula.example/privacy-policy"));
            return true;
        }

        static boolean openTermsOfUseLink(CustomTabsIntent.Builder builder, SettingsFragment settingsFragment, Preference preference) {
            builder.build().launchUrl(settingsFragment.requireContext(), Uri.parse("https://eula.example/terms-of-use"));
            return true;
        }

        /**
         * The outcome depends on send_data as read from AppConfig's prefs. When it is true, a
         * non-cancelable dialog explains the change and OK restarts the app; when it is false or
         * missing, the app restarts at once. Returning true accepts the new value.
         */
        static boolean handleSendDataPreference(SettingsFragment settingsFragment, Preference sendData, Object newValue) {
            if (AppConfig.INSTANCE.getPrefs().getBoolean("send_data", false)) {
                MaterialAlertDialogBuilder sendDataAlert = new MaterialAlertDialogBuilder(settingsFragment.requireActivity());
                sendDataAlert.setTitle(settingsFragment.getString(R.string.settings_send_data));
                sendDataAlert.setMessage(settingsFragment.getString(R.string.settings_send_data_dialog));
                sendDataAlert.setCancelable(false);
                // The restart happens only from OK; the dialog is not cancelable, so no other path
                // here leads to a restart.
                sendDataAlert.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    settingsFragment.restartApp();
                });
                sendDataAlert.show();
            } else {
                settingsFragment.restartApp();
            }
            return true;
        }

        static boolean showRevokeConfirmation(SettingsFragment settingsFragment, Preference revoke) {
            // The dialog is cancelable, so back or an outside tap dismisses it like the cancel
            // button and no flag is changed.
            MaterialAlertDialogBuilder revokeAlert = new MaterialAlertDialogBuilder(settingsFragment.requireActivity());
            revokeAlert.setTitle(settingsFragment.getString(R.string.settings_revoke));
            revokeAlert.setMessage(settingsFragment.getString(R.string.settings_revoke_dialog));
            revokeAlert.setCancelable(true);
            revokeAlert.setNegativeButton(settingsFragment.getString(R.string.settings_revoke_cancel), (dialog, which) -> dialog.dismiss());
            revokeAlert.setPositiveButton(settingsFragment.getString(R.string.settings_revoke_okay), (dialog, which) -> {
                // Both flags are written with separate apply() calls before the restart; apply
                // updates the in-memory prefs at once, so the restarted launcher reads both as
                // false.
                AppConfig.INSTANCE.getPrefs().edit().putBoolean("setup_20230310", false).apply();
                AppConfig.INSTANCE.getPrefs().edit().putBoolean("send_data", false).apply();
                dialog.dismiss();
                settingsFragment.restartApp();
            });
            revokeAlert.show();
            return true;
        }
    }
}
