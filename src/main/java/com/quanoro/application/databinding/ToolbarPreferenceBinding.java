/*
 * Binds the toolbar preference layout: an AppBarLayout root, an optional CollapsingToolbarLayout
 * and a required MaterialToolbar. bind uses the root itself as appbar, looks up the collapsing
 * toolbar without requiring it, and fails only when the toolbar is missing. Callers should
 * null-check collapsingToolbar before use, while the other fields are always set.
 */
package com.quanoro.application.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanoro.application.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarPreferenceBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialToolbar toolbar;

  private ToolbarPreferenceBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @Nullable CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned app bar itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below is the only attaching step, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong class throws ClassCastException
      // even if the toolbar exists.
      AppBarLayout appbar = (AppBarLayout) rootView;
      // The collapsing toolbar is optional, so it may be null.
      CollapsingToolbarLayout collapsingToolbar =
          ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);

      // The collapsing toolbar lookup never sets id, so only the toolbar's id can appear in the
      // exception message.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // collapsingToolbar is passed through as found and may be null here.
      return new ToolbarPreferenceBinding((AppBarLayout) rootView, appbar, collapsingToolbar,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
