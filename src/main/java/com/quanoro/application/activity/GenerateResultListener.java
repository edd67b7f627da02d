package com.quanoro.application.activity;

public final class GenerateResultListener implements u2.c_2 {
    public final int kind;
    public final GenerateActivity activity;

    public GenerateResultListener(GenerateActivity generateActivity, int i) {
        this.kind = i;
        this.activity = generateActivity;
    }

    /**
     * Kind 0 handles the review flow result; any other value runs the exit fallback.
     */
    @Override
    public final void a(u2.h_2 task) {
        int i = this.kind;
        GenerateActivity generateActivity = this.activity;
        switch (i) {
            case 0:
                GenerateActivity.onReviewFlowResult(generateActivity, task);
                return;
            default:
                GenerateActivity.onReviewExitFallback(generateActivity, task);
                return;
        }
    }
}
