package com.quanoro.application.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class GenerateResultListener implements OnCompleteListener {
    public final int kind;
    public final GenerateActivity activity;

    public GenerateResultListener(GenerateActivity generateActivity, int i) {
        this.kind = i;
        this.activity = generateActivity;
    }

    /**
     * Kind 0 handles the review flow result; any other value handles the review request, which falls
     * back to the exit dialog.
     */
    @Override
    public final void onComplete(Task task) {
        int i = this.kind;
        GenerateActivity generateActivity = this.activity;
        switch (i) {
            case 0:
                generateActivity.exitPopupDialog();
                return;
            default:
                generateActivity.onReviewFlowRequested(task);
                return;
        }
    }
}
