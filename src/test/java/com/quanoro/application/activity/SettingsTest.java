/*
 * Robolectric tests that open the settings screen and click its preferences by key. Through
 * ScreenTaps, they check which activity or link each click starts, the restart and confirmation
 * around send_data, the clearing of setup state on revoke, and the hiding of the upgrade entry
 * when the plus package is installed. Each test builds its own activity with open(). Where a test
 * needs a starting value, it writes it directly to AppConfig's shared preferences.
 */
package com.quanoro.application.activity;

import static com.quanoro.application.activity.ScreenTaps.assertStarts;
import static com.quanoro.application.activity.ScreenTaps.click;
import static com.quanoro.application.activity.ScreenTaps.find;
import static com.quanoro.application.activity.ScreenTaps.next;
import static com.quanoro.application.activity.ScreenTaps.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.quanoro.application.AppManager;
import com.quanoro.application.BuildConfig;
import com.quanoro.application.LauncherActivity;
import com.quanoro.application.R;
import com.quanoro.application.preferences.AppConfig;
import com.quanoro.application.report.BugReportActivity;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen's entries. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingsActivity open() {
        // setup() takes the activity through create, start and resume, so its settings fragment
        // and preferences exist when a test looks them up.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        SettingsActivity screen = open();
        assertTrue(click(screen, "upgrade_plus").isVisible());
        assertStarts(PlusActivity.class, next());
        // Every click is followed by exactly one next(), which takes that click's intent off the
        // queue so that later checks never see leftovers.
        click(screen, "general_settings");
        assertStarts(GeneralSettingsActivity.class, next());
        click(screen, "privacy_policy");
        assertEquals("https://eula.example/privacy-policy", next().getDataString());
        click(screen, "terms_of_use");
        Intent terms = next();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://eula.example/terms-of-use", terms.getDataString());
        click(screen, "bug_report");
        assertStarts(BugReportActivity.class, next());
        click(screen, "licence_app");
        Intent licences = next();
        assertStarts(OssLicensesMenuActivity.class, licences);
        // The licences intent is fed to a newly built OssLicensesMenuActivity to check that the
        // screen it opens shows settings_licenses as its title.
        assertEquals(screen.getString(R.string.settings_licenses),
                Robolectric.buildActivity(OssLicensesMenuActivity.class, licences).setup().get().getTitle().toString());
        // The about entry's summary includes this build's version name.
        assertTrue(click(screen, "about_app").getSummary().toString().contains(BuildConfig.VERSION_NAME));
        assertStarts(AboutActivity.class, next());
    }

    @Test
    public void sendDataOnRestartsAndOffAsksFirst() {
        SettingsActivity screen = open();
        // From its starting value, the first click restarts through LauncherActivity at once and
        // shows no dialog.
        click(screen, "send_data");
        assertStarts(LauncherActivity.class, next());
        assertNull(ShadowDialog.getLatestDialog());
        // The second click asks first: nothing starts until the positive button is pressed.
        click(screen, "send_data");
        assertNull(next());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertStarts(LauncherActivity.class, next());
        // Confirming starts the launcher and also finishes the settings screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void revokeClearsTheSetupAndRestarts() {
        // commit writes synchronously, so the screen reads both flags as true when it opens.
        AppConfig.INSTANCE.getPrefs().edit().putBoolean("setup_20230310", true).putBoolean("send_data", true).commit();
        SettingsActivity screen = open();
        click(screen, "revoke");
        press(DialogInterface.BUTTON_POSITIVE);
        // Reading with a default of true means the assertion passes only if the key was written as
        // false or removed; either counts as cleared.
        assertFalse(AppConfig.INSTANCE.getPrefs().getBoolean("setup_20230310", true));
        assertFalse(AppConfig.INSTANCE.getPrefs().getBoolean("send_data", true));
        assertStarts(LauncherActivity.class, next());
    }

    @Test
    public void anInstalledPlusAppHidesTheUpgrade() {
        // A bare PackageInfo holding only the plus package name is enough for the package manager
        // shadow to report that package as installed.
        PackageInfo plus = new PackageInfo();
        plus.packageName = AppManager.PlusPackage.INSTANCE.getQuanoro_plus_package();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plus);
        // The package is installed before open(), so the screen sees it from its first setup.
        assertFalse(find(open(), "upgrade_plus").isVisible());
    }
}
