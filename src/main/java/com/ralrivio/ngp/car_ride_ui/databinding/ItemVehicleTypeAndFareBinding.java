/*
 * Binds the item_vehicle_type_and_fare layout: a ConstraintLayout root with a vehicle-type label,
 * ride-details text, an info icon, a nested RecyclerView for fares, a bottom line view and a
 * constraint Group. bind resolves all six children in field order and throws on the first missing
 * one. inflate only creates the view tree and delegates to bind. A ConstraintLayout Group applies
 * its visibility to the views it references in the layout XML, so setting it on
 * groupRideDetailBooking changes those views together.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class ItemVehicleTypeAndFareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupRideDetailBooking;

  @NonNull
  public final AppCompatImageView ivInfoBooking;

  /**
   * Nothing here configures rvFares; it is handed out as found in the layout.
   */
  @NonNull
  public final RecyclerView rvFares;

  @NonNull
  public final AppCompatTextView tvRideDetails;

  @NonNull
  public final AppCompatTextView tvVehicleType;

  /**
   * Typed as plain View, so any view class placed under v_bottom_line satisfies the lookup.
   */
  @NonNull
  public final View vBottomLine;

  private ItemVehicleTypeAndFareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupRideDetailBooking, @NonNull AppCompatImageView ivInfoBooking,
      @NonNull RecyclerView rvFares, @NonNull AppCompatTextView tvRideDetails,
      @NonNull AppCompatTextView tvVehicleType, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.groupRideDetailBooking = groupRideDetailBooking;
    this.ivInfoBooking = ivInfoBooking;
    this.rvFares = rvFares;
    this.tvRideDetails = tvRideDetails;
    this.tvVehicleType = tvVehicleType;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleTypeAndFareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleTypeAndFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only for layout params; the view is attached by hand so bind gets the layout
    // root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vehicle_type_and_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleTypeAndFareBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups begin with the Group, so a layout missing several children reports
      // group_ride_detail_booking first.
      id = R.id.group_ride_detail_booking;
      Group groupRideDetailBooking = ViewBindings.findChildViewById(rootView, id);
      if (groupRideDetailBooking == null) {
        break missingId;
      }

      id = R.id.iv_info_booking;
      AppCompatImageView ivInfoBooking = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoBooking == null) {
        break missingId;
      }

      id = R.id.rvFares;
      RecyclerView rvFares = ViewBindings.findChildViewById(rootView, id);
      if (rvFares == null) {
        break missingId;
      }

      id = R.id.tvRideDetails;
      AppCompatTextView tvRideDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvRideDetails == null) {
        break missingId;
      }

      id = R.id.tvVehicleType;
      AppCompatTextView tvVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleType == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six lookups pass.
      return new ItemVehicleTypeAndFareBinding((ConstraintLayout) rootView,
          groupRideDetailBooking, ivInfoBooking, rvFares, tvRideDetails, tvVehicleType,
          vBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
