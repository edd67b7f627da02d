package com.quanoro.application.activity;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

// Forwards the result to UpdateActivity together with the captured callback.
public final class UpdateCallbackListener implements OnSuccessListener<Object> {

    public final Function1 target;

    public UpdateCallbackListener(Function1 target) {
        this.target = target;
    }

    @Override
    public final void onSuccess(Object preview) {
        UpdateActivity.invokeCallback(target, preview);
    }
}
