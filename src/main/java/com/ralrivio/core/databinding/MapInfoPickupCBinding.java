/*
 * Binds the map_info_pickup_c layout. inflate creates the views and hands the root to bind, which
 * checks six required children by id in order. bind builds the instance through the private
 * constructor only when every child is found. getRoot returns the ConstraintLayout root, and the
 * six public final view fields stay fixed for the life of the binding.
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

public final class MapInfoPickupCBinding implements ViewBinding {
  /**
   * Only reachable through getRoot.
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
  public static MapInfoPickupCBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout params are not applied, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoPickupCBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the layout root rather than parent, which is what bind expects. parent
    // is used only for layout params.
    View view = inflater.inflate(R.layout.map_info_pickup_c, parent, false);
    // parent must be non-null when attachToParent is true, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private MapInfoPickupCBinding(@NonNull ConstraintLayout rootView,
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
  public static MapInfoPickupCBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the view being searched for, so whichever lookup breaks first leaves its own id
      // behind for the error. For example, a missing pickupAddressArrow ends the block with id
      // equal to R.id.pickupAddressArrow, and the remaining four lookups never run.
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MapInfoPickupCBinding((ConstraintLayout) rootView, cvAddressWindow,
          pickupAddressArrow, rlAddress, tvA, tvAddress, vMarker);
    }
    // The resource name of the missing id goes into the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
