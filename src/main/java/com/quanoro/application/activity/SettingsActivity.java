package com.quanoro.application.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import b.B_2;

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

/**
 * Hosts SettingsFragment in R.id.fragment_settings and only handles the toolbar and back.
 */
public final class SettingsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        RotationMode.INSTANCE.setFullMode(this);
        super.onCreate(savedInstanceState);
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
            // Runs on every onCreate, including after recreation. A restored fragment in the
            // container is swapped for a fresh one.
            fragmentTransaction.replace(R.id.fragment_settings, new SettingsFragment(), null);
            fragmentTransaction.commit();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                P.e_2.t(this.getOnBackInvokedDispatcher(), () -> finishScreen(this));
            } else {
                this.getOnBackPressedDispatcher().a(this, new B_2(true) {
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
     * Settings list. Entry keys must match activity_preferences_main; any key not found yields
     * null and that entry is skipped.
     */
    public static final class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // super.onCreate must come first: it calls onCreatePreferences, which inflates the
            // XML, so every findPreference before it would return null.
            super.onCreate(savedInstanceState);
            final p.k_2 c = new p.k_2();
            c.a.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            c.a.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", false);
            // Unlike the upgrade screen, links here do not go to an external handler, so the
            // policy pages stay in the tab.
            c.a.putExtra("android.support.customtabs.extra.SEND_TO_EXTERNAL_HANDLER", false);
            c.e(2);
            c.b();
            c.d();
            // Toolbar colour is forced to be fully opaque
            final int colorBackground = D.b_2.a(this.requireContext(), R.color.md_theme_background) | 0xff000000;
            final Bundle getColorBackgroundBundle = new Bundle();
            getColorBackgroundBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", colorBackground);
            c.d = getColorBackgroundBundle;
            c.c();
            final Drawable RcOpen = k2.E_2.g(this.requireContext(), R.drawable.ic_navigate_home);
            if (RcOpen != null) {
                H.a_2.g(RcOpen, D.b_2.a(this.requireContext(), R.color.md_theme_onBackground));
                c.a.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", R4.z_2.z(RcOpen));
            }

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
            // app_settings gets false here before its click handler is attached below.
            if (app_settings != null)
                app_settings.x(false);
            if (upgrade != null)
                upgrade.G = it -> startPlusActivity(this, it);
            if (general_settings != null)
                general_settings.G = it -> startGeneralSettings(this, it);
            if (app_settings != null)
                app_settings.G = it -> startAppSettings(this, it);
            if (send_data != null)
                send_data.F = (it, newValue) -> handleSendDataPreference(this, it, newValue);
            // Both branches set the three entries explicitly, so television devices get false and
            // all others true, whatever the XML says.
            if (DeviceType.INSTANCE.isTelevisionMode(this.requireContext())) {
                if (privacy_policy != null)
                    privacy_policy.x(false);
                if (terms_of_use != null)
                    terms_of_use.x(false);
                if (bug_report != null)
                    bug_report.x(false);
            } else {
                if (privacy_policy != null)
                    privacy_policy.x(true);
                if (terms_of_use != null)
                    terms_of_use.x(true);
                if (bug_report != null)
                    bug_report.x(true);
            }
            if (privacy_policy != null)
                privacy_policy.G = it -> openPrivacyPolicyLink(c, this, it);
            if (terms_of_use != null)
                terms_of_use.G = it -> openTermsOfUseLink(c, this, it);
            if (bug_report != null)
                bug_report.G = it -> startBugReport(this, it);
            if (licence_app != null)
                licence_app.G = it -> startLicenses(this, it);
            // The suffix is fixed text appended to the app name.
            if (about_app != null)
                about_app.w(getString(R.string.app_name) + " (PurpleWaterfall-24.05.20)");
            if (about_app != null)
                about_app.G = it -> startAboutActivity(this, it);
            if (revoke != null)
                revoke.G = it -> showRevokeConfirmation(this, it);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.activity_preferences_main, rootKey);
        }

        @Override
        public void onPause() {
            // Runs on both pause and resume, so the upgrade entry follows installs or removals
            // made while the screen was away, such as after the store visit from the upgrade
            // screen.
            this.checkPreference();
            super.onPause();
        }

        @Override
        public void onResume() {
            this.checkPreference();
            // Incognito forces send_data off on every resume, even if the user turned it on in
            // between.
            if (AppConfig.INSTANCE.initGetBoolean("INCOGNITO_MODE", false))
                this.incognitoModeEnabled();
            super.onResume();
        }

        private void checkPreference() {
            final Preference plus = findPreference("upgrade_plus");
            final boolean plusPackage = PackageCheck.INSTANCE.isPackageInstalled(AppManager.PlusPackage.INSTANCE.getPlus_package(), requireContext().getPackageManager());
            final boolean quanoroPlusPackage = PackageCheck.INSTANCE.isPackageInstalled(AppManager.PlusPackage.INSTANCE.getQuanoro_plus_package(), requireContext().getPackageManager());
            // Either package counts as installed. The non-short-circuit | queries PackageManager
            // for both every time.
            final boolean installed = plusPackage | quanoroPlusPackage;
            if (installed) {
                if (plus != null)
                    plus.x(false);
            } else {
                if (plus != null)
                    plus.x(true);
            }
        }

        private void incognitoModeEnabled() {
            final Preference preference = findPreference("send_data");
            if (preference != null)
                preference.u(false);
            // The stored value is written directly as well, so it reads false regardless of the
            // entry's own state.
            AppConfig.INSTANCE.getPrefs().edit().putBoolean("send_data", false).apply();
        }

        /**
         * Starts the launcher in a new task, then closes this task's activities, so the app
         * restarts from its entry point with current settings.
         */
        private void restartApp() {
            final Intent intent = new Intent(requireContext(), LauncherActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            requireActivity().finishAffinity();
        }

        private static boolean startPlusActivity(SettingsFragment settingsFragment, Preference __) {
            Intent intent = new Intent(settingsFragment.getContext(), PlusActivity.class);
            settingsFragment.startActivity(intent);
            return true;
        }

        private static boolean startGeneralSettings(SettingsFragment settingsFragment, Preference __) {
            Intent intent = new Intent(settingsFragment.getContext(), GeneralSettingsActivity.class);
            settingsFragment.startActivity(intent);
            return true;
        }

        private static boolean startAppSettings(SettingsFragment settingsFragment, Preference __) {
            Intent intent = new Intent(settingsFragment.getContext(), AppSettingsActivity.class);
            settingsFragment.startActivity(intent);
            return true;
        }

        private static boolean startLicenses(SettingsFragment settingsFragment, Preference __) {
            Intent intent = new Intent(settingsFragment.getContext(), OssLicensesMenuActivity.class);
            settingsFragment.startActivity(intent);
            OssLicensesMenuActivity.G = settingsFragment.getString(R.string.settings_licenses);
            return true;
        }

        private static boolean startAboutActivity(SettingsFragment settingsFragment, Preference __) {
            Intent intent = new Intent(settingsFragment.getContext(), AboutActivity.class);
            settingsFragment.startActivity(intent);
            return true;
        }

        private static boolean startBugReport(SettingsFragment settingsFragment, Preference __) {
            Intent intent = new Intent(settingsFragment.getContext(), BugReportActivity.class);
            settingsFragment.startActivity(intent);
            return true;
        }

        private static boolean openPrivacyPolicyLink(p.k_2 c, SettingsFragment settingsFragment, Preference __) {
            c.a().i(settingsFragment.requireContext(), Uri.parse("https://eula.example/privacy-policy"));
            return true;
        }

        private static boolean openTermsOfUseLink(p.k_2 c, SettingsFragment settingsFragment, Preference __) {
            c.a().i(settingsFragment.requireContext(), Uri.parse("https://eula.example/terms-of-use"));
            return true;
        }

        /**
         * Checks the stored flag, not newValue. When it is already true, the restart waits for the
         * dialog's OK; otherwise the app restarts at once. Always returns true.
         */
        private static boolean handleSendDataPreference(SettingsFragment settingsFragment, Preference _sendData, Object newValue) {
            if (AppConfig.INSTANCE.getPrefs().getBoolean("send_data", false)) {
                I2.b_2 sendDataAlert = new I2.b_2(settingsFragment.requireActivity());
                sendDataAlert.G(settingsFragment.getString(R.string.settings_send_data));
                sendDataAlert.B(settingsFragment.getString(R.string.settings_send_data_dialog));
                sendDataAlert.A(false);
                // The restart happens only from OK; the dialog gets false for A, so no other path
                // here leads to a restart.
                sendDataAlert.E(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    settingsFragment.restartApp();
                });
                sendDataAlert.q();
            } else {
                settingsFragment.restartApp();
            }
            return true;
        }

        /**
         * Returns true right after showing the dialog; nothing changes unless OK is chosen.
         */
        private static boolean showRevokeConfirmation(SettingsFragment settingsFragment, Preference _revoke) {
            I2.b_2 revokeAlert = new I2.b_2(settingsFragment.requireActivity());
            revokeAlert.G(settingsFragment.getString(R.string.settings_revoke));
            revokeAlert.B(settingsFragment.getString(R.string.settings_revoke_dialog));
            revokeAlert.A(true);
            revokeAlert.D(settingsFragment.getString(R.string.settings_revoke_cancel), (dialog, which) -> dialog.dismiss());
            revokeAlert.F(settingsFragment.getString(R.string.settings_revoke_okay), (dialog, which) -> {
                // apply writes to memory at once, so the restarted launcher already sees both
                // flags false even if the disk writes are still pending.
                AppConfig.INSTANCE.getPrefs().edit().putBoolean("setup_20230310", false).apply();
                AppConfig.INSTANCE.getPrefs().edit().putBoolean("send_data", false).apply();
                dialog.dismiss();
                // Restart comes last, after both flags are written.
                settingsFragment.restartApp();
            });
            revokeAlert.q();
            return true;
        }
    }
}
