/*
 * Binds the item_generic_merchant layout into typed fields: a CardView root holding a
 * ConstraintLayout, a ShapeableImageView and five TextViews for category, discount, distance, prep
 * time and restaurant name. inflate builds the tree detached, attaches it only when asked, and
 * hands the root to bind. bind looks up the seven children by id in a fixed order. The first
 * lookup that returns null ends the search, and the thrown NullPointerException names that id.
 * Only a full set of seven views yields a binding.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGenericMerchantBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Filled from the view with id cl_favourite_root, the same id ItemFavouriteMpBinding uses for
   * its ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clFavouriteRoot;

  @NonNull
  public final ShapeableImageView ivFavouriteMerchant;

  @NonNull
  public final TextView tvCategory;

  /**
   * Unlike ItemFavouriteMpBinding, this binding looks up tv_discount and has no delete or
   * test-count view.
   */
  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPrepTime;

  @NonNull
  public final TextView tvRestaurantName;

  private ItemGenericMerchantBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clFavouriteRoot, @NonNull ShapeableImageView ivFavouriteMerchant,
      @NonNull TextView tvCategory, @NonNull TextView tvDiscount, @NonNull TextView tvDistance,
      @NonNull TextView tvPrepTime, @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.clFavouriteRoot = clFavouriteRoot;
    this.ivFavouriteMerchant = ivFavouriteMerchant;
    this.tvCategory = tvCategory;
    this.tvDiscount = tvDiscount;
    this.tvDistance = tvDistance;
    this.tvPrepTime = tvPrepTime;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false; a true argument is honoured by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_generic_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericMerchantBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was missing;
    // if cl_favourite_root exists but iv_favourite_merchant does not, the message names
    // iv_favourite_merchant.
    missingId: {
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

      id = R.id.tv_discount;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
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

      // The cast requires the layout's root element to be a CardView.
      return new ItemGenericMerchantBinding((CardView) rootView, clFavouriteRoot,
          ivFavouriteMerchant, tvCategory, tvDiscount, tvDistance, tvPrepTime, tvRestaurantName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
