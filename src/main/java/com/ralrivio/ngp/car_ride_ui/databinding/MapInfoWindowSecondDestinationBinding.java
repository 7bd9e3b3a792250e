/*
 * Binds the map_info_window_second_destination layout, exposing five required views under a
 * ConstraintLayout root: cvAddressWindow, ivSwap, rlAddress, tvAddress and tvC. Both inflate
 * overloads end in bind. bind finds each view in order and builds the binding only when all five
 * exist; otherwise it throws with the first missing id's resource name. Apart from ivSwap and tvC,
 * the field set matches the first destination binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class MapInfoWindowSecondDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAddressWindow;

  @NonNull
  public final AppCompatImageView ivSwap;

  /**
   * Typed LinearLayout, so an element of another type under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvC;

  private MapInfoWindowSecondDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAddressWindow, @NonNull AppCompatImageView ivSwap,
      @NonNull LinearLayout rlAddress, @NonNull TextView tvAddress, @NonNull TextView tvC) {
    this.rootView = rootView;
    this.cvAddressWindow = cvAddressWindow;
    this.ivSwap = ivSwap;
    this.rlAddress = rlAddress;
    this.tvAddress = tvAddress;
    this.tvC = tvC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoWindowSecondDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoWindowSecondDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root here because attachToRoot is false; passing true would
    // return parent, which bind could not use.
    View root = inflater.inflate(R.layout.map_info_window_second_destination, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true, since the root is added here by
      // hand.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoWindowSecondDestinationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The first missing view ends the block with id still naming it. For example, if only tvC is
    // absent, all four earlier lookups succeed and id is R.id.tvC.
    missingId: {
      id = R.id.cvAddressWindow;
      CardView cvAddressWindow = ViewBindings.findChildViewById(rootView, id);
      if (cvAddressWindow == null) {
        break missingId;
      }

      id = R.id.ivSwap;
      AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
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

      id = R.id.tvC;
      // tvC accepts any TextView, unlike the AppCompatTextView required for tvB in the first
      // destination binding.
      TextView tvC = ViewBindings.findChildViewById(rootView, id);
      if (tvC == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, else ClassCastException.
      return new MapInfoWindowSecondDestinationBinding((ConstraintLayout) rootView, cvAddressWindow,
          ivSwap, rlAddress, tvAddress, tvC);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
