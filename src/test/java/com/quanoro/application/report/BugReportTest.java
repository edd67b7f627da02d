/*
 * Drives the bug report screen under Robolectric. It fakes an installed Play services package with
 * a version name, a mail app that answers a mailto: SENDTO intent and an existing Downloads
 * folder, then builds the activity. The test types into the message box and taps send, reading the
 * intent that ScreenTaps.next gives. Below 250 characters nothing starts. At 250 the counter
 * hides, and send starts a mailto: intent whose text is the message, a newline and details
 * including the Play services version, and one logcat file lands in Downloads.
 */
package com.quanoro.application.report;

import static com.quanoro.application.activity.ScreenTaps.next;
import static com.quanoro.application.activity.ScreenTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanoro.application.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bug report screen. */
@RunWith(RobolectricTestRunner.class)
public class BugReportTest {
    /** What a real device has: Play services, a mail app and the Downloads folder. */
    private static BugReportActivity open() {
        // Everything is registered before the activity is built, so it is present whenever the
        // screen looks it up.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // This version name is the one the mail text is later expected to contain.
        gms.versionName = "24.20.13";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        // Creates Downloads, where the test later expects exactly one logcat file.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        return Robolectric.buildActivity(BugReportActivity.class).setup().get();
    }

    @Test
    public void sendNeeds250CharactersThenMailsTheTextAndSavesLogcat() {
        BugReportActivity screen = open();
        View send = screen.findViewById(R.id.send_report);
        TextView counter = screen.findViewById(R.id.counter);
        EditText message = screen.findViewById(R.id.msg_box);
        assertTrue(counter.getText().toString().endsWith(" 0/250"));
        tap(send);
        // With no text, a tap starts nothing.
        assertNull(next());
        message.setText("x".repeat(249));
        assertTrue(counter.getText().toString().endsWith(" 249/250"));
        tap(send);
        // 249 characters is one short of the limit, so a tap still starts nothing.
        assertNull(next());
        message.append("y");
        // At exactly 250 characters the counter is hidden rather than showing 250/250.
        assertEquals(View.GONE, counter.getVisibility());
        tap(send);
        Intent mail = next();
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("x".repeat(249) + "y\n"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Google Play Services Version: 24.20.13"));
        File[] logs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .listFiles((dir, name) -> name.startsWith("BarcodeScanner_logcat_"));
        // Exactly one file, so a single send writes a single log.
        assertEquals(1, logs.length);
    }
}
