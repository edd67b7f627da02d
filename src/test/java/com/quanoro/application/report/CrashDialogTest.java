/*
 * Checks the dialog that CrashDialog.INSTANCE.initDialog shows over a launched LauncherActivity.
 * Each button must dismiss the dialog and finish the screen. Negative starts nothing, positive
 * restarts LauncherActivity with only the new-task and single-top flags, and neutral opens
 * BugReportActivity. In television UI mode the neutral button is hidden while the other two still
 * work. Every click builds a fresh activity and dialog, since a click finishes the screen it was
 * on.
 */
package com.quanoro.application.report;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quanoro.application.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUIModeManager;

/** The crash dialog a screen shows when its onCreate fails. */
@RunWith(RobolectricTestRunner.class)
public class CrashDialogTest {
    private Activity activity;
    private AlertDialog dialog;

    private void showDialog() {
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        CrashDialog.INSTANCE.initDialog(activity);
        // Takes the most recently shown dialog, so initDialog must show it before returning.
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks a button of a new crash dialog; returns the screen it starts. */
    private Intent click(int which) {
        showDialog();
        dialog.getButton(which).performClick();
        // Runs the work the click posted to the main looper, so the dismissal and any started
        // activity are in place before the asserts.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertRestart(Intent intent) {
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        // An exact match, so any extra flag on the restart intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
    }

    @Test
    public void buttonsCloseRestartAndReport() {
        // Null means the negative button only closes and starts no screen.
        assertNull(click(DialogInterface.BUTTON_NEGATIVE));
        assertRestart(click(DialogInterface.BUTTON_POSITIVE));
        assertEquals(BugReportActivity.class.getName(), click(DialogInterface.BUTTON_NEUTRAL).getComponent().getClassName());
    }

    @Test
    public void televisionOffersNoReport() {
        // The mode is set before showDialog, so the dialog is built already in television mode.
        UiModeManager uiModeManager = (UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE);
        ((ShadowUIModeManager) Shadow.extract(uiModeManager)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        showDialog();
        // Hidden, not just disabled: the report option is gone on a television.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        assertNull(click(DialogInterface.BUTTON_NEGATIVE));
        assertRestart(click(DialogInterface.BUTTON_POSITIVE));
    }
}
