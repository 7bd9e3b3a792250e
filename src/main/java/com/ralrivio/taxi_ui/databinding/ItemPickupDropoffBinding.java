/*
 * Binds eight child views of the item_pickup_dropoff layout, whose root is a ConstraintLayout.
 * They include an image button, two labels, a nested ConstraintLayout, a RecyclerView and a
 * view-more row. The inflate overloads produce the root and pass it to bind. bind resolves every
 * id before the private constructor stores the views, so a returned instance has all eight fields
 * set. A missing view aborts binding with a NullPointerException that names its id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPickupDropoffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnFavourite;

  @NonNull
  public final ImageView imgViewMore;

  @NonNull
  public final TextView lblRecentLocationAddress;

  @NonNull
  public final TextView lblRecentLocationTradeName;

  /**
   * Looked up among rootView's children, so it is a view below the root and not the root itself.
   * Its name only coincides with the parent argument of inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView rvAddressDetail;

  @NonNull
  public final TextView tvViewMore;

  @NonNull
  public final LinearLayout viewMoreItem;

  private ItemPickupDropoffBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnFavourite, @NonNull ImageView imgViewMore,
      @NonNull TextView lblRecentLocationAddress, @NonNull TextView lblRecentLocationTradeName,
      @NonNull ConstraintLayout parent, @NonNull RecyclerView rvAddressDetail,
      @NonNull TextView tvViewMore, @NonNull LinearLayout viewMoreItem) {
    this.rootView = rootView;
    this.btnFavourite = btnFavourite;
    this.imgViewMore = imgViewMore;
    this.lblRecentLocationAddress = lblRecentLocationAddress;
    this.lblRecentLocationTradeName = lblRecentLocationTradeName;
    this.parent = parent;
    this.rvAddressDetail = rvAddressDetail;
    this.tvViewMore = tvViewMore;
    this.viewMoreItem = viewMoreItem;
  }

  /**
   * Narrows the return type to ConstraintLayout, the type that bind casts the root to.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickupDropoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ItemPickupDropoffBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root rather than parent; attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.item_pickup_dropoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickupDropoffBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first missing view.
    missingId: {
      // Each id is assigned before its lookup so that a break leaves it naming the view that
      // failed.
      id = R.id.btn_favourite;
      AppCompatImageView btnFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.img_view_more;
      ImageView imgViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imgViewMore == null) {
        break missingId;
      }

      id = R.id.lbl_recent_location_address;
      TextView lblRecentLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblRecentLocationAddress == null) {
        break missingId;
      }

      id = R.id.lbl_recent_location_trade_name;
      TextView lblRecentLocationTradeName = ViewBindings.findChildViewById(rootView, id);
      if (lblRecentLocationTradeName == null) {
        break missingId;
      }

      // Example: if the first four lookups succeed and R.id.parent is absent, the break leaves id
      // at R.id.parent. rv_address_detail through view_more_item are then never looked up.
      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.rv_address_detail;
      RecyclerView rvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      id = R.id.view_more_item;
      LinearLayout viewMoreItem = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreItem == null) {
        break missingId;
      }

      // Runs only after all eight views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemPickupDropoffBinding((ConstraintLayout) rootView, btnFavourite, imgViewMore,
          lblRecentLocationAddress, lblRecentLocationTradeName, parent, rvAddressDetail,
          tvViewMore, viewMoreItem);
    }
    // Converts the id left by the break into a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
