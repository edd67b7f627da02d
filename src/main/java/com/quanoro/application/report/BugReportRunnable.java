package com.quanoro.application.report;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Runs one of two steps, chosen by which constructor was used; the overloads differ only in
 * argument order. Activity first (mode 0) sleeps, then collapses. Layout first (mode 1) collapses
 * and focuses the message box and must run on the UI thread.
 */
public final class BugReportRunnable implements Runnable {
    public final int mode;
    public final BugReportActivity activity;
    public final AppBarLayout layout;

    public BugReportRunnable(BugReportActivity bugReportActivity, AppBarLayout appBarLayout) {
        this.mode = 0;
        this.activity = bugReportActivity;
        this.layout = appBarLayout;
    }

    public BugReportRunnable(AppBarLayout appBarLayout, BugReportActivity bugReportActivity) {
        this.mode = 1;
        this.layout = appBarLayout;
        this.activity = bugReportActivity;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        BugReportActivity bugReportActivity = this.activity;
        AppBarLayout appBarLayout = this.layout;
        switch (currentMode) {
            case 0:
                BugReportActivity.delayedCollapse(bugReportActivity, appBarLayout);
                break;
            default:
                BugReportActivity.collapseAndFocusMessage(bugReportActivity, appBarLayout);
                break;
        }
    }
}
