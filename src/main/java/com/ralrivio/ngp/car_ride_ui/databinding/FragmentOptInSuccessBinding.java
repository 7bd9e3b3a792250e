/*
 * Binds the five views of the fragment_opt_in_success layout, under a ConstraintLayout root, to
 * typed fields. The inflate methods create the tree and pass it to bind. bind checks each view in
 * turn and either returns a fully populated binding or throws a NullPointerException naming the
 * first missing id.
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
 * Immutable holder with a private constructor, so every instance comes from bind with non-null
 * fields.
 */
public final class FragmentOptInSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvAccidentCoverage;

  @NonNull
  public final TextView tvThankDescription;

  @NonNull
  public final TextView tvThankTitle;

  private FragmentOptInSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDismiss, @NonNull ImageView ivBanner,
      @NonNull TextView tvAccidentCoverage, @NonNull TextView tvThankDescription,
      @NonNull TextView tvThankTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.ivBanner = ivBanner;
    this.tvAccidentCoverage = tvAccidentCoverage;
    this.tvThankDescription = tvThankDescription;
    this.tvThankTitle = tvThankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is left detached and without parent layout parameters; the caller is responsible for
   * placing it.
   */
  @NonNull
  public static FragmentOptInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root itself. The
    // manual addView below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_opt_in_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptInSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the value that was just
    // searched for, which the error path below turns into a name.
    missingId: {
      // Lookups run in a fixed order, so if several views are absent only the first of them,
      // starting with btnDismiss, is reported.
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

      id = R.id.tvAccidentCoverage;
      TextView tvAccidentCoverage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentCoverage == null) {
        break missingId;
      }

      id = R.id.tvThankDescription;
      TextView tvThankDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThankDescription == null) {
        break missingId;
      }

      id = R.id.tvThankTitle;
      TextView tvThankTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThankTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentOptInSuccessBinding((ConstraintLayout) rootView, btnDismiss, ivBanner,
          tvAccidentCoverage, tvThankDescription, tvThankTitle);
    }
    // Converts the numeric id to its resource name, such as "<package>:id/ivBanner", so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
