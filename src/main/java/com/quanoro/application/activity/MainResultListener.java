package com.quanoro.application.activity;

public final class MainResultListener implements u2.c_2 {
    public final int kind;
    public final MainActivity activity;

    public MainResultListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    /**
     * Kind 0 handles the review flow result; any other value runs the exit fallback.
     */
    @Override // u2.c_2
    public final void a(u2.h_2 task) {
        int i = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                MainActivity.onReviewFlowResult(mainActivity, task);
                return;
            default:
                MainActivity.onReviewExitFallback(mainActivity, task);
                return;
        }
    }
}
