/*
 * Provides non-null, typed fields for the views of the map_info_pickup_f layout: a marker frame,
 * an address container and three text views. The inflate methods inflate that layout and end in
 * bind, which looks each child up by id in a fixed order and feeds them to the private
 * constructor. bind also serves trees inflated elsewhere, and every instance keeps references into
 * a single view tree.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapInfoPickupFBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMarker;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPickupPoint;

  private MapInfoPickupFBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flMarker,
      @NonNull RelativeLayout rlAddress, @NonNull TextView tvA, @NonNull TextView tvAddress,
      @NonNull TextView tvPickupPoint) {
    this.rootView = rootView;
    this.flMarker = flMarker;
    this.rlAddress = rlAddress;
    this.tvA = tvA;
    this.tvAddress = tvAddress;
    this.tvPickupPoint = tvPickupPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoPickupFBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root has no parent-based layout params and is
    // left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoPickupFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a non-null parent only shapes layout params; attaching
    // happens through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.map_info_pickup_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoPickupFBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fl_marker;
      FrameLayout flMarker = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMarker == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.tv_a;
      TextView tvA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_pickup_point;
      TextView tvPickupPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickupPoint == null) {
        break missingId;
      }

      // Only reached when no lookup returned null; the root is cast to RelativeLayout, which
      // throws ClassCastException for any other root type.
      return new MapInfoPickupFBinding((RelativeLayout) rootView, flMarker, rlAddress, tvA,
          tvAddress, tvPickupPoint);
    }
    // id holds the id of the lookup that failed; if tv_a is the first absent view, fl_marker and
    // rl_address were found and the message names tv_a.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
