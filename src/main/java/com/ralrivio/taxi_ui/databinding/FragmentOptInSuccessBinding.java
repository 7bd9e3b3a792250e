/*
 * Binds the fragment_opt_in_success layout to typed, final references: a ConstraintLayout root,
 * one Button, one ImageView and three TextViews. Both inflate overloads end in bind, and bind is
 * the only caller of the private constructor, so an instance exists only when all five children
 * were found. Callers either inflate the layout through this class or hand an already inflated
 * view to bind, then read the public fields and show getRoot.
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

public final class FragmentOptInSuccessBinding implements ViewBinding {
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

  /**
   * Called only from bind after every lookup succeeded, so none of the fields is ever null.
   */
  private FragmentOptInSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDismiss,
      @NonNull ImageView ivBanner, @NonNull TextView tvAccidentCoverage,
      @NonNull TextView tvThankDescription, @NonNull TextView tvThankTitle) {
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


  @NonNull
  public static FragmentOptInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // carries none of a parent's params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than the parent; attaching
    // is done by hand, and attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_opt_in_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptInSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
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

      id = R.id.tv_accident_coverage;
      TextView tvAccidentCoverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentCoverage == null) {
        break missingId;
      }

      id = R.id.tv_thank_description;
      TextView tvThankDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvThankDescription == null) {
        break missingId;
      }

      id = R.id.tv_thank_title;
      TextView tvThankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThankTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentOptInSuccessBinding((ConstraintLayout) rootView, btnDismiss, ivBanner,
          tvAccidentCoverage, tvThankDescription, tvThankTitle);
    }
    // id keeps the value set just before the failed lookup; if btn_dismiss is found but iv_banner
    // is not, the message ends in the full resource name of id/iv_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
