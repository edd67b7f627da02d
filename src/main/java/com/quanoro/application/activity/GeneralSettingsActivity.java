/*
 * Hosts the general settings screen: the activity puts a SettingsFragment into the
 * preference_screen layout and handles back navigation. The fragment inflates its preferences from
 * XML in onCreatePreferences. In its own onCreate it chooses which language control to show and
 * attaches GeneralSettingsPreferenceListener instances, each with an index. Those listeners call
 * back into the fragment's static helpers, which open system screens, restart the app after a
 * theme change or apply a per-app locale. The fragment reruns checkPlusState on every resume and
 * pause, so the theme list is locked to "light" unless the PLUS_VERSION flag is set.
 */
package com.quanoro.application.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.quanoro.application.BaseActivity;
import com.quanoro.application.LauncherActivity;
import com.quanoro.application.R;
import com.quanoro.application.preferences.AppConfig;
import com.quanoro.application.report.CrashDialog;
import com.quanoro.application.ui.DeviceType;
import com.quanoro.application.ui.RotationMode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.Serializable;
import java.util.Objects;

public final class GeneralSettingsActivity extends BaseActivity {
    // Static entry point used by the back callback.
    public static void closeActivity(final GeneralSettingsActivity activity) {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it acts before the base activity's setup.
        RotationMode.INSTANCE.setFullMode(this);
        super.onCreate(savedInstanceState);
        try {
            // The layout must provide appbar, toolbar and fragment_settings. Any lookup failure
            // lands in the catch below.
            setContentView(R.layout.preference_screen);
            AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
            setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
            setTitle(R.string.settings_general);
            if (DeviceType.INSTANCE.isCarMode(this)) {
                // In car mode the app bar starts collapsed.
                appBarLayout.setExpanded(false);
            }
            // replace, not add, keeps one fragment in the container when onCreate runs again on
            // recreation, for example after a locale change.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_settings, new SettingsFragment())
                    .commit();
            // API 33+ uses the platform back dispatcher and older versions use the AndroidX one.
            // Both only finish the activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> closeActivity(this));
            } else {
                getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        GeneralSettingsActivity.this.finish();
                    }
                });
            }
        } catch (Exception e) {
            // Setup failures show the crash dialog instead of propagating, which leaves a
            // partially built screen.
            CrashDialog.INSTANCE.initDialog(this);
        }
    }

    public final static class SettingsFragment extends PreferenceFragmentCompat {

        /**
         * Without PLUS_VERSION the theme list is disabled, its title gets a "requires plus" suffix
         * and app_theme is written as "light" with apply(), an asynchronous commit. With
         * PLUS_VERSION the list is enabled unless INCOGNITO_MODE is true, and the title is plain.
         * For example, PLUS_VERSION true with INCOGNITO_MODE true gives a disabled list with a
         * plain title.
         */
        private final void checkPlusState() {
            final ListPreference themeList = this.findPreference("app_theme");
            final AppConfig config = AppConfig.INSTANCE;
            if (config.initGetBoolean("PLUS_VERSION", false)) {
                if (themeList != null) {
                    themeList.setEnabled(!config.initGetBoolean("INCOGNITO_MODE", false));
                }

                if (themeList != null) {
                    themeList.setTitle(this.getString(R.string.settings_darktheme));
                }
            } else {
                if (themeList != null) {
                    themeList.setEnabled(false);
                }

                if (themeList != null) {
                    themeList.setTitle(this.getString(R.string.settings_darktheme) + " " + this.getString(R.string.settings_require_plus_short));
                }

                config.getPrefs().edit().putString("app_theme", "light").apply();
            }
        }

        /**
         * Starts the launcher in a new task before finishAffinity closes this task's activities,
         * so the app is rebuilt from its entry point and something is still there to show.
         */
        private final void restartApp() {
            startActivity(new Intent(requireContext(), LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            requireActivity().finishAffinity();
        }

        private final void preferenceCheck() {
            // Runs on every resume and pause, so this preference stays hidden even though onCreate
            // gives it a click listener.
            final Preference xiaomiPermissions = this.findPreference("xiaomi_background_perm");
            if (xiaomiPermissions != null) {
                xiaomiPermissions.setVisible(false);
            }
        }

        @Override
        public void onCreate(final Bundle bundle) {
            // super.onCreate is what calls onCreatePreferences, so every findPreference below must
            // come after it; earlier calls would return null.
            super.onCreate(bundle);
            final ListPreference themeList = this.findPreference("app_theme");
            final Preference languageSettings = this.findPreference("app_language_t");
            final ListPreference languageList = this.findPreference("app_language");
            final Preference notifications = this.findPreference("notifications");
            final Preference xiaomiPermissions = this.findPreference("xiaomi_background_perm");
            if (themeList != null) {
                themeList.setVisible(true);
            }
            if (themeList != null) {
                // Listener index 0 belongs to the theme list and leads to onThemeChanged.
                themeList.setOnPreferenceChangeListener(new GeneralSettingsPreferenceListener(this, 0));
            }
            final DeviceType deviceType = DeviceType.INSTANCE;
            final Context context = this.requireContext();
            // Exactly one language control is visible. Television shows the in-app list.
            // Non-television on API 33+ shows the entry that opens the system per-app language
            // page. Older versions show the list.
            if (deviceType.isTelevisionMode(context)) {
                if (languageSettings != null) {
                    languageSettings.setVisible(false);
                }
                if (languageList != null) {
                    languageList.setVisible(true);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (languageSettings != null) {
                    languageSettings.setVisible(true);
                }
                if (languageList != null) {
                    languageList.setVisible(false);
                }
            } else {
                if (languageSettings != null) {
                    languageSettings.setVisible(false);
                }
                if (languageList != null) {
                    languageList.setVisible(true);
                }
            }
            if (languageSettings != null) {
                // Index 1 opens the system app locale page through openAppLocaleSettings.
                languageSettings.setOnPreferenceClickListener(new GeneralSettingsPreferenceListener(this, 1));
            }
            if (languageList != null) {
                // The list's new value goes straight to applyLanguage, whose true result lets the
                // preference store it.
                languageList.setOnPreferenceChangeListener((pref, newValue) -> applyLanguage(pref, (Serializable) newValue));
            }
            if (notifications != null) {
                // The notifications entry is hidden, but its click listener (index 2) is still
                // attached.
                notifications.setVisible(false);
            }
            if (notifications != null) {
                notifications.setOnPreferenceClickListener(new GeneralSettingsPreferenceListener(this, 2));
            }
            if (xiaomiPermissions != null) {
                // Index 3 leads to openMiuiPermissions.
                xiaomiPermissions.setOnPreferenceClickListener(new GeneralSettingsPreferenceListener(this, 3));
            }
        }

        // Static entry points used by the shared preference listener classes.
        public static boolean onThemeChanged(final SettingsFragment settingsFragment, final Preference preference, final Serializable serializable) {
            // Returning true accepts the change, so the list stores the chosen theme as the
            // restart begins.
            settingsFragment.restartApp();
            return true;
        }

        public static boolean openNotificationSettings(final SettingsFragment settingsFragment, final Preference preference) {
            // Opens the system notification settings for this app. The package travels in the
            // APP_PACKAGE extra and is null when the fragment has no context.
            final Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final Context context = settingsFragment.getContext();
            settingsFragment.startActivity(intent.putExtra("android.provider.extra.APP_PACKAGE", (context != null) ? context.getPackageName() : null));
            return true;
        }

        public static boolean openMiuiPermissions(SettingsFragment settingsFragment, final Preference preference) {
            // Targets an explicit activity in a vendor security app by package and class name,
            // passing this app's package under extra_pkgname.
            settingsFragment.startActivity(new Intent("miui.intent.action.APP_PERM_EDITOR").setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity").putExtra("extra_pkgname", settingsFragment.requireContext().getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }


        public static boolean openAppLocaleSettings(final SettingsFragment settingsFragment, final Preference preference) {
            final Context context = settingsFragment.getContext();
            // The data URI is "package:" followed by the package name, for example
            // package:com.quanoro.application.
            settingsFragment.startActivity(new Intent("android.settings.APP_LOCALE_SETTINGS", Uri.parse("package:" + ((context != null) ? context.getPackageName() : null))));
            return true;
        }

        /**
         * Maps the stored list value to an AppCompat per-app locale. "system", null and any value
         * not in the chain set an empty list, which means follow the system locale. Each of the
         * sixteen language codes is passed as a single language tag, so "fr" becomes
         * forLanguageTags("fr"). The method always returns true.
         */
        public static boolean applyLanguage(final Preference preference, final Serializable serializable) {
            if (Objects.equals(serializable, "system")) {
                final LocaleListCompat locales = LocaleListCompat.getEmptyLocaleList();
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "de")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("de");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "en")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("en");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "es")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("es");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "fr")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("fr");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "in")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("in");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "it")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("it");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "pt")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("pt");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "vi")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("vi");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "tr")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("tr");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "ru")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("ru");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "uk")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("uk");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "hi")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("hi");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "th")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("th");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "ko")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("ko");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "ja")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("ja");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else if (Objects.equals(serializable, "zh")) {
                final LocaleListCompat locales = LocaleListCompat.forLanguageTags("zh");
                AppCompatDelegate.setApplicationLocales(locales);
            }
            else {
                // Also reached for null, since Objects.equals(null, "x") is false for every branch
                // above.
                final LocaleListCompat locales = LocaleListCompat.getEmptyLocaleList();
                AppCompatDelegate.setApplicationLocales(locales);
            }
            return true;
        }

        @Override
        public void onResume() {
            // Both checks run before super.onResume, so the hidden entry and the theme lock are
            // applied each time the fragment comes back to the foreground.
            this.preferenceCheck();
            this.checkPlusState();
            super.onResume();
        }

        @Override
        public void onPause() {
            // Repeats the same checks on pause, so the theme lock and the app_theme write happen
            // again when the screen leaves the foreground.
            this.preferenceCheck();
            this.checkPlusState();
            super.onPause();
        }

        @Override
        public void onCreatePreferences(final Bundle bundle, final String s) {
            // The second argument is the root key. When it is null the whole XML hierarchy is
            // used; otherwise only the sub-screen with that key is.
            this.setPreferencesFromResource(R.xml.activity_general_preferences, s);
        }
    }
}
