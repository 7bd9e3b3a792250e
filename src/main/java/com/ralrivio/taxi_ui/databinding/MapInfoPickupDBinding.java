/*
 * Exposes the views of the map_info_pickup_d layout as non-null fields: a marker frame, an address
 * container and three text views. Either inflate method inflates that layout and passes the root
 * to bind, which fetches the five children by id, in order, and calls the private constructor with
 * them. bind can be applied to a tree inflated elsewhere, and the binding refers only to views of
 * that tree.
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

public final class MapInfoPickupDBinding implements ViewBinding {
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

  private MapInfoPickupDBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flMarker,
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
  public static MapInfoPickupDBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and does not attach, leaving the root without container layout params and
    // outside any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoPickupDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; parent, if given, only determines layout params,
    // and the later addView performs the attach, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.map_info_pickup_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoPickupDBinding bind(@NonNull View rootView) {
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

      // Executed only after every lookup succeeded; casting the root to RelativeLayout throws
      // ClassCastException if the tree's root is another view type.
      return new MapInfoPickupDBinding((RelativeLayout) rootView, flMarker, rlAddress, tvA,
          tvAddress, tvPickupPoint);
    }
    // id ends up as the id whose lookup returned null; for example, if only tv_pickup_point is
    // missing, the four earlier lookups succeed and the message names tv_pickup_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
