/*
 * Binds R.layout.activity_plus to its root and to its two buttons, quanoro_plus and upgrade. Both
 * buttons are required: bind throws a NullPointerException naming the first missing one, so a
 * constructed binding holds no nulls.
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

public final class ActivityPlusBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final MaterialButton quanoroPlus;

  public final MaterialButton upgrade;

  private ActivityPlusBinding(CoordinatorLayout rootView, MaterialButton quanoroPlus,
      MaterialButton upgrade) {
    this.rootView = rootView;
    this.quanoroPlus = quanoroPlus;
    this.upgrade = upgrade;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout parameters during inflation. The root is attached
    // afterwards, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlusBinding bind(@NonNull View rootView) {
    int id;
    // quanoro_plus is checked first, so when both buttons are missing only that id is reported.
    missingId: {
      id = R.id.quanoro_plus;
      MaterialButton quanoroPlus = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (quanoroPlus == null) {
        break missingId;
      }

      id = R.id.upgrade;
      MaterialButton upgrade = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      // Both lookups succeeded by this point. The cast still requires the layout root to be a
      // CoordinatorLayout.
      return new ActivityPlusBinding((CoordinatorLayout) rootView, quanoroPlus, upgrade);
    }
    // Example: with quanoro_plus present but upgrade absent, id holds R.id.upgrade at the break,
    // and the message ends in package:id/upgrade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
