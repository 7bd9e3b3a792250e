/*
 * Holds typed references to the views of layout map_info_first_but_last_destination_c: a
 * ConstraintLayout root containing a CardView, a LinearLayout, two TextViews and two ImageViews.
 * Either inflate method creates the layout and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. The holder is built only after every one of the six lookups
 * succeeds.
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

public final class MapInfoFirstButLastDestinationCBinding implements ViewBinding {
  /**
   * The root stays private, and getRoot is the only way out for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned once in the constructor from the view bind found, so these fields are non-null and
   * never change.
   */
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

  private MapInfoFirstButLastDestinationCBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoFirstButLastDestinationCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater gives the root that parent's layout parameters; attaching is
   * then done by addView, so parent cannot be null when attachToParent is true.
   */
  @NonNull
  public static MapInfoFirstButLastDestinationCBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_info_first_but_last_destination_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoFirstButLastDestinationCBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Children are searched in declaration order, with id updated before each search. For example,
    // a layout lacking only vMarker passes five lookups, then breaks with id set to R.id.vMarker,
    // and that resource name ends up in the exception text.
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

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new MapInfoFirstButLastDestinationCBinding((ConstraintLayout) rootView, cvAddressWindow,
          pickupAddressArrow, rlAddress, tvAddress, tvB, vMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
