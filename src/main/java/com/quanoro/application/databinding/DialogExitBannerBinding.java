/*
 * Binds the exit banner dialog's layout: a CoordinatorLayout root holding one AdView. inflate
 * creates the tree, and bind makes sure the banner view is present before the binding is built.
 * Callers reach the ad view through exitBanner and show the dialog using getRoot.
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
import com.google.android.gms.ads.AdView;

public final class DialogExitBannerBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView exitBanner;

  private DialogExitBannerBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView exitBanner) {
    this.rootView = rootView;
    this.exitBanner = exitBanner;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params; the explicit addView that follows is the one
    // attaching step, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBannerBinding bind(@NonNull View rootView) {
    int id;
    // The only way out of this block without returning is a missing exit_banner. In that case
    // getResourceName turns its numeric id into a readable name for the exception.
    missingId: {
      id = R.id.exit_banner;
      AdView exitBanner = ViewBindings.findChildViewById(rootView, id);
      if (exitBanner == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the layout's root is not a
      // CoordinatorLayout.
      return new DialogExitBannerBinding((CoordinatorLayout) rootView, exitBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
