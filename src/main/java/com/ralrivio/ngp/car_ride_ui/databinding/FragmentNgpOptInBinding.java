/*
 * Binds the opt-in layout's two children: a ChildOnBoardBanner view and an included paid-insurance
 * layout, which gets its own nested binding. inflate builds R.layout.fragment_ngp_opt_in and
 * passes the root to bind. bind requires both children and fails with an exception naming the
 * first missing ID.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;
import com.ralrivio.ngp.car_ride_ui.ui.custom.view.ChildOnBoardBanner;

public final class FragmentNgpOptInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChildOnBoardBanner vChildOnBoard;

  /**
   * The included layout is exposed as its own binding object rather than as a View. bind creates
   * it from the child with ID vPaidInsurance.
   */
  @NonNull
  public final NgpLayoutPaidInsuranceBinding vPaidInsurance;

  private FragmentNgpOptInBinding(@NonNull LinearLayout rootView,
      @NonNull ChildOnBoardBanner vChildOnBoard,
      @NonNull NgpLayoutPaidInsuranceBinding vPaidInsurance) {
    this.rootView = rootView;
    this.vChildOnBoard = vChildOnBoard;
    this.vPaidInsurance = vPaidInsurance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNgpOptInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNgpOptInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other binding, attaching is done separately so that bind receives the layout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ngp_opt_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNgpOptInBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.vChildOnBoard;
      ChildOnBoardBanner vChildOnBoard = ViewBindings.findChildViewById(rootView, id);
      if (vChildOnBoard == null) {
        break missingId;
      }

      id = R.id.vPaidInsurance;
      View vPaidInsurance = ViewBindings.findChildViewById(rootView, id);
      if (vPaidInsurance == null) {
        break missingId;
      }
      // The include is found as a plain View and handed to the nested bind. Any checks on its own
      // children happen there, only after this method has confirmed that the include exists.
      NgpLayoutPaidInsuranceBinding binding_vPaidInsurance = NgpLayoutPaidInsuranceBinding.bind(vPaidInsurance);

      // The root is cast to LinearLayout, so bind needs a view whose root is a LinearLayout.
      return new FragmentNgpOptInBinding((LinearLayout) rootView, vChildOnBoard,
          binding_vPaidInsurance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
