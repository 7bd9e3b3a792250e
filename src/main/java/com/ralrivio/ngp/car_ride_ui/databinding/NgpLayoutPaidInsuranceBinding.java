/*
 * Binds an inflated layout whose root is a LinearLayout to typed references: the root itself,
 * exposed both as rootView and as clPaidInsurance, plus four children looked up by id. The inflate
 * methods inflate the layout and pass its root to bind. bind checks each child and either calls
 * the private constructor or throws with the first absent id.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;
import com.google.android.material.button.MaterialButton;

public final class NgpLayoutPaidInsuranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clPaidInsurance;

  @NonNull
  public final ConstraintLayout clPaidInsuranceInner;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final MaterialButton tvOptInPaid;

  @NonNull
  public final TextView tvPaidDetails;

  private NgpLayoutPaidInsuranceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clPaidInsurance, @NonNull ConstraintLayout clPaidInsuranceInner,
      @NonNull AppCompatImageView iv, @NonNull TextView tvDescription,
      @NonNull MaterialButton tvOptInPaid, @NonNull TextView tvPaidDetails) {
    this.rootView = rootView;
    this.clPaidInsurance = clPaidInsurance;
    this.clPaidInsuranceInner = clPaidInsuranceInner;
    this.iv = iv;
    this.tvDescription = tvDescription;
    this.tvOptInPaid = tvOptInPaid;
    this.tvPaidDetails = tvPaidDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgpLayoutPaidInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgpLayoutPaidInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ngp_layout_paid_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgpLayoutPaidInsuranceBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // clPaidInsurance is the root itself, so it needs no lookup and no id; a root that is not a
      // LinearLayout throws ClassCastException here, before any child is searched.
      LinearLayout clPaidInsurance = (LinearLayout) rootView;

      // Children are checked in the order clPaidInsuranceInner, iv, tvDescription, tvOptInPaid,
      // tvPaidDetails, and the first one absent decides the id reported below.
      id = R.id.clPaidInsuranceInner;
      ConstraintLayout clPaidInsuranceInner = ViewBindings.findChildViewById(rootView, id);
      if (clPaidInsuranceInner == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOptInPaid;
      // The view with this id must be a MaterialButton for the cast to succeed, even though the
      // field is named with a tv prefix.
      MaterialButton tvOptInPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvOptInPaid == null) {
        break missingId;
      }

      id = R.id.tvPaidDetails;
      TextView tvPaidDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidDetails == null) {
        break missingId;
      }

      // rootView and clPaidInsurance refer to the same object, so getRoot() and clPaidInsurance
      // are interchangeable.
      return new NgpLayoutPaidInsuranceBinding((LinearLayout) rootView, clPaidInsurance,
          clPaidInsuranceInner, iv, tvDescription, tvOptInPaid, tvPaidDetails);
    }
    // Runs only after a break; getResourceName gives the full name of the id left in id, and that
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
