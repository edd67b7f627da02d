/*
 * Binds the QR result dialog's layout: a LinearLayout root with a card, an image view for the code
 * and a share button. inflate builds the views, and bind locates all three and only then builds
 * the binding, so each public field is set. Callers typically put the QR image into resultQrcode
 * and attach a share listener to share.
 */
package com.quanoro.application.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanoro.application.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogQrResultBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView resultQr;

  @NonNull
  public final ShapeableImageView resultQrcode;

  @NonNull
  public final MaterialButton share;

  private DialogQrResultBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView resultQr,
      @NonNull ShapeableImageView resultQrcode, @NonNull MaterialButton share) {
    this.rootView = rootView;
    this.resultQr = resultQr;
    this.resultQrcode = resultQrcode;
    this.share = share;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; the addView below does it, and attachToParent
    // true with a null parent makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_qr_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Order is result_qr, result_qrcode, share. If the image view is missing, id is
    // R.id.result_qrcode at the break, so the message names it even when share is also missing.
    missingId: {
      id = R.id.result_qr;
      MaterialCardView resultQr = ViewBindings.findChildViewById(rootView, id);
      if (resultQr == null) {
        break missingId;
      }

      id = R.id.result_qrcode;
      ShapeableImageView resultQrcode = ViewBindings.findChildViewById(rootView, id);
      if (resultQrcode == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes ClassCastException here after the lookups pass.
      return new DialogQrResultBinding((LinearLayout) rootView, resultQr, resultQrcode, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
