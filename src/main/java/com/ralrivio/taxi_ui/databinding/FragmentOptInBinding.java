/*
 * Binds the fragment_opt_in layout, a LinearLayout root holding a ChildOnBoardBanner view and an
 * included layout. bind requires both ids, wraps the included layout's root in
 * LayoutPaidInsuranceBinding and returns the binding. If either id is missing, bind throws with
 * the name of the first one it did not find.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ralrivio.taxi_ui.booking.ChildOnBoardBanner;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOptInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChildOnBoardBanner onBoardBanner;

  /**
   * A nested binding of the included layout, not a View; the included layout's children are
   * reached through it.
   */
  @NonNull
  public final LayoutPaidInsuranceBinding paidInsurance;

  private FragmentOptInBinding(@NonNull LinearLayout rootView,
      @NonNull ChildOnBoardBanner onBoardBanner,
      @NonNull LayoutPaidInsuranceBinding paidInsurance) {
    this.rootView = rootView;
    this.onBoardBanner = onBoardBanner;
    this.paidInsurance = paidInsurance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptInBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind needs; attaching, if
    // asked for, is done afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_opt_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.vChildOnBoard;
      // ChildOnBoardBanner is an app view class, so the view under R.id.vChildOnBoard must be that
      // class for the cast to pass.
      ChildOnBoardBanner onBoardBanner = (ChildOnBoardBanner) ViewBindings.findChildViewById(rootView, id);
      if (onBoardBanner == null) {
        break missingId;
      }

      id = R.id.vPaidInsurance;
      // Fetched as a plain View and null-checked before the nested bind, so a missing include is
      // reported by this method under vPaidInsurance.
      View paidInsurance = ViewBindings.findChildViewById(rootView, id);
      if (paidInsurance == null) {
        break missingId;
      }
      LayoutPaidInsuranceBinding binding__paidInsurance = LayoutPaidInsuranceBinding.bind(paidInsurance);

      return new FragmentOptInBinding((LinearLayout) rootView, onBoardBanner,
          binding__paidInsurance);
    }
    // Only two ids can appear here: vChildOnBoard, or vPaidInsurance when the banner was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
