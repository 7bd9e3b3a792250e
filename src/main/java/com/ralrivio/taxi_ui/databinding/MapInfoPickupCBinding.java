/*
 * Holds typed references to the views of the map_info_pickup_c layout: a marker frame, an address
 * container and three text views. The two inflate methods inflate that layout and finish in bind,
 * which resolves each child by id and passes them to the private constructor. Calling bind
 * directly works for a tree inflated by other code, and the resulting instance stays tied to that
 * single tree.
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

public final class MapInfoPickupCBinding implements ViewBinding {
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

  private MapInfoPickupCBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flMarker,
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
  public static MapInfoPickupCBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root has no parent-derived layout
    // params and is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoPickupCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; a non-null parent just lends layout
    // params, and the explicit addView below attaches only when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.map_info_pickup_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoPickupCBinding bind(@NonNull View rootView) {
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

      // All five views were found by this point; the root is cast to RelativeLayout, so a root of
      // any other type makes this throw ClassCastException.
      return new MapInfoPickupCBinding((RelativeLayout) rootView, flMarker, rlAddress, tvA,
          tvAddress, tvPickupPoint);
    }
    // Because id is reassigned before each lookup, it names the failing view: a missing rl_address
    // stops the chain after fl_marker, and the message reports rl_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
