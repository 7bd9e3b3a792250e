/*
 * Binds the views of one filtered_merchant_item row: an inner ConstraintLayout, a
 * ShapeableImageView and five text views, all under a CardView root. inflate creates the row
 * detached unless told to attach, then bind finds the seven children by id in a fixed order; the
 * binding is built only when all seven exist, otherwise a NullPointerException names the first one
 * absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

@SuppressWarnings("unused")
public final class FilteredMerchantItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout favouriteRoot;

  @NonNull
  public final ShapeableImageView merchantImage;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView merchantName;

  @NonNull
  public final TextView prepTime;

  /**
   * Parameters use prefixed names (clFavouriteRoot, ivMerchantImage and the tv ones) while fields
   * do not; the body maps them one to one, and the five TextView parameters are told apart by
   * position alone.
   */
  private FilteredMerchantItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clFavouriteRoot, @NonNull ShapeableImageView ivMerchantImage,
      @NonNull TextView tvCategory, @NonNull TextView tvDiscount, @NonNull TextView tvDistance,
      @NonNull TextView tvMerchantName, @NonNull TextView tvPrepTime) {
    this.rootView = rootView;
    this.favouriteRoot = clFavouriteRoot;
    this.merchantImage = ivMerchantImage;
    this.category = tvCategory;
    this.discount = tvDiscount;
    this.distance = tvDistance;
    this.merchantName = tvMerchantName;
    this.prepTime = tvPrepTime;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilteredMerchantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilteredMerchantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached and takes the parent's layout params; attaching, when requested,
    // follows and requires a non-null parent.
    final View root = inflater.inflate(R.layout.filtered_merchant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilteredMerchantItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // Lookup order is favouriteRoot, merchantImage, then the five texts; for example, if discount
    // and prepTime are both missing, the message names discount.
    missingId: {
      id = R.id.favouriteRoot;
      ConstraintLayout clFavouriteRoot = ViewBindings.findChildViewById(rootView, id);
      if (clFavouriteRoot == null) {
        break missingId;
      }

      id = R.id.merchantImage;
      ShapeableImageView ivMerchantImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMerchantImage == null) {
        break missingId;
      }

      id = R.id.category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.merchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.prepTime;
      TextView tvPrepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepTime == null) {
        break missingId;
      }

      // The five TextView arguments share one type, so the compiler does not check their order
      // against the constructor: swapping distance and discount would compile and bind each field
      // to the other view.
      return new FilteredMerchantItemBinding((CardView) rootView, clFavouriteRoot, ivMerchantImage,
          tvCategory, tvDiscount, tvDistance, tvMerchantName, tvPrepTime);
    }
    // The resource name is read from the root's resources, so the message gives the full id name
    // of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
