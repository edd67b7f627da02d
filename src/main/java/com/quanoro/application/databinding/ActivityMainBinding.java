/*
 * Binds the main screen layout, R.layout.activity_main, to typed references for seven child views,
 * including the SurfaceView cameraView, plus the root. inflate builds the tree and passes it to
 * bind. bind searches for each id in turn and throws a NullPointerException naming the first id it
 * cannot find, so a constructed binding never holds a null field.
 */
package com.quanoro.application.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.quanoro.application.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityMainBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ExtendedFloatingActionButton actionMore;

  public final MaterialCardView cameraArea;

  public final SurfaceView cameraView;

  public final MaterialButton generateBtn;

  /**
   * The same object as rootView and getRoot. It is taken from the root itself, not found by id.
   */
  public final CoordinatorLayout main;

  public final ExtendedFloatingActionButton plusLogo;

  public final ExtendedFloatingActionButton plusNotActive;

  public final MaterialButton scanBtn;

  private ActivityMainBinding(CoordinatorLayout rootView, ExtendedFloatingActionButton actionMore,
      MaterialCardView cameraArea, SurfaceView cameraView, MaterialButton generateBtn,
      CoordinatorLayout main, ExtendedFloatingActionButton plusLogo,
      ExtendedFloatingActionButton plusNotActive, MaterialButton scanBtn) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.cameraArea = cameraArea;
    this.cameraView = cameraView;
    this.generateBtn = generateBtn;
    this.main = main;
    this.plusLogo = plusLogo;
    this.plusNotActive = plusNotActive;
    this.scanBtn = scanBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attachment is done separately
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The checks run from action_more down to scan_btn, and the first null ends the block with id
    // still set to the id that failed.
    missingId: {
      id = R.id.action_more;
      ExtendedFloatingActionButton actionMore = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.cameraArea;
      MaterialCardView cameraArea = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cameraArea == null) {
        break missingId;
      }

      id = R.id.cameraView;
      SurfaceView cameraView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.generate_btn;
      MaterialButton generateBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (generateBtn == null) {
        break missingId;
      }

      // If the four lookups above succeed but the root is not a CoordinatorLayout, this cast
      // throws a ClassCastException instead of the missing-view error.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.plus_logo;
      ExtendedFloatingActionButton plusLogo = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (plusLogo == null) {
        break missingId;
      }

      id = R.id.plus_not_active;
      ExtendedFloatingActionButton plusNotActive =
          (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (plusNotActive == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      MaterialButton scanBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, actionMore, cameraArea,
          cameraView, generateBtn, main, plusLogo, plusNotActive, scanBtn);
    }
    // Example: with cameraView absent, id holds R.id.cameraView at the break, and the message ends
    // in package:id/cameraView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
