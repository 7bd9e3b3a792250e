/*
 * Binds the active-booking driver-info layout to typed fields, so callers reach the driver photo,
 * name, vehicle text views, icon row and two plain views without repeated id lookups. Either
 * inflate overload loads the layout and passes its root to bind. bind looks up every required
 * child by id and then either builds an instance or throws, naming the first id it could not find.
 * All fields are final and set once through the private constructor, so instances come only from
 * bind.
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

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDriverInfoActiveBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDriverPhoto;

  @NonNull
  public final ConstraintLayout layoutDriver;

  @NonNull
  public final LinearLayout llicons;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvVehicleDetails;

  @NonNull
  public final TextView tvVehicleNumber;

  @NonNull
  public final View vProtect;

  @NonNull
  public final View vProtectChild;

  private LayoutDriverInfoActiveBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDriverPhoto, @NonNull ConstraintLayout layoutDriver,
      @NonNull LinearLayout llicons, @NonNull TextView tvDriverName,
      @NonNull TextView tvVehicleDetails, @NonNull TextView tvVehicleNumber,
      @NonNull View vProtect, @NonNull View vProtectChild) {
    this.rootView = rootView;
    this.ivDriverPhoto = ivDriverPhoto;
    this.layoutDriver = layoutDriver;
    this.llicons = llicons;
    this.tvDriverName = tvDriverName;
    this.tvVehicleDetails = tvVehicleDetails;
    this.tvVehicleNumber = tvVehicleNumber;
    this.vProtect = vProtect;
    this.vProtectChild = vProtectChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDriverInfoActiveBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view gets no parent layout params and is not attached, so
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriverInfoActiveBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; false stops it
    // attaching here, so the addView below is the only place the view is attached.
    View root = inflater.inflate(R.layout.layout_driver_info_active_booking, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDriverInfoActiveBookingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found. For example, if tvVehicleDetails is absent, the first four lookups pass, id is
    // R.id.tvVehicleDetails at the break, and the exception names that resource.
    missingId: {
      id = R.id.ivDriverPhoto;
      AppCompatImageView ivDriverPhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDriverPhoto == null) {
        break missingId;
      }

      id = R.id.layoutDriver;
      ConstraintLayout layoutDriver = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDriver == null) {
        break missingId;
      }

      id = R.id.llicons;
      LinearLayout llicons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llicons == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvVehicleDetails;
      TextView tvVehicleDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleDetails == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      TextView tvVehicleNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.v_protect;
      // Kept as a plain View with no cast, so the layout may use any view type for this id.
      View vProtect = ViewBindings.findChildViewById(rootView, id);
      if (vProtect == null) {
        break missingId;
      }

      id = R.id.v_protect_child;
      View vProtectChild = ViewBindings.findChildViewById(rootView, id);
      if (vProtectChild == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // every child was found.
      return new LayoutDriverInfoActiveBookingBinding((ConstraintLayout) rootView, ivDriverPhoto,
          layoutDriver, llicons, tvDriverName, tvVehicleDetails, tvVehicleNumber, vProtect,
          vProtectChild);
    }
    // Turns the numeric id into its resource name, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
