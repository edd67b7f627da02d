package com.quanoro.application.activity;

import H4.l_2;

// Forwards the result to UpdateActivity together with the captured callback.
public final class UpdateCallbackListener implements u2.e_2 {

    public final l_2 target;

    public UpdateCallbackListener(l_2 target) {
        this.target = target;
    }

    @Override
    public final void k(Object preview) {
        UpdateActivity.invokeUpdateInfoCallback(target, preview);
    }
}
