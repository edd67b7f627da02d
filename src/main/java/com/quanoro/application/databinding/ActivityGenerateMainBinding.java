/*
 * Binds the generate screen layout, R.layout.activity_generate_main, to typed references for ten
 * child views plus the root. inflate creates the tree and calls bind. bind looks up each id in the
 * order written and stops at the first one that is missing, throwing a NullPointerException that
 * names that id. As a result, every field of a constructed binding is non-null.
 */
package com.quanoro.application.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.quanoro.application.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityGenerateMainBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; main refers to this same object.
   */
  private final CoordinatorLayout rootView;

  public final ExtendedFloatingActionButton actionMore;

  public final FrameLayout adviewLayout;

  public final MaterialSwitch backgroundIsBlack;

  public final LinearLayout buttonsArea;

  public final MaterialButton generateBtn;

  public final MaterialButton generateQr;

  /**
   * The same object as rootView. bind takes it from the root itself instead of searching for an
   * id.
   */
  public final CoordinatorLayout main;

  public final ExtendedFloatingActionButton plusLogo;

  public final ExtendedFloatingActionButton plusNotActive;

  public final MaterialButton scanBtn;

  public final TextInputEditText textArea;

  private ActivityGenerateMainBinding(CoordinatorLayout rootView,
      ExtendedFloatingActionButton actionMore, FrameLayout adviewLayout,
      MaterialSwitch backgroundIsBlack, LinearLayout buttonsArea, MaterialButton generateBtn,
      MaterialButton generateQr, CoordinatorLayout main, ExtendedFloatingActionButton plusLogo,
      ExtendedFloatingActionButton plusNotActive, MaterialButton scanBtn,
      TextInputEditText textArea) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.adviewLayout = adviewLayout;
    this.backgroundIsBlack = backgroundIsBlack;
    this.buttonsArea = buttonsArea;
    this.generateBtn = generateBtn;
    this.generateQr = generateQr;
    this.main = main;
    this.plusLogo = plusLogo;
    this.plusNotActive = plusNotActive;
    this.scanBtn = scanBtn;
    this.textArea = textArea;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent forced to false lets the parent supply layout parameters
    // without attaching the view. The view is attached by hand just below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_generate_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateMainBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order written, so when several views are missing only the first
    // is reported: action_more before adview_layout, and so on down to text_area.
    missingId: {
      id = R.id.action_more;
      ExtendedFloatingActionButton actionMore = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.adview_layout;
      FrameLayout adviewLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adviewLayout == null) {
        break missingId;
      }

      id = R.id.background_is_black;
      MaterialSwitch backgroundIsBlack = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (backgroundIsBlack == null) {
        break missingId;
      }

      id = R.id.buttons_area;
      LinearLayout buttonsArea = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsArea == null) {
        break missingId;
      }

      id = R.id.generate_btn;
      MaterialButton generateBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (generateBtn == null) {
        break missingId;
      }

      id = R.id.generate_qr;
      MaterialButton generateQr = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (generateQr == null) {
        break missingId;
      }

      // This step does no lookup and no null check, since the root itself is used. A root that is
      // not a CoordinatorLayout fails this cast with a ClassCastException, but only after the six
      // lookups above have all succeeded.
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

      // text_area is the last check. Reaching the constructor means all ten lookups returned
      // views.
      id = R.id.text_area;
      TextInputEditText textArea = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      return new ActivityGenerateMainBinding((CoordinatorLayout) rootView, actionMore, adviewLayout,
          backgroundIsBlack, buttonsArea, generateBtn, generateQr, main, plusLogo, plusNotActive,
          scanBtn, textArea);
    }
    // Example: if plus_logo is missing, id was set to R.id.plus_logo just before the break, so the
    // message ends in package:id/plus_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
