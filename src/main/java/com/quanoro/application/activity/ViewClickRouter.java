package com.quanoro.application.activity;

import android.view.View;

import com.quanoro.application.report.BugReportActivity;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The meaning of first and second depends on kind. For kind 2, first is the UpdateActivity and
 * second is the download URL string.
 */
public final class ViewClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewClickRouter(Object first, int i, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                ((GenerateActivity) obj).saveQrCodeToGallery((ShapeableImageView) obj2);
                return;
            case 1:
                BarcodeResultProcessor.handleShareClick((String) obj2, (MainActivity) obj, view);
                return;
            case 2:
                UpdateActivity.openDownloadUrl((UpdateActivity) obj2, (String) obj, view);
                return;
            default:
                BugReportActivity.onSendReportClicked((BugReportActivity) obj2, (String) obj, view);
                return;
        }
    }
}
