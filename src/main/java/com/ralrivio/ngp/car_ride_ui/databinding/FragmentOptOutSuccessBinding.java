/*
 * Binds the five views of the fragment_opt_out_success layout, under a ConstraintLayout root, to
 * typed fields. Callers either inflate through this type or hand an existing tree to bind. bind
 * returns an instance only when every required view is present, and otherwise throws a
 * NullPointerException naming the first id it could not find.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Created only by bind through the private constructor, so all five public fields are non-null.
 */
public final class FragmentOptOutSuccessBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOptOutDescription;

  @NonNull
  public final TextView tvOptOutTitle;

  private FragmentOptOutSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDismiss, @NonNull ImageView ivBanner, @NonNull TextView tvNote,
      @NonNull TextView tvOptOutDescription, @NonNull TextView tvOptOutTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.ivBanner = ivBanner;
    this.tvNote = tvNote;
    this.tvOptOutDescription = tvOptOutDescription;
    this.tvOptOutTitle = tvOptOutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without container layout parameters.
   */
  @NonNull
  public static FragmentOptOutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptOutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own top view. Attaching happens by
    // hand, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_opt_out_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptOutSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that failed,
    // which the code after the block relies on.
    missingId: {
      id = R.id.btnDismiss;
      Button btnDismiss = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tvNote;
      // Both tvNote and the views after it are looked up by id below rootView. A view of a
      // different type under one of these ids fails the cast rather than the null check.
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvOptOutDescription;
      TextView tvOptOutDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptOutDescription == null) {
        break missingId;
      }

      id = R.id.tvOptOutTitle;
      TextView tvOptOutTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptOutTitle == null) {
        break missingId;
      }

      // Runs only when every lookup found its view. rootView must be a ConstraintLayout or the
      // cast throws.
      return new FragmentOptOutSuccessBinding((ConstraintLayout) rootView, btnDismiss, ivBanner,
          tvNote, tvOptOutDescription, tvOptOutTitle);
    }
    // Gives the missing view's full resource name, for example "<package>:id/tvOptOutTitle" when
    // only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
