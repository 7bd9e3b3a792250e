/*
 * Binds the item_addresses layout to four typed child views under a ConstraintLayout root. The
 * inflate overloads inflate the layout and hand its top view to bind. bind finds each child by id,
 * casts it, and builds the binding only when all four exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnFavourite;

  @NonNull
  public final ImageView ivAddressType;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTradeName;

  private ItemAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnFavourite, @NonNull ImageView ivAddressType,
      @NonNull TextView tvAddress, @NonNull TextView tvTradeName) {
    this.rootView = rootView;
    this.btnFavourite = btnFavourite;
    this.ivAddressType = ivAddressType;
    this.tvAddress = tvAddress;
    this.tvTradeName = tvTradeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params; callers
    // that need them should pass the intended parent to the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off gives the root layout params from that parent without
    // adding it. When attachToParent is true, the addView below does the adding, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressesBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.btnFavourite;
      // Lookups stop at the first null. If ivAddressType is absent, btnFavourite is found, the
      // second lookup breaks, and id stays R.id.ivAddressType.
      ImageButton btnFavourite = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.ivAddressType;
      ImageView ivAddressType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddressType == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvTradeName;
      TextView tvTradeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradeName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException here.
      return new ItemAddressesBinding((ConstraintLayout) rootView, btnFavourite, ivAddressType,
          tvAddress, tvTradeName);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
