/*
 * Binds the item_vehicle_type_and_fare layout, a ConstraintLayout root, to six child views. They
 * are a ConstraintLayout Group, two AppCompat image views, a RecyclerView and two AppCompat text
 * views. Both inflate overloads funnel into bind, which resolves the children one by one and
 * throws a NullPointerException naming the first missing ID. Every public field is therefore
 * non-null once an instance exists.
 */
package com.ralrivio.taxi_ui.databinding;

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

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVehicleTypeAndFareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group draws nothing itself. It applies its visibility and elevation to the views it
   * references in the layout, so toggling it shows or hides them together.
   */
  @NonNull
  public final Group rideDetailGroup;

  @NonNull
  public final AppCompatImageView infoBookingIcon;

  @NonNull
  public final AppCompatImageView wheelchairIcon;

  /**
   * Only the RecyclerView is exposed here. It gets no adapter or layout manager in this class, so
   * it shows no items until a caller sets them.
   */
  @NonNull
  public final RecyclerView fares;

  @NonNull
  public final AppCompatTextView rideDetails;

  @NonNull
  public final AppCompatTextView vehicleType;

  private ItemVehicleTypeAndFareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupRideDetailBooking, @NonNull AppCompatImageView infoBookingIcon,
      @NonNull AppCompatImageView wheelchairIcon, @NonNull RecyclerView fares,
      @NonNull AppCompatTextView rideDetails, @NonNull AppCompatTextView vehicleType) {
    this.rootView = rootView;
    // The Group from group_ride_detail_booking is stored as rideDetailGroup. It is the only field
    // whose name differs from its constructor parameter.
    this.rideDetailGroup = groupRideDetailBooking;
    this.infoBookingIcon = infoBookingIcon;
    this.wheelchairIcon = wheelchairIcon;
    this.fares = fares;
    this.rideDetails = rideDetails;
    this.vehicleType = vehicleType;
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
    // parent supplies layout params while attach stays false. A true attachToParent then adds the
    // view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vehicle_type_and_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleTypeAndFareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_ride_detail_booking;
      Group groupRideDetailBooking = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupRideDetailBooking == null) {
        break missingId;
      }

      id = R.id.iv_info_booking;
      // The cast needs the inflated view to be an AppCompatImageView. A plain ImageView under this
      // ID would throw ClassCastException instead of the missing-ID error.
      AppCompatImageView infoBookingIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoBookingIcon == null) {
        break missingId;
      }

      id = R.id.iv_wheelchair;
      AppCompatImageView wheelchairIcon =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (wheelchairIcon == null) {
        break missingId;
      }

      id = R.id.rv_fares;
      RecyclerView fares = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fares == null) {
        break missingId;
      }

      id = R.id.tv_ride_details;
      AppCompatTextView rideDetails =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rideDetails == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_type;
      AppCompatTextView vehicleType =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleType == null) {
        break missingId;
      }

      return new ItemVehicleTypeAndFareBinding((ConstraintLayout) rootView, groupRideDetailBooking,
          infoBookingIcon, wheelchairIcon, fares, rideDetails, vehicleType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
