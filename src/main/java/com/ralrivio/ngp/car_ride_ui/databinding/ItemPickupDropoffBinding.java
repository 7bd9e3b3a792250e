/*
 * Binds the pickup and drop-off item layout. Its ConstraintLayout root holds a favourite button, a
 * location-state icon and label, a recent-location icon with address and trade-name labels, an
 * inner ConstraintLayout with ID parent, a RecyclerView for address details, and a view-all toggle
 * made of a layout, text, chevron and divider. inflate creates the tree and passes its root to
 * bind. bind resolves the twelve child views in a fixed order and builds one binding with final
 * fields, or throws naming the first view it could not find.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;
import com.google.android.material.divider.MaterialDivider;

public final class ItemPickupDropoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnFavourite;

  @NonNull
  public final ImageView ivLocationState;

  @NonNull
  public final ImageView ivRecentIcon;

  @NonNull
  public final ImageView ivToggleChevron;

  @NonNull
  public final LinearLayout layoutViewAllToggle;

  @NonNull
  public final TextView lblLocationState;

  @NonNull
  public final TextView lblRecentLocationAddress;

  @NonNull
  public final TextView lblRecentLocationTradeName;

  /**
   * A child found under the root by R.id.parent; it is separate from the root and unrelated to the
   * parent argument of inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * Only located here; nothing in this class sets its adapter or layout manager, so callers must
   * supply them before it shows items.
   */
  @NonNull
  public final RecyclerView rvAddressDetail;

  @NonNull
  public final TextView tvViewAllToggle;

  @NonNull
  public final MaterialDivider viewAllDivider;

  private ItemPickupDropoffBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnFavourite, @NonNull ImageView ivLocationState,
      @NonNull ImageView ivRecentIcon, @NonNull ImageView ivToggleChevron,
      @NonNull LinearLayout layoutViewAllToggle, @NonNull TextView lblLocationState,
      @NonNull TextView lblRecentLocationAddress, @NonNull TextView lblRecentLocationTradeName,
      @NonNull ConstraintLayout parent, @NonNull RecyclerView rvAddressDetail,
      @NonNull TextView tvViewAllToggle, @NonNull MaterialDivider viewAllDivider) {
    this.rootView = rootView;
    this.btnFavourite = btnFavourite;
    this.ivLocationState = ivLocationState;
    this.ivRecentIcon = ivRecentIcon;
    this.ivToggleChevron = ivToggleChevron;
    this.layoutViewAllToggle = layoutViewAllToggle;
    this.lblLocationState = lblLocationState;
    this.lblRecentLocationAddress = lblRecentLocationAddress;
    this.lblRecentLocationTradeName = lblRecentLocationTradeName;
    this.parent = parent;
    this.rvAddressDetail = rvAddressDetail;
    this.tvViewAllToggle = tvViewAllToggle;
    this.viewAllDivider = viewAllDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupDropoffBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root stays detached and carries no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickupDropoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the container argument, not the parent field. Inflating with attachToRoot
    // false keeps the returned view as the layout root. It is added to parent below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_pickup_dropoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupDropoffBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnFavourite;
      AppCompatImageView btnFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.ivLocationState;
      ImageView ivLocationState = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationState == null) {
        break missingId;
      }

      id = R.id.ivRecentIcon;
      ImageView ivRecentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentIcon == null) {
        break missingId;
      }

      id = R.id.ivToggleChevron;
      ImageView ivToggleChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivToggleChevron == null) {
        break missingId;
      }

      id = R.id.layoutViewAllToggle;
      LinearLayout layoutViewAllToggle = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAllToggle == null) {
        break missingId;
      }

      id = R.id.lblLocationState;
      TextView lblLocationState = ViewBindings.findChildViewById(rootView, id);
      if (lblLocationState == null) {
        break missingId;
      }

      id = R.id.lblRecentLocationAddress;
      TextView lblRecentLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblRecentLocationAddress == null) {
        break missingId;
      }

      id = R.id.lblRecentLocationTradeName;
      TextView lblRecentLocationTradeName = ViewBindings.findChildViewById(rootView, id);
      if (lblRecentLocationTradeName == null) {
        break missingId;
      }

      id = R.id.parent;
      // This parent is the child view with ID parent, found like the others; it must be a
      // ConstraintLayout, or the assignment throws a ClassCastException.
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.rvAddressDetail;
      RecyclerView rvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tvViewAllToggle;
      TextView tvViewAllToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllToggle == null) {
        break missingId;
      }

      id = R.id.viewAllDivider;
      MaterialDivider viewAllDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAllDivider == null) {
        break missingId;
      }

      // Reached only once all twelve lookups succeeded; a root that is not a ConstraintLayout
      // makes this cast throw a ClassCastException.
      return new ItemPickupDropoffBinding((ConstraintLayout) rootView, btnFavourite, ivLocationState,
          ivRecentIcon, ivToggleChevron, layoutViewAllToggle, lblLocationState,
          lblRecentLocationAddress, lblRecentLocationTradeName, parent, rvAddressDetail,
          tvViewAllToggle, viewAllDivider);
    }
    // id holds the first missing ID in lookup order. For example, if btnFavourite through
    // lblLocationState are found but lblRecentLocationAddress is not, the message names
    // R.id.lblRecentLocationAddress and the five later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
