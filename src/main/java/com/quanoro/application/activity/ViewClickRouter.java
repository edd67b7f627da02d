/*
 * Click listener holding two untyped values whose meaning depends on kind. Kind 0 saves the image
 * in first to the gallery through the GenerateActivity in second, 1 shares the string in first
 * through a MainActivity, 2 opens a download URL for an UpdateActivity, and any other value sends
 * a bug report. Each branch casts both values, so a mismatched pair throws ClassCastException on
 * click.
 */
package com.quanoro.application.activity;

import android.view.View;

import com.quanoro.application.report.BugReportActivity;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Argument roles differ by kind: for kinds 0 and 1 the activity is second, while for 2 and the
     * default it is first.
     */
    public ViewClickRouter(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((GenerateActivity) second).saveQrCodeToGallery((ShapeableImageView) first);
                return;
            case 1:
                BarcodeResultProcessor.handleShareClick((String) first, (MainActivity) second, view);
                return;
            case 2:
                UpdateActivity.openDownloadUrl((UpdateActivity) first, (String) second, view);
                return;
            default:
                BugReportActivity.onSendReportClicked((BugReportActivity) first, (String) second, view);
                return;
        }
    }
}
