/*
 * Binds the item_favourite_mp layout into typed fields: a SwipeRevealLayout root holding a delete
 * TextView, a ConstraintLayout, a ShapeableImageView, and five TextViews for category, distance,
 * prep time, restaurant name and test count. inflate builds the tree detached, adds it to parent
 * only when asked, and passes the root to bind. bind looks up the eight children by id in a fixed
 * order inside a labelled block. A null result breaks out with id still naming that view, which
 * the thrown NullPointerException reports. A binding is returned only when all eight are found.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.marketplace.widget.SwipeRevealLayout;
import com.google.android.material.imageview.ShapeableImageView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFavouriteMpBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ConstraintLayout clFavouriteRoot;

  /**
   * Typed as ShapeableImageView from the Material library, so the view with id
   * iv_favourite_merchant must be one for the cast in bind to succeed.
   */
  @NonNull
  public final ShapeableImageView ivFavouriteMerchant;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPrepTime;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvTestCount;

  private ItemFavouriteMpBinding(@NonNull SwipeRevealLayout rootView, @NonNull TextView btnDelete,
      @NonNull ConstraintLayout clFavouriteRoot, @NonNull ShapeableImageView ivFavouriteMerchant,
      @NonNull TextView tvCategory, @NonNull TextView tvDistance, @NonNull TextView tvPrepTime,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvTestCount) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.clFavouriteRoot = clFavouriteRoot;
    this.ivFavouriteMerchant = ivFavouriteMerchant;
    this.tvCategory = tvCategory;
    this.tvDistance = tvDistance;
    this.tvPrepTime = tvPrepTime;
    this.tvRestaurantName = tvRestaurantName;
    this.tvTestCount = tvTestCount;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavouriteMpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent given, so the root comes back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavouriteMpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the optional addView below then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_favourite_mp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavouriteMpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, so when several ids are absent only the first is reported;
    // with btn_delete and tv_distance both missing, the message names btn_delete.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_favourite_root;
      ConstraintLayout clFavouriteRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFavouriteRoot == null) {
        break missingId;
      }

      id = R.id.iv_favourite_merchant;
      ShapeableImageView ivFavouriteMerchant = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFavouriteMerchant == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_prep_time;
      TextView tvPrepTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrepTime == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_test_count;
      TextView tvTestCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTestCount == null) {
        break missingId;
      }

      // The root is cast to SwipeRevealLayout, so the layout's root element must be that widget.
      return new ItemFavouriteMpBinding((SwipeRevealLayout) rootView, btnDelete, clFavouriteRoot,
          ivFavouriteMerchant, tvCategory, tvDistance, tvPrepTime, tvRestaurantName, tvTestCount);
    }
    // id holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
