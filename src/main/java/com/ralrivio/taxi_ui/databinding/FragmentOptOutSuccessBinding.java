/*
 * Binds the fragment_opt_out_success layout to typed, final references: a ConstraintLayout root, a
 * Button, an ImageView and three TextViews. Inflation runs through bind, which checks each child
 * in a fixed order before the private constructor runs, so a returned binding never holds a null
 * view. Callers inflate here or bind an existing view, then use the public fields and getRoot.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class FragmentOptOutSuccessBinding implements ViewBinding {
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

  /**
   * Reached only from bind once all five lookups are non-null.
   */
  private FragmentOptOutSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDismiss,
      @NonNull ImageView ivBanner, @NonNull TextView tvNote, @NonNull TextView tvOptOutDescription,
      @NonNull TextView tvOptOutTitle) {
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


  @NonNull
  public static FragmentOptOutSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptOutSuccessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root; attaching afterwards by hand requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_opt_out_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptOutSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that failed and skips the
    // return below.
    missingId: {
      id = R.id.btn_dismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_opt_out_description;
      TextView tvOptOutDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOptOutDescription == null) {
        break missingId;
      }

      id = R.id.tv_opt_out_title;
      TextView tvOptOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptOutTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentOptOutSuccessBinding((ConstraintLayout) rootView, btnDismiss, ivBanner,
          tvNote, tvOptOutDescription, tvOptOutTitle);
    }
    // For example, with tv_note absent the scan stops there, and the exception names id/tv_note
    // even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
