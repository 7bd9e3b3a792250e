/*
 * Gives typed access to the driver details shown during an active booking: photo, name, vehicle
 * text, an icon row and two plain protect views. bind looks up all eight children by id, and the
 * constructor stores them with the root. Unlike the layouts that reuse their root as a field,
 * layoutDriver here is a separate child found by id. A missing child makes bind throw instead of
 * returning a holder.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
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

  /**
   * This field is kept as a plain View, so callers can use only View methods such as visibility
   * unless they cast it themselves.
   */
  @NonNull
  public final View vProtect;

  @NonNull
  public final View vProtectChild;

  private LayoutDriverInfoActiveBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDriverPhoto, @NonNull ConstraintLayout layoutDriver,
      @NonNull LinearLayout llicons, @NonNull TextView tvDriverName,
      @NonNull TextView tvVehicleDetails, @NonNull TextView tvVehicleNumber, @NonNull View vProtect,
      @NonNull View vProtectChild) {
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDriverInfoActiveBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that bind receives the layout root. addView then attaches it only on
   * request, which needs a non-null parent.
   */
  @NonNull
  public static LayoutDriverInfoActiveBookingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_driver_info_active_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other layouts, bind never casts the root before the lookups. A root that is not a
   * ConstraintLayout is rejected only at the constructor call, after all eight children are found.
   */
  @NonNull
  public static LayoutDriverInfoActiveBookingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ivDriverPhoto;
      // This lookup casts to AppCompatImageView, so a plain ImageView under this id fails with a
      // ClassCastException rather than the missing-id error.
      AppCompatImageView ivDriverPhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDriverPhoto == null) {
        break missingId;
      }

      id = R.id.layoutDriver;
      // This is a child lookup, not the root, so the layout needs a ConstraintLayout with this id
      // inside the root.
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

      id = R.id.vProtect;
      // No cast is applied, so any view type under this id is accepted. Only its absence is
      // checked.
      View vProtect = ViewBindings.findChildViewById(rootView, id);
      if (vProtect == null) {
        break missingId;
      }

      id = R.id.vProtectChild;
      View vProtectChild = ViewBindings.findChildViewById(rootView, id);
      if (vProtectChild == null) {
        break missingId;
      }

      // The root cast happens only here. A wrong root type surfaces as a ClassCastException after
      // every child check has passed.
      return new LayoutDriverInfoActiveBookingBinding((ConstraintLayout) rootView, ivDriverPhoto,
          layoutDriver, llicons, tvDriverName, tvVehicleDetails, tvVehicleNumber, vProtect,
          vProtectChild);
    }
    // getResourceName gives the readable name of the first id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
