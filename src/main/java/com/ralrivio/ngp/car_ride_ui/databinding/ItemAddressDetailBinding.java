/*
 * Holds typed references to the seven views of the address-detail item layout, so callers reach
 * them as fields rather than looking them up by ID. Either inflate overload produces the root view
 * and passes it to bind. bind can also be called on a root that already exists. It finds every
 * view under that root and then builds the single instance through the private constructor. The
 * fields are final, and getRoot returns the ConstraintLayout that the lookups searched.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class ItemAddressDetailBinding implements ViewBinding {
  /**
   * Root of the layout; each public view below was found under it in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddressType;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final ImageView ivLocationState;

  @NonNull
  public final ImageView ivNearest;

  @NonNull
  public final TextView lblChildPoints;

  @NonNull
  public final TextView lblLocationState;

  @NonNull
  public final TextView lblNearest;

  private ItemAddressDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddressType, @NonNull AppCompatImageView ivBookmark,
      @NonNull ImageView ivLocationState, @NonNull ImageView ivNearest,
      @NonNull TextView lblChildPoints, @NonNull TextView lblLocationState,
      @NonNull TextView lblNearest) {
    this.rootView = rootView;
    this.ivAddressType = ivAddressType;
    this.ivBookmark = ivBookmark;
    this.ivLocationState = ivLocationState;
    this.ivNearest = ivNearest;
    this.lblChildPoints = lblChildPoints;
    this.lblLocationState = lblLocationState;
    this.lblNearest = lblNearest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. The parent still supplies
    // layout params, and bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_address_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ivAddressType;
      ImageView ivAddressType = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressType == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivLocationState;
      ImageView ivLocationState = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationState == null) {
        break missingId;
      }

      id = R.id.ivNearest;
      ImageView ivNearest = ViewBindings.findChildViewById(rootView, id);
      if (ivNearest == null) {
        break missingId;
      }

      id = R.id.lblChildPoints;
      TextView lblChildPoints = ViewBindings.findChildViewById(rootView, id);
      if (lblChildPoints == null) {
        break missingId;
      }

      id = R.id.lblLocationState;
      TextView lblLocationState = ViewBindings.findChildViewById(rootView, id);
      if (lblLocationState == null) {
        break missingId;
      }

      id = R.id.lblNearest;
      TextView lblNearest = ViewBindings.findChildViewById(rootView, id);
      if (lblNearest == null) {
        break missingId;
      }

      // Reached only after all seven lookups found views; a root that is not a ConstraintLayout
      // makes this cast throw a ClassCastException.
      return new ItemAddressDetailBinding((ConstraintLayout) rootView, ivAddressType, ivBookmark,
          ivLocationState, ivNearest, lblChildPoints, lblLocationState, lblNearest);
    }
    // id still holds the ID of the first failed lookup, in the order above. For example, if
    // ivAddressType is found but ivBookmark is not, the message names R.id.ivBookmark and the five
    // later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
