/*
 * Binds the update screen's layout to typed fields for an app icon, app name, two changelog text
 * views and two buttons. The flow is inflate, then bind, then the private constructor, so an
 * instance exists only when all six views were found. Callers show getRoot and fill or wire the
 * children through the public fields.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityUpdateBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ShapeableImageView appIcon;

  @NonNull
  public final MaterialTextView appName;

  @NonNull
  public final MaterialTextView changelogTitle;

  @NonNull
  public final MaterialTextView changelogTxt;

  @NonNull
  public final MaterialButton laterOrCloseBtn;

  @NonNull
  public final MaterialButton updateBtn;

  private ActivityUpdateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShapeableImageView appIcon, @NonNull MaterialTextView appName,
      @NonNull MaterialTextView changelogTitle, @NonNull MaterialTextView changelogTxt,
      @NonNull MaterialButton laterOrCloseBtn, @NonNull MaterialButton updateBtn) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.changelogTitle = changelogTitle;
    this.changelogTxt = changelogTxt;
    this.laterOrCloseBtn = laterOrCloseBtn;
    this.updateBtn = updateBtn;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; a supplied parent only shapes the layout
    // params, and the addView below does the attaching. Passing attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Checks appIcon first and updateBtn last. A layout lacking both appName and update_btn
    // reports appName, because the block exits at the first null.
    missingId: {
      id = R.id.appIcon;
      ShapeableImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      MaterialTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.changelog_title;
      MaterialTextView changelogTitle = ViewBindings.findChildViewById(rootView, id);
      if (changelogTitle == null) {
        break missingId;
      }

      id = R.id.changelog_txt;
      MaterialTextView changelogTxt = ViewBindings.findChildViewById(rootView, id);
      if (changelogTxt == null) {
        break missingId;
      }

      id = R.id.later_or_close_btn;
      MaterialButton laterOrCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterOrCloseBtn == null) {
        break missingId;
      }

      id = R.id.update_btn;
      MaterialButton updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another class raises ClassCastException
      // after all lookups succeed.
      return new ActivityUpdateBinding((CoordinatorLayout) rootView, appIcon, appName,
          changelogTitle, changelogTxt, laterOrCloseBtn, updateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
