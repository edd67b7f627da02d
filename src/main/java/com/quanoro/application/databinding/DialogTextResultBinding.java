/*
 * Binds the text result dialog's layout: a LinearLayout root with a card, a text view for the
 * result and a share button. inflate creates the views, and bind requires all three before calling
 * the private constructor, so no public field is ever null. Callers set the result text on
 * resultTxt and wire share.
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
import com.google.android.material.textview.MaterialTextView;

public final class DialogTextResultBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView resultText;

  @NonNull
  public final MaterialTextView resultTxt;

  @NonNull
  public final MaterialButton share;

  private DialogTextResultBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView resultText, @NonNull MaterialTextView resultTxt,
      @NonNull MaterialButton share) {
    this.rootView = rootView;
    this.resultText = resultText;
    this.resultTxt = resultTxt;
    this.share = share;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller must attach the root, for example as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, and adding is done manually below. A
    // true attachToParent needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_text_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Checks result_text, then result_txt, then share. The id left in id at the break names the
    // first of these the layout lacks, for example result_txt when only the card exists.
    missingId: {
      id = R.id.result_text;
      MaterialCardView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.result_txt;
      MaterialTextView resultTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultTxt == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is anything other than a LinearLayout.
      return new DialogTextResultBinding((LinearLayout) rootView, resultText, resultTxt, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
