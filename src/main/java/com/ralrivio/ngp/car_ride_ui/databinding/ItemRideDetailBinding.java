/*
 * Provides typed access to the item_ride_detail layout: a LinearLayoutCompat holding an info icon
 * and two AppCompat text views for ride details and vehicle type. Construction goes through bind,
 * reached directly or via inflate, and yields a binding only when all three children are found.
 * The vehicle-type-and-fare binding looks up the same three IDs, iv_info_booking, tvRideDetails
 * and tvVehicleType, so renaming any of them in resources affects both classes.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class ItemRideDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivInfoBooking;

  @NonNull
  public final AppCompatTextView tvRideDetails;

  @NonNull
  public final AppCompatTextView tvVehicleType;

  private ItemRideDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivInfoBooking, @NonNull AppCompatTextView tvRideDetails,
      @NonNull AppCompatTextView tvVehicleType) {
    this.rootView = rootView;
    this.ivInfoBooking = ivInfoBooking;
    this.tvRideDetails = tvRideDetails;
    this.tvVehicleType = tvVehicleType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached view; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; the manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ride_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The resource ID uses the underscore form iv_info_booking while the field is ivInfoBooking;
      // a change to the ID in the layout must be matched here.
      id = R.id.iv_info_booking;
      AppCompatImageView ivInfoBooking = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoBooking == null) {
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

      // The cast relies on the layout's root being a LinearLayoutCompat, which is also the type
      // getRoot returns.
      return new ItemRideDetailBinding((LinearLayoutCompat) rootView, ivInfoBooking, tvRideDetails,
          tvVehicleType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
