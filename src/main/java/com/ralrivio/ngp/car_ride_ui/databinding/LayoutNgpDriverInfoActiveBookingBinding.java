/*
 * Binds the NGP variant of the active-booking driver-info layout to typed fields for the driver
 * photo, name, vehicle text views, icon row and two plain views. The inflate overloads load that
 * layout and forward its root to bind. bind finds each required child in a fixed order and returns
 * a filled instance, or throws as soon as one id has no matching view. Its fields match the
 * non-NGP driver-info binding one for one, but it inflates a different layout resource.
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

public final class LayoutNgpDriverInfoActiveBookingBinding implements ViewBinding {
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

  private LayoutNgpDriverInfoActiveBookingBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutNgpDriverInfoActiveBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form neither gives the view parent layout params nor attaches it, so the
    // caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNgpDriverInfoActiveBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflater from adding the view, and the parent
    // only shapes the layout params; attachment happens solely through addView below.
    View root = inflater.inflate(R.layout.layout_ngp_driver_info_active_booking, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNgpDriverInfoActiveBookingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // A break jumps past the return to the throw below, and id still holds the id last tried. For
    // example, if v_protect is missing, the six earlier lookups succeed and the message reports
    // v_protect.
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
      // No cast is applied, so any view type with this id satisfies the binding.
      View vProtect = ViewBindings.findChildViewById(rootView, id);
      if (vProtect == null) {
        break missingId;
      }

      id = R.id.v_protect_child;
      View vProtectChild = ViewBindings.findChildViewById(rootView, id);
      if (vProtectChild == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new LayoutNgpDriverInfoActiveBookingBinding((ConstraintLayout) rootView, ivDriverPhoto,
          layoutDriver, llicons, tvDriverName, tvVehicleDetails, tvVehicleNumber, vProtect,
          vProtectChild);
    }
    // The resource name makes the failure readable; the id variable always holds the lookup that
    // broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
