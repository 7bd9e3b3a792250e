/*
 * Binds the map_info_pickup_d layout. Inflation produces a view tree whose root is passed to bind,
 * which looks up six named children in a fixed order. The private constructor runs only after all
 * six are found, so no field of an instance is null. getRoot returns that ConstraintLayout root,
 * and the view fields are final once set.
 */
package com.ralrivio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.core.R;

public final class MapInfoPickupDBinding implements ViewBinding {
  /**
   * Private. Callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAddressWindow;

  @NonNull
  public final ImageView pickupAddressArrow;

  @NonNull
  public final LinearLayout rlAddress;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final ImageView vMarker;

  @NonNull
  public static MapInfoPickupDBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unapplied and returns a detached view.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoPickupDBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root instead of parent. Attaching, if
    // requested, happens in the next step.
    View view = inflater.inflate(R.layout.map_info_pickup_d, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private MapInfoPickupDBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAddressWindow, @NonNull ImageView pickupAddressArrow,
      @NonNull LinearLayout rlAddress, @NonNull TextView tvA, @NonNull TextView tvAddress,
      @NonNull ImageView vMarker) {
    this.rootView = rootView;
    this.cvAddressWindow = cvAddressWindow;
    this.pickupAddressArrow = pickupAddressArrow;
    this.rlAddress = rlAddress;
    this.tvA = tvA;
    this.tvAddress = tvAddress;
    this.vMarker = vMarker;
  }

  @NonNull
  public static MapInfoPickupDBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every search, so the value left at a break is the first missing
      // view's id. For example, if only vMarker is absent, all five earlier lookups succeed and
      // the block exits with id equal to R.id.vMarker.
      id = R.id.cvAddressWindow;
      CardView cvAddressWindow = ViewBindings.findChildViewById(rootView, id);
      if (cvAddressWindow == null) {
        break missingId;
      }

      id = R.id.pickupAddressArrow;
      ImageView pickupAddressArrow = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressArrow == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      LinearLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.tvA;
      TextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.vMarker;
      ImageView vMarker = ViewBindings.findChildViewById(rootView, id);
      if (vMarker == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for any root that is not a ConstraintLayout.
      return new MapInfoPickupDBinding((ConstraintLayout) rootView, cvAddressWindow,
          pickupAddressArrow, rlAddress, tvA, tvAddress, vMarker);
    }
    // The id is converted to its resource name so the thrown NullPointerException names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
