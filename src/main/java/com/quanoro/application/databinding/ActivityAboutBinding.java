/*
 * Binds the about screen layout to typed view references. inflate builds the view tree from
 * R.layout.activity_about and passes it to bind, which looks up each child by id and hands the
 * results to the private constructor. Only text_version_name must be present: bind throws when it
 * is missing, while the other lookups may leave their fields null.
 */
package com.quanoro.application.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.quanoro.application.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It must be a CoordinatorLayout, because bind casts it to that type
   * before the constructor runs.
   */
  private final CoordinatorLayout rootView;

  /**
   * Null when the layout has no facebook view. The same holds for every field below except
   * textVersionName, so callers must check these fields before using them.
   */
  public final FloatingActionButton facebook;

  public final FloatingActionButton instagram;

  public final MaterialButton otherSettings;

  public final FloatingActionButton signal;

  public final LinearLayout signalQr;

  /**
   * Never null once a binding exists, because bind throws before construction when this view is
   * missing.
   */
  public final MaterialTextView textVersionName;

  public final FloatingActionButton threads;

  public final FloatingActionButton whatsapp;

  public final FloatingActionButton x;

  public final FloatingActionButton youtube;

  private ActivityAboutBinding(CoordinatorLayout rootView, FloatingActionButton facebook,
      FloatingActionButton instagram, MaterialButton otherSettings, FloatingActionButton signal,
      LinearLayout signalQr, MaterialTextView textVersionName, FloatingActionButton threads,
      FloatingActionButton whatsapp, FloatingActionButton x, FloatingActionButton youtube) {
    this.rootView = rootView;
    this.facebook = facebook;
    this.instagram = instagram;
    this.otherSettings = otherSettings;
    this.signal = signal;
    this.signalQr = signalQr;
    this.textVersionName = textVersionName;
    this.threads = threads;
    this.whatsapp = whatsapp;
    this.x = x;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching happens just below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Only the version text is required; the other views may be absent.
    int id;
    // Each lookup stores its id in id first, so after a break id names the view that was missing.
    // The break skips the construction and falls through to the throw.
    missingId: {
      id = R.id.facebook;
      FloatingActionButton facebook = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);

      id = R.id.instagram;
      FloatingActionButton instagram = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);

      id = R.id.other_settings;
      MaterialButton otherSettings = (MaterialButton) ViewBindings.findChildViewById(rootView, id);

      id = R.id.signal;
      FloatingActionButton signal = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);

      id = R.id.signalQr;
      LinearLayout signalQr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.text_version_name;
      MaterialTextView textVersionName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textVersionName == null) {
        break missingId;
      }

      id = R.id.threads;
      FloatingActionButton threads = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);

      id = R.id.whatsapp;
      FloatingActionButton whatsapp = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);

      id = R.id.x;
      FloatingActionButton x = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);

      id = R.id.youtube;
      FloatingActionButton youtube = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);

      return new ActivityAboutBinding((CoordinatorLayout) rootView, facebook, instagram,
          otherSettings, signal, signalQr, textVersionName, threads, whatsapp, x, youtube);
    }
    // For example, when text_version_name is absent, id still holds R.id.text_version_name, and
    // the message ends in the full resource name, package:id/text_version_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
