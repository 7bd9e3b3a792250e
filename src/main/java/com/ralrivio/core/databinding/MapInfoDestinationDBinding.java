/*
 * Wraps the map_info_destination_d layout in an object whose public final fields point at its six
 * required child views. Inflation always goes through bind, which resolves the children in
 * declaration order and throws as soon as one is not found. The root stays private and is read
 * through getConstraintRoot, with getRoot delegating to it for the ViewBinding contract.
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

public final class MapInfoDestinationDBinding implements ViewBinding {
  /**
   * Reached only through getConstraintRoot and getRoot. Its type comes from the cast in bind, so
   * the layout root has to be a ConstraintLayout.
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
  public final TextView tvAddress;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final ImageView vMarker;

  @NonNull
  public static MapInfoDestinationDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getConstraintRoot();
  }

  /**
   * The view is inflated detached and, if asked, added to parent afterwards. parent may be null
   * only while attachToParent is false.
   */
  @NonNull
  public static MapInfoDestinationDBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.map_info_destination_d, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // A missing child throws here even when the view was already added to parent.
    return bind(view);
  }

  @NonNull
  public ConstraintLayout getConstraintRoot() {
    return rootView;
  }

  private MapInfoDestinationDBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAddressWindow, @NonNull ImageView pickupAddressArrow,
      @NonNull LinearLayout rlAddress, @NonNull TextView tvAddress, @NonNull TextView tvB,
      @NonNull ImageView vMarker) {
    this.rootView = rootView;
    this.cvAddressWindow = cvAddressWindow;
    this.pickupAddressArrow = pickupAddressArrow;
    this.rlAddress = rlAddress;
    this.tvAddress = tvAddress;
    this.tvB = tvB;
    this.vMarker = vMarker;
  }

  /**
   * Children are looked up under rootView, not on rootView itself. Tracing a layout without
   * vMarker: five checks pass, id ends as R.id.vMarker, and the exception names that view.
   */
  @NonNull
  public static MapInfoDestinationDBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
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

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvB;
      TextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.vMarker;
      ImageView vMarker = ViewBindings.findChildViewById(rootView, id);
      if (vMarker == null) {
        break missingId;
      }

      // Reached only with all six views non-null, which is what the @NonNull fields rely on.
      return new MapInfoDestinationDBinding((ConstraintLayout) rootView, cvAddressWindow,
          pickupAddressArrow, rlAddress, tvAddress, tvB, vMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
