/*
 * Gives typed access to the driver-info layout: background, photo, name, rating, vehicle text and
 * a spacing view. LayoutDriverFoundBottomSheetBinding binds it as its driverContainer. bind looks
 * up all nine children by id in a fixed order and builds the holder only when each is found. A
 * missing child makes bind throw a NullPointerException that names it.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivio.taxi_ui.activebooking.customview.WrapWidthTextView;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDriverInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Space view. It draws nothing and only takes up layout room, so it is exposed as a typed
   * field only for access to its layout params or visibility.
   */
  @NonNull
  public final Space centerHorizontal;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivDriverPhoto;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverRating;

  /**
   * This field has the custom WrapWidthTextView type, so the view under this id in the layout must
   * be that class or a subclass.
   */
  @NonNull
  public final WrapWidthTextView tvVehicleDetails;

  @NonNull
  public final TextView tvVehicleNumber;

  @NonNull
  public final View vProtect;

  @NonNull
  public final View vProtectChild;

  private LayoutDriverInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Space centerHorizontal, @NonNull ImageView ivBackground,
      @NonNull ImageView ivDriverPhoto, @NonNull TextView tvDriverName,
      @NonNull TextView tvDriverRating, @NonNull WrapWidthTextView tvVehicleDetails,
      @NonNull TextView tvVehicleNumber, @NonNull View vProtect, @NonNull View vProtectChild) {
    this.rootView = rootView;
    this.centerHorizontal = centerHorizontal;
    this.ivBackground = ivBackground;
    this.ivDriverPhoto = ivDriverPhoto;
    this.tvDriverName = tvDriverName;
    this.tvDriverRating = tvDriverRating;
    this.tvVehicleDetails = tvVehicleDetails;
    this.tvVehicleNumber = tvVehicleNumber;
    this.vProtect = vProtect;
    this.vProtectChild = vProtectChild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDriverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that the returned root is the RelativeLayout itself. A null parent
   * together with attachToParent true throws at addView.
   */
  @NonNull
  public static LayoutDriverInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_driver_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When this runs as part of the bottom sheet's bind, any exception thrown here stops that outer
   * bind too, so the error names the inner id here.
   */
  @NonNull
  public static LayoutDriverInfoBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The root is not cast before the lookups start, so the checks begin directly with the first
      // child.
      id = R.id.centerHorizontal;
      Space centerHorizontal = (Space) ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontal == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivDriverPhoto;
      ImageView ivDriverPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDriverPhoto == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvDriverRating;
      TextView tvDriverRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRating == null) {
        break missingId;
      }

      id = R.id.tvVehicleDetails;
      // A view under this id that is only a plain TextView fails this cast with a
      // ClassCastException, not the missing-id error.
      WrapWidthTextView tvVehicleDetails = (WrapWidthTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleDetails == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      TextView tvVehicleNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.vProtect;
      // vProtect and vProtectChild are accepted as any View type. Only their presence is checked.
      View vProtect = ViewBindings.findChildViewById(rootView, id);
      if (vProtect == null) {
        break missingId;
      }

      id = R.id.vProtectChild;
      View vProtectChild = ViewBindings.findChildViewById(rootView, id);
      if (vProtectChild == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all lookups succeed. A root of another type
      // therefore throws a ClassCastException at this point.
      return new LayoutDriverInfoBinding((RelativeLayout) rootView, centerHorizontal, ivBackground,
          ivDriverPhoto, tvDriverName, tvDriverRating, tvVehicleDetails, tvVehicleNumber, vProtect,
          vProtectChild);
    }
    // The id kept here is the first child id in the lookup order whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
