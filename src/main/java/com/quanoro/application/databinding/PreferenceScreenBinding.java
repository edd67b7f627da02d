/*
 * Binds the preference screen layout: a CoordinatorLayout root with a FrameLayout named
 * fragmentSettings. inflate builds the tree and bind checks that the container exists before
 * building the binding. Callers show getRoot and use the FrameLayout as the place to put the
 * settings content.
 */
package com.quanoro.application.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.quanoro.application.R;

public final class PreferenceScreenBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentSettings;

  private PreferenceScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentSettings) {
    this.rootView = rootView;
    this.fragmentSettings = fragmentSettings;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // The root is the whole screen, while fragmentSettings is only the container inside it.
    return rootView;
  }

  @NonNull
  public static PreferenceScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the addView below handles it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.preference_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceScreenBinding bind(@NonNull View rootView) {
    int id;
    // Holds one lookup, so reaching the throw always means fragment_settings is absent from the
    // layout.
    missingId: {
      id = R.id.fragment_settings;
      FrameLayout fragmentSettings = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettings == null) {
        break missingId;
      }

      // ClassCastException if the layout's root is not a CoordinatorLayout.
      return new PreferenceScreenBinding((CoordinatorLayout) rootView, fragmentSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
