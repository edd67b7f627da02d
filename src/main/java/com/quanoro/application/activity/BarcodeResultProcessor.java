/*
 * Receives barcode detections from the camera pipeline and turns the first decoded value into a
 * result dialog with a share button. receiveDetections is called off the UI thread, so it posts
 * showResultDialog to the activity's UI thread. A "result_dialog" flag in AppConfig stops a second
 * dialog from opening while one is up. handleResultDialogDismiss clears that flag again, and
 * handleShareClick sends the text through the system share chooser.
 */
package com.quanoro.application.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.quanoro.application.AppResourceIds;
import com.quanoro.application.preferences.AppConfig;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;

public final class BarcodeResultProcessor implements Detector.Processor<Barcode> {
    /**
     * The scanning screen, used both to reach its UI thread and as the context for dialogs.
     */
    final MainActivity activity;

    public BarcodeResultProcessor(MainActivity activity) {
        this.activity = activity;
    }

    // Entry points used by the listener classes of this package
    public static final void showResultDialog(MainActivity activity, String result) {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity.context);
        View view = activity.getLayoutInflater().inflate(AppResourceIds.layout.dialog_text_result, null);
        dialog.setTitle(AppResourceIds.string.barcode_result_txt);
        dialog.setView(view);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DismissDispatcher(1));
        ((MaterialTextView) view.findViewById(AppResourceIds.id.result_txt)).setText(result);
        ((MaterialButton) view.findViewById(AppResourceIds.id.share)).setOnClickListener(new ViewClickRouter(result, 1, activity));
        AppConfig config = AppConfig.INSTANCE;
        // Show only one result dialog at a time
        if (!config.initGetBoolean("result_dialog", false)) {
            dialog.show();
            // The flag is set only after show(). While it stays true, each new detection still
            // builds a dialog but drops it unshown.
            config.initSaveBoolean("result_dialog", true);
        }
    }

    public static final void handleResultDialogDismiss(DialogInterface dialog) {
        AppConfig.INSTANCE.initSaveBoolean("result_dialog", false);
    }

    public static final void handleShareClick(String result, MainActivity activity, View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", result);
        activity.startActivity(Intent.createChooser(intent, activity.getString(AppResourceIds.string.chooser_share_url)));
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        // Only the first item of the sparse array is used, so extra barcodes in a frame are
        // ignored. An empty frame does nothing.
        SparseArray<Barcode> barcodes = detections.detectedItems;
        if (barcodes.size() != 0) {
            String rawValue = barcodes.valueAt(0).rawValue;
            // Dialogs must be created on the UI thread, so the value is captured and the call is
            // posted there.
            activity.runOnUiThread(() -> showResultDialog(activity, rawValue));
        }
    }

    @Override
    public void release() {}
}
