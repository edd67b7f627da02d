/*
 * Runnable that calls one of two BugReportActivity steps, chosen by which constructor built it.
 * The (activity, layout) constructor sets mode 0, the delayed collapse run off the UI thread. The
 * (layout, activity) constructor sets mode 1, the collapse and focus run on it.
 */
package com.quanoro.application.report;

import com.google.android.material.appbar.AppBarLayout;

public final class BugReportRunnable implements Runnable {
    public final int mode;
    public final BugReportActivity activity;
    public final AppBarLayout layout;

    public BugReportRunnable(BugReportActivity activity, AppBarLayout layout) {
        this.mode = 0;
        this.activity = activity;
        this.layout = layout;
    }

    public BugReportRunnable(AppBarLayout layout, BugReportActivity activity) {
        this.mode = 1;
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BugReportActivity.delayedCollapse(activity, layout);
                break;
            // Any mode other than 0 lands here; the constructors only ever set 0 or 1.
            default:
                BugReportActivity.collapseAndFocusMessage(activity, layout);
                break;
        }
    }
}
