/*
 * Binds a dialog layout rooted in a RelativeLayout to eight child views: two ImageViews, an inner
 * RelativeLayout and five TextViews. Either inflate overload inflates the layout and passes it to
 * bind, which resolves the children once in a fixed order and hands them to the private
 * constructor. When any child is missing, bind throws a NullPointerException naming it, so no
 * partly filled binding is ever returned.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogStreethailPairSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDriverFound;

  @NonNull
  public final ImageView ivVehicleType;

  /**
   * A RelativeLayout distinct from the root: it is found by its own id among rootView's
   * descendants, while the root itself is held in rootView.
   */
  @NonNull
  public final RelativeLayout llDialog;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVehicleDescription;

  @NonNull
  public final TextView tvVehicleDetails;

  @NonNull
  public final TextView tvVehicleNumber;

  /**
   * Only bind calls this constructor, after checking every argument for null.
   */
  private DialogStreethailPairSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDriverFound, @NonNull ImageView ivVehicleType,
      @NonNull RelativeLayout llDialog, @NonNull TextView tvContinue, @NonNull TextView tvTitle,
      @NonNull TextView tvVehicleDescription, @NonNull TextView tvVehicleDetails,
      @NonNull TextView tvVehicleNumber) {
    this.rootView = rootView;
    this.ivDriverFound = ivDriverFound;
    this.ivVehicleType = ivVehicleType;
    this.llDialog = llDialog;
    this.tvContinue = tvContinue;
    this.tvTitle = tvTitle;
    this.tvVehicleDescription = tvVehicleDescription;
    this.tvVehicleDetails = tvVehicleDetails;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreethailPairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params built from its XML
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreethailPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching later lets the inflater build the root's layout params
    // for that parent; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.dialog_streethail_pair_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStreethailPairSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child view in order and stops at the first one missing.
    int id;
    // Because each step stores its id before looking up, a break leaves id on the failed lookup:
    // with the first seven found and tvVehicleNumber absent, the message names
    // R.id.tvVehicleNumber.
    missingId: {
      id = R.id.ivDriverFound;
      ImageView ivDriverFound = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverFound == null) {
        break missingId;
      }

      id = R.id.ivVehicleType;
      ImageView ivVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleType == null) {
        break missingId;
      }

      id = R.id.llDialog;
      RelativeLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVehicleDescription;
      TextView tvVehicleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleDescription == null) {
        break missingId;
      }

      id = R.id.tvVehicleDetails;
      TextView tvVehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleDetails == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout, even though
      // all eight children were found.
      return new DialogStreethailPairSuccessBinding((RelativeLayout) rootView, ivDriverFound,
          ivVehicleType, llDialog, tvContinue, tvTitle, tvVehicleDescription, tvVehicleDetails,
          tvVehicleNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
