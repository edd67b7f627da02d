/*
 * Completion listener for a Play task. It forwards the finished task, together with its
 * MainActivity, to one of two static MainActivity handlers chosen by kind.
 */
package com.quanoro.application.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MainResultListener implements OnCompleteListener {
    public final int kind;
    public final MainActivity activity;

    public MainResultListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kind 0 handles the review flow result; any other value handles the review request result.
     */
    @Override // OnCompleteListener
    public final void onComplete(Task task) {
        // Negative and other non-zero kinds also reach the request handler. The task is passed on
        // without checking whether it succeeded.
        switch (kind) {
            case 0:
                MainActivity.handleReviewFlowComplete(activity, task);
                return;
            default:
                MainActivity.handleReviewRequestComplete(activity, task);
                return;
        }
    }
}
