/*
 * Shows a crash dialog through the singleton INSTANCE, with buttons chosen by device type. On a
 * television it offers only close and restart. Elsewhere it adds a report button that opens
 * BugReportActivity. Each button dismisses the dialog, then leaves the current activity by
 * finishing it or, for restart, by relaunching the launcher.
 */
package com.quanoro.application.report;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.quanoro.application.LauncherActivity;
import com.quanoro.application.R;
import com.quanoro.application.ui.DeviceType;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class CrashDialog {
    public static final CrashDialog INSTANCE = new CrashDialog();

    private CrashDialog() {
    }

    /**
     * The button handlers of the two dialog variants.
     */
    private static final void dismissAndFinish(Activity activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        dialog.dismiss();
        activity.finish();
    }

    private static final void dismissAndRestart(Activity activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        dialog.dismiss();
        INSTANCE.restartApp(activity);
    }

    /**
     * The crashed activity is finished before BugReportActivity is started from it, so it is not
     * kept in the back stack under the report form.
     */
    private static final void dismissAndReport(Activity activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        dialog.dismiss();
        activity.finish();
        activity.startActivity(new Intent(activity, BugReportActivity.class));
    }

    /**
     * Starts LauncherActivity with FLAG_ACTIVITY_NEW_TASK. finishAffinity then finishes this
     * activity and the activities below it in the task that share its affinity, so the launcher
     * becomes the new starting point.
     */
    private final void restartApp(Activity activity) {
        activity.startActivity(new Intent(activity, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        activity.finishAffinity();
    }

    public final void initDialog(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (DeviceType.INSTANCE.isTelevisionMode(activity)) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle(activity.getString(R.string.crash_title));
            builder.setMessage(activity.getString(R.string.crash_text));
            // Because the dialog is not cancelable, back presses and outside taps cannot close it,
            // and the user has to pick one of the buttons.
            builder.setCancelable(false);
            builder.setNegativeButton(activity.getString(R.string.close_app), (dialog, which) -> dismissAndFinish(activity, dialog, which));
            builder.setPositiveButton(activity.getString(R.string.restart_app), (dialog, which) -> dismissAndRestart(activity, dialog, which));
            builder.show();
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.crash_title));
        builder.setMessage(activity.getString(R.string.crash_text));
        builder.setCancelable(false);
        String string = activity.getString(R.string.crash_report_title);
        DialogInterface.OnClickListener reportListener = (dialog, which) -> dismissAndReport(activity, dialog, which);
        builder.setNeutralButton(string, reportListener);
        builder.setNegativeButton(activity.getString(R.string.close_app), (dialog, which) -> dismissAndFinish(activity, dialog, which));
        builder.setPositiveButton(activity.getString(R.string.restart_app), (dialog, which) -> dismissAndRestart(activity, dialog, which));
        builder.show();
    }
}
