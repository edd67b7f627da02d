package com.quanoro.application.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MainResultListener implements OnCompleteListener {
    public final int kind;
    public final MainActivity activity;

    public MainResultListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    /**
     * Kind 0 handles the review flow result; any other value handles the review request result.
     */
    @Override // OnCompleteListener
    public final void onComplete(Task task) {
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                MainActivity.handleReviewFlowComplete(mainActivity, task);
                return;
            default:
                MainActivity.handleReviewRequestComplete(mainActivity, task);
                return;
        }
    }
}
