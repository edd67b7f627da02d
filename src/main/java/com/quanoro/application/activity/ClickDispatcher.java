package com.quanoro.application.activity;

import android.view.View;

/**
 * The kind value decides which type target is cast to, so a mismatched pair throws
 * ClassCastException on click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AboutActivity.openAppSettings((AboutActivity) target, view);
                return;
        }
    }
}
