/*
 * Robolectric tests drive the general settings screen as a user would: each test builds the
 * activity, taps a preference by key through ScreenTaps, and then checks the stored preference,
 * the AppCompatDelegate night mode or locales, or the next started intent. The Plus flag in
 * AppConfig, the application locales and the default night mode are process-wide, so reset puts
 * all three back after every test and one case's choice never leaks into the next.
 */
package com.quanoro.application.activity;

import static android.os.Looper.getMainLooper;
import static com.quanoro.application.activity.ScreenTaps.assertStarts;
import static com.quanoro.application.activity.ScreenTaps.click;
import static com.quanoro.application.activity.ScreenTaps.find;
import static com.quanoro.application.activity.ScreenTaps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.preference.ListPreference;

import com.quanoro.application.LauncherActivity;
import com.quanoro.application.preferences.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** General settings: theme (Plus only), language, notifications and the Xiaomi entry. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest {
    @After
    public void reset() {
        AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", false);
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private GeneralSettingsActivity open() {
        // setup() takes the activity through create, start and resume, so the preference screen is
        // attached and its entries can be found by key.
        return Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
    }

    /** Opens the list of this key and picks the entry of this value, as a user does. */
    private static ListPreference choose(GeneralSettingsActivity screen, String key, String value) {
        ListPreference list = (ListPreference) click(screen, key);
        // The click opens the list preference's choice dialog; the latest shown dialog is that
        // picker, and its ListView holds one row per entry.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // findIndexOfValue turns the wanted value into its row position, so the pick goes through
        // the dialog's own item click and the preference's change handling just as a tap would;
        // idling afterwards runs whatever that handling posted to the main looper.
        items.performItemClick(null, list.findIndexOfValue(value), 0);
        shadowOf(getMainLooper()).idle();
        return list;
    }

    @Test
    public void themeIsLockedAndLightForAFreeUser() {
        // A dark theme is stored before the screen opens; for a free user, opening it disables the
        // entry, rewrites the stored value to light and sets night mode off.
        AppConfig.INSTANCE.getPrefs().edit().putString("app_theme", "dark").commit();
        assertFalse(find(open(), "app_theme").isEnabled());
        assertEquals("light", AppConfig.INSTANCE.getPrefs().getString("app_theme", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void plusThemeChoiceRestartsAndApplies() {
        AppConfig.INSTANCE.initSaveBoolean("PLUS_VERSION", true);
        GeneralSettingsActivity screen = open();
        ListPreference theme = choose(screen, "app_theme", "dark");
        assertTrue(theme.isEnabled());
        assertEquals("dark", AppConfig.INSTANCE.getPrefs().getString("app_theme", null));
        // A Plus theme change restarts through LauncherActivity; opening the screen again reads
        // the stored dark value and applies night mode on.
        assertStarts(LauncherActivity.class, next());
        open();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void languageChoiceApplies() {
        choose(open(), "app_language", "de");
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    @Test
    public void systemEntriesOpenTheirSettings() {
        GeneralSettingsActivity screen = open();
        // Each system entry starts one intent carrying the package as data or as an extra; next()
        // hands them back in the order they were started.
        click(screen, "app_language_t");
        Intent language = next();
        assertEquals("android.settings.APP_LOCALE_SETTINGS", language.getAction());
        assertEquals("package:" + screen.getPackageName(), language.getDataString());
        click(screen, "notifications");
        Intent notifications = next();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.getAction());
        assertEquals(screen.getPackageName(), notifications.getStringExtra("android.provider.extra.APP_PACKAGE"));
        click(screen, "xiaomi_background_perm");
        Intent xiaomi = next();
        assertEquals("miui.intent.action.APP_PERM_EDITOR", xiaomi.getAction());
        assertEquals(screen.getPackageName(), xiaomi.getStringExtra("extra_pkgname"));
    }
}
