/*
 * Taps each link on the About and Plus screens and checks the intent the screen started, fetched
 * with ScreenTaps.next. About must show the version name, open each social link in a custom tab
 * and open the system app-details screen from its menu. Plus must open the store page of each Plus
 * package.
 */
package com.quanoro.application.activity;

import static com.quanoro.application.activity.ScreenTaps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quanoro.application.AppManager;
import com.quanoro.application.BuildConfig;
import com.quanoro.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The About screen and the Plus screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutPlusTest {
    @Test
    public void aboutShowsTheVersionAndOpensItsLinks() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.text_version_name)).getText().toString().contains(BuildConfig.VERSION_NAME));
        // Parallel arrays: the button at index i must open hosts[i], so adding a link means adding
        // to both arrays at the same position.
        int[] buttons = {R.id.whatsapp, R.id.signal, R.id.x, R.id.threads, R.id.instagram, R.id.facebook, R.id.youtube};
        String[] hosts = {"wa.me", "signal.me", "x.com", "www.threads.net", "www.instagram.com", "www.facebook.com", "www.youtube.com"};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent tab = next();
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            // This session extra marks a Custom Tabs intent, so the test requires the link to open
            // in a custom tab rather than as a plain view intent.
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
            assertEquals(hosts[i], tab.getData().getHost());
        }
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.other_settings, 0);
        Intent settings = next();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The "package:" URI names this app to the system app-details screen.
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());
    }

    @Test
    public void plusButtonsOpenTheStorePagesOfThePlusPackages() {
        PlusActivity screen = Robolectric.buildActivity(PlusActivity.class).setup().get();
        screen.findViewById(R.id.upgrade).performClick();
        Uri upgrade = next().getData();
        assertEquals("play.google.com", upgrade.getHost());
        // The id parameter must equal the package name held in AppManager.PlusPackage, so changing
        // a name there changes the expected store page.
        assertEquals(AppManager.PlusPackage.INSTANCE.getPlus_package(), upgrade.getQueryParameter("id"));
        screen.findViewById(R.id.quanoro_plus).performClick();
        assertEquals(AppManager.PlusPackage.INSTANCE.getQuanoro_plus_package(), next().getData().getQueryParameter("id"));
    }
}
