/*
 * Binds a LinearLayout marker view to its address container and two text views, from
 * item_my_location_marker. Callers use either inflate overload or pass an existing root to bind.
 * Every path resolves the three children by id in order and either returns a binding holding all
 * of them or throws a NullPointerException naming the first one not found.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyLocationMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Receives the views already found by bind; the tvB view is exposed as subtitleText.
   */
  private ItemMyLocationMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAddress, @NonNull TextView tvAddress,
      @NonNull TextView tvB) {
    this.rootView = rootView;
    this.addressLayout = rlAddress;
    this.addressText = tvAddress;
    this.subtitleText = tvB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyLocationMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLocationMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent's layout params be applied to the root
    // before the manual addView below.
    View root = inflater.inflate(R.layout.item_my_location_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyLocationMarkerBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found.
    int id;
    // Checks run rlAddress, tvAddress, then tvB; if tvAddress is missing, id stays at
    // R.id.tvAddress and tvB is never looked up.
    missingId: {
      id = R.id.rlAddress;
      RelativeLayout rlAddress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvB;
      TextView tvB = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      return new ItemMyLocationMarkerBinding((LinearLayout) rootView, rlAddress, tvAddress, tvB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown although no null was dereferenced, so a caller catching it
    // reads the missing id's resource name from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
