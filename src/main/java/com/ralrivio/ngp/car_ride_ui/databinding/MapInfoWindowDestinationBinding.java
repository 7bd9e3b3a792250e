/*
 * Binds the map_info_window_destination layout, whose ConstraintLayout root holds five required
 * views: cvAddressWindow, ivAdd, rlAddress, tvAddress and tvB. inflate builds the tree and passes
 * its root to bind. bind looks each view up under that root in declaration order, then hands all
 * five to the private constructor. If any lookup returns null, no binding is created and an
 * exception naming that id is thrown instead.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class MapInfoWindowDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAddressWindow;

  @NonNull
  public final AppCompatImageView ivAdd;

  /**
   * Declared as LinearLayout, so the element with this id must be a LinearLayout or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final AppCompatTextView tvB;

  private MapInfoWindowDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAddressWindow, @NonNull AppCompatImageView ivAdd,
      @NonNull LinearLayout rlAddress, @NonNull TextView tvAddress, @NonNull AppCompatTextView tvB) {
    this.rootView = rootView;
    this.cvAddressWindow = cvAddressWindow;
    this.ivAdd = ivAdd;
    this.rlAddress = rlAddress;
    this.tvAddress = tvAddress;
    this.tvB = tvB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoWindowDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes give no layout params; supply them
    // when adding the root elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoWindowDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, which bind casts and wraps;
    // with true it would return parent.
    View root = inflater.inflate(R.layout.map_info_window_destination, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and parent must be non-null when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoWindowDestinationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup first records its id, so a break leaves id on the missing view. Example: if
    // cvAddressWindow, ivAdd and rlAddress are found but tvAddress is not, id stays R.id.tvAddress
    // and tvB is never checked.
    missingId: {
      id = R.id.cvAddressWindow;
      CardView cvAddressWindow = ViewBindings.findChildViewById(rootView, id);
      if (cvAddressWindow == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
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
      // tvB must be an AppCompatTextView, unlike tvAddress, which accepts any TextView.
      AppCompatTextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new MapInfoWindowDestinationBinding((ConstraintLayout) rootView, cvAddressWindow,
          ivAdd, rlAddress, tvAddress, tvB);
    }
    // Reached only through a break; getResourceName gives the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
