package com.quanoro.application.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class GenerateResultListener implements OnCompleteListener {
    public final int kind;
    public final GenerateActivity activity;

    public GenerateResultListener(GenerateActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kind 0 handles the review flow result; any other value handles the review request, which falls
     * back to the exit dialog.
     */
    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0:
                activity.exitPopupDialog();
                return;
            default:
                activity.onReviewFlowRequested(task);
                return;
        }
    }
}
