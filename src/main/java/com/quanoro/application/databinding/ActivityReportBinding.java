/*
 * Binds R.layout.activity_report to its root and four required children: counter, msg_box,
 * msg_layout and send_report. inflate builds the tree and hands it to bind. bind checks each id in
 * that order and throws a NullPointerException for the first one missing, so every field of a
 * constructed binding is non-null.
 */
package com.quanoro.application.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.quanoro.application.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityReportBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final MaterialTextView counter;

  public final TextInputEditText msgBox;

  public final TextInputLayout msgLayout;

  public final MaterialButton sendReport;

  private ActivityReportBinding(CoordinatorLayout rootView, MaterialTextView counter,
      TextInputEditText msgBox, TextInputLayout msgLayout, MaterialButton sendReport) {
    this.rootView = rootView;
    this.counter = counter;
    this.msgBox = msgBox;
    this.msgLayout = msgLayout;
    this.sendReport = sendReport;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for the root's layout parameters. The root is attached by hand
    // below, which fails with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break leaves it holding exactly the id that
    // returned null. Views checked later are never looked up.
    missingId: {
      id = R.id.counter;
      MaterialTextView counter = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.msg_box;
      TextInputEditText msgBox = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (msgBox == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      TextInputLayout msgLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.send_report;
      MaterialButton sendReport = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (sendReport == null) {
        break missingId;
      }

      // All four lookups returned views. A root that is not a CoordinatorLayout throws a
      // ClassCastException here.
      return new ActivityReportBinding((CoordinatorLayout) rootView, counter, msgBox, msgLayout,
          sendReport);
    }
    // Example: if msg_layout is missing while counter and msg_box are found, the message ends in
    // package:id/msg_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
