/*
 * Wraps the inflated opt-in layout and gives typed access to its two children: a
 * LinearLayoutCompat root holding a child-on-board banner and a nested paid-insurance layout.
 * Callers either inflate the layout through one of the inflate overloads, which end in bind, or
 * call bind directly on a root they already have. bind looks up each child by ID and wraps the
 * insurance view in its own binding, so a missing child fails at bind time and not on later field
 * access.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;
import com.ralrivio.ngp.car_ride_ui.ui.custom.view.ChildOnBoardBanner;

public final class ViewNgpOptInBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ChildOnBoardBanner vChildOnBoard;

  @NonNull
  public final NgpLayoutPaidInsuranceBinding vPaidInsurance;

  private ViewNgpOptInBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ChildOnBoardBanner vChildOnBoard,
      @NonNull NgpLayoutPaidInsuranceBinding vPaidInsurance) {
    this.rootView = rootView;
    this.vChildOnBoard = vChildOnBoard;
    this.vPaidInsurance = vPaidInsurance;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNgpOptInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNgpOptInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent is used only to build layout params, and the
    // view is added by hand afterwards. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.view_ngp_opt_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNgpOptInBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so a missing view can be reported by name.
    int id;
    // The labelled block is left at the first child that is not found, so the code after it runs
    // only on failure and names the ID last stored in id.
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
      NgpLayoutPaidInsuranceBinding binding_vPaidInsurance = NgpLayoutPaidInsuranceBinding.bind(vPaidInsurance);

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ViewNgpOptInBinding((LinearLayoutCompat) rootView, vChildOnBoard,
          binding_vPaidInsurance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
