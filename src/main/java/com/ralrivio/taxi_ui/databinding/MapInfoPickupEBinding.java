/*
 * Wraps the map_info_pickup_e layout in an object with typed fields for a marker frame, an address
 * container and three text views. Both inflate methods inflate that layout and delegate to bind,
 * which locates each child by id and constructs the instance via the private constructor. bind may
 * also be called on a view tree inflated by other code, and each binding refers to exactly one
 * such tree.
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

public final class MapInfoPickupEBinding implements ViewBinding {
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

  private MapInfoPickupEBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flMarker,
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
  public static MapInfoPickupEBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and attaching is off, so the root is returned detached and without
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoPickupEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false for attaching, so parent only contributes layout params;
    // the addView below attaches when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.map_info_pickup_e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoPickupEBinding bind(@NonNull View rootView) {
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

      // Reached once all five views exist; the root must be a RelativeLayout, as this cast
      // otherwise throws ClassCastException.
      return new MapInfoPickupEBinding((RelativeLayout) rootView, flMarker, rlAddress, tvA,
          tvAddress, tvPickupPoint);
    }
    // Since id is set just before each lookup, it identifies the first absent view; a missing
    // fl_marker ends the chain at once and the message names fl_marker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
