/*
 * Static helpers that the screen tests share. Each action (a touch tap, a preference click or a
 * dialog button press) runs the main looper until it is idle, so any work the action posted, such
 * as starting an activity or showing a dialog, has already happened when the caller checks it with
 * next or assertStarts. The class keeps no state; started activities are read from the application
 * shadow's queue.
 */
package com.quanoro.application.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.quanoro.application.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the screen tests: what a tap does and what it started. */
public final class ScreenTaps {
    private ScreenTaps() {
    }

    /** The next activity started since the last call (null when none). */
    public static Intent next() {
        // Posted work runs first, so an activity that a posted task starts is already queued. Each
        // call takes one intent off the application's queue, so the next call sees only what was
        // started after it.
        shadowOf(getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void assertStarts(Class<?> screen, Intent started) {
        // Needs an intent with an explicit component; a null intent throws before the comparison
        // is made.
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /** A finger down and up on the view, as a tap: a view that is not clickable does nothing. */
    public static void tap(View view) {
        // Both events share one down time and one event time, so the view gets a tap with no
        // delay. The point (1, 1) lies inside any view larger than one pixel each way.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** The preference of this key in the settings fragment of the screen. */
    public static Preference find(FragmentActivity screen, String key) {
        // Expects a PreferenceFragmentCompat under R.id.fragment_settings; any other fragment
        // there fails the cast, and an unknown key gives null.
        return ((PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_settings)).findPreference(key);
    }

    /** Taps the preference of this key. */
    public static Preference click(FragmentActivity screen, String key) {
        Preference preference = find(screen, key);
        // performClick runs the preference's handler at once; the idle after it lets posted work
        // such as dialogs or activity starts finish.
        preference.performClick();
        shadowOf(getMainLooper()).idle();
        return preference;
    }

    /** Presses a button of the dialog shown last. */
    public static void press(int button) {
        // Takes the most recent dialog Robolectric recorded, even if it is no longer showing. That
        // dialog must be an AlertDialog, and button is one of the DialogInterface.BUTTON_
        // constants.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
