/*
 * Binds the EULA setup screen's layout to typed fields. inflate builds the view tree from the
 * layout resource. bind then finds a checkbox, three buttons, a progress indicator and a WebEngine
 * and hands them to the private constructor. Since bind is the only way to create an instance,
 * every public view field is non-null once the object exists.
 */
package com.quanoro.application.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quanoro.application.R;
import com.quanoro.lib.webengine.WebEngine;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivitySetupEulaMainBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCheckBox checkEula;

  @NonNull
  public final MaterialButton complete;

  @NonNull
  public final MaterialButton privacyPolicy;

  @NonNull
  public final CircularProgressIndicator progressbar;

  @NonNull
  public final MaterialButton termsOfUse;

  @NonNull
  public final WebEngine webView;

  private ActivitySetupEulaMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCheckBox checkEula, @NonNull MaterialButton complete,
      @NonNull MaterialButton privacyPolicy, @NonNull CircularProgressIndicator progressbar,
      @NonNull MaterialButton termsOfUse, @NonNull WebEngine webView) {
    this.rootView = rootView;
    this.checkEula = checkEula;
    this.complete = complete;
    this.privacyPolicy = privacyPolicy;
    this.progressbar = progressbar;
    this.termsOfUse = termsOfUse;
    this.webView = webView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupEulaMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupEulaMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching is requested, so the parent only supplies layout
    // params; the view is added on the next step, before bind. A true attachToParent with a null
    // parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_setup_eula_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupEulaMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Lookups run in field order, and the first miss jumps past the return to the throw. For
    // example, if check_eula is found but complete is not, id still holds R.id.complete and the
    // message names that view.
    missingId: {
      id = R.id.check_eula;
      MaterialCheckBox checkEula = ViewBindings.findChildViewById(rootView, id);
      if (checkEula == null) {
        break missingId;
      }

      id = R.id.complete;
      MaterialButton complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      MaterialButton privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progressbar;
      CircularProgressIndicator progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      MaterialButton termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.webView;
      WebEngine webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CoordinatorLayout, even when every
      // child view was found.
      return new ActivitySetupEulaMainBinding((CoordinatorLayout) rootView, checkEula, complete,
          privacyPolicy, progressbar, termsOfUse, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
