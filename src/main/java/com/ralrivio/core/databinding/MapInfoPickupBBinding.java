/*
 * Binds the map_info_pickup_b layout. Both inflate overloads create the view tree and pass its
 * root to bind, which finds six child views by id in a fixed order. bind hands them to the private
 * constructor only if none is missing, so every instance has all fields set. The fields are final,
 * and getRoot always gives back the root bind received.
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

public final class MapInfoPickupBBinding implements ViewBinding {
  /**
   * Held privately and exposed only via getRoot.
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
  public static MapInfoPickupBBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout's root params from XML are not applied, and the returned view is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoPickupBBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag makes inflate return the layout root instead of parent, so bind receives the
    // view it expects. parent still supplies layout params.
    View view = inflater.inflate(R.layout.map_info_pickup_b, parent, false);
    // Callers asking for attachment must supply a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private MapInfoPickupBBinding(@NonNull ConstraintLayout rootView,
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
  public static MapInfoPickupBBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step writes id before searching, so a break leaves id pointing at the first view not
      // found and skips all later lookups. For example, a layout lacking rlAddress exits here with
      // id equal to R.id.rlAddress, before tvA is checked.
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new MapInfoPickupBBinding((ConstraintLayout) rootView, cvAddressWindow,
          pickupAddressArrow, rlAddress, tvA, tvAddress, vMarker);
    }
    // The missing view's id is turned into its resource name and reported in a thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
