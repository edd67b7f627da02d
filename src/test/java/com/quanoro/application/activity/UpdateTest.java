/*
 * Opens the update screen with a VersionInfo that has gone through a real parcel round trip, and
 * checks what its texts say and what its buttons start. In the direct-download case, update opens
 * the download link and later returns to MainActivity. In the Play case, update asks an
 * AppUpdateManager, which either opens the store listing or starts the immediate flow. The
 * screen's private appUpdateManager field is replaced by reflection so that the test can script
 * Play's answers.
 */
package com.quanoro.application.activity;

import static com.quanoro.application.activity.ScreenTaps.assertStarts;
import static com.quanoro.application.activity.ScreenTaps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import com.quanoro.application.BuildConfig;
import com.quanoro.application.R;
import com.quanoro.application.updater.VersionInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update screen for an intent carrying a VersionInfo. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /** Starts the screen with the VersionInfo parcelled, as an intent between activities is. */
    private static UpdateActivity open(VersionInfo info) {
        Intent sent = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class).putExtra("version_info", info);
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a parcel and reading it back forces VersionInfo through its own
        // Parcelable code instead of passing the same object along.
        sent.writeToParcel(parcel, 0);
        // Rewinds to the start; without it, createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // Extras are unparcelled only when first read, so the class loader must be set for
        // VersionInfo to be found when the activity reads it.
        received.setExtrasClassLoader(VersionInfo.class.getClassLoader());
        return Robolectric.buildActivity(UpdateActivity.class, received).setup().get();
    }

    private static String text(UpdateActivity screen, int id) {
        // The id must name a TextView; a Button also qualifies.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void optionalDownloadShowsChangelogLaterAndUpdate() {
        UpdateActivity screen = open(new VersionInfo("Faster scans", true, false, "https://download.example/app.apk"));
        assertEquals("Faster scans", text(screen, R.id.changelog_txt));
        assertEquals(screen.getString(R.string.app_update_later), text(screen, R.id.later_or_close_btn));
        screen.findViewById(R.id.update_btn).performClick();
        Intent download = next();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.example/app.apk", download.getDataString());
        // The update button leaves the screen open; only the later button closes it.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.later_or_close_btn).performClick();
        assertStarts(MainActivity.class, next());
        assertTrue(screen.isFinishing());
    }

    /**
     * The Play build asks Play for the update info. Under Robolectric the factory's manager fails
     * (no Play Store; the code has no failure path), so Play's own FakeAppUpdateManager answers.
     */
    @Test
    public void mandatoryPlayUpdateAsksPlay() throws Exception {
        UpdateActivity screen = open(new VersionInfo("", false, true, ""));
        // An empty changelog shows the placeholder string, and the second button reads cancel, not
        // later.
        assertEquals(screen.getString(R.string.app_update_changelog_empty), text(screen, R.id.changelog_txt));
        assertEquals(screen.getString(R.string.app_update_cancel), text(screen, R.id.later_or_close_btn));
        // The fake must be in place before the first click, since the click goes through this
        // field.
        FakeAppUpdateManager play = new FakeAppUpdateManager(screen);
        Field manager = UpdateActivity.class.getDeclaredField("appUpdateManager");
        manager.setAccessible(true);
        manager.set(screen, play);
        // With no update available, the button opens the store listing for this application id.
        play.setUpdateNotAvailable();
        screen.findViewById(R.id.update_btn).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID, next().getDataString());
        // A version code one above the installed build, with the immediate type allowed, makes an
        // update available.
        play.setUpdateAvailable(BuildConfig.VERSION_CODE + 1, AppUpdateType.IMMEDIATE);
        screen.findViewById(R.id.update_btn).performClick();
        // Drains any intent this click queued; the check that follows reads the fake's flow state
        // instead.
        next();
        assertTrue(play.isImmediateFlowVisible());
        screen.findViewById(R.id.later_or_close_btn).performClick();
        // Cancel starts nothing, unlike later in the optional case, and it finishes the screen.
        assertNull(next());
        assertTrue(screen.isFinishing());
    }
}
