/*
 * A driver rather than an assertion test: it fails only if a step throws, and its value is the
 * printed output. It follows the same path as AppStartTest, then builds the started screen from
 * the launcher's intent. Real sleeps are needed because background threads run outside
 * Robolectric's clock.
 */
package com.quanoro.application;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanoro.application.preferences.AppConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does: Application, LauncherActivity, its countdown, then the screen it
 * opens, which is printed. -Dsetup=true marks the first-run setup as done before the start.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Boolean.getBoolean reads the system property "setup" and is true only for the text
        // "true", ignoring case; a missing property means the first-run path.
        if (Boolean.getBoolean("setup")) {
            AppConfig.INSTANCE.getPrefs().edit().putBoolean("setup_20230310", true).commit();
        }
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // One second past the countdown leaves room for the ad step and startNextActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(LauncherActivityKt.COUNTER_TIME_MILLISECONDS + 1000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when the launcher started nothing; the launcher itself is printed in that case.
        if (next != null) {
            // Passing the same intent gives the new screen its extras; asSubclass throws if the
            // named class is not an Activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Lets background probes (network checks) post their answers to the main thread.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("Activity: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView(), "  text: ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isShowing skips a latest dialog that has already been dismissed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog (title, message, buttons):");
            printTexts(dialog.getWindow().getDecorView(), "  dialog: ");
        }
    }

    private static void printTexts(View view, String prefix) {
        // Depth-first in child order, printing only visible, non-empty TextViews; Buttons are
        // TextViews, so their labels print too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(prefix + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), prefix);
            }
        }
    }
}
