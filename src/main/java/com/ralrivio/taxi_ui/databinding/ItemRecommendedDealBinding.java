/*
 * Binds eight child views of the item_recommended_deal layout. Its root is itself a CardView, with
 * a second CardView, layoutImage, nested inside it. The flow matches the other item bindings:
 * inflate produces the tree, and bind finds every id beneath the root. bind then either throws
 * NullPointerException naming the first missing id or passes all views to the private constructor.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecommendedDealBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clickableLayout;

  @NonNull
  public final AppCompatImageView ivMerchant;

  /**
   * Found among the root's children, so it is always a CardView below the root and never the root
   * CardView, even though both share a type.
   */
  @NonNull
  public final CardView layoutImage;

  @NonNull
  public final TextView tvCuisine;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * Private and called only from bind, after all eight lookups have returned non-null views.
   */
  private ItemRecommendedDealBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clickableLayout, @NonNull AppCompatImageView ivMerchant,
      @NonNull CardView layoutImage, @NonNull TextView tvCuisine, @NonNull TextView tvCurrentPrice,
      @NonNull AppCompatTextView tvDiscount, @NonNull TextView tvName,
      @NonNull TextView tvOriginalPrice) {
    this.rootView = rootView;
    this.clickableLayout = clickableLayout;
    this.ivMerchant = ivMerchant;
    this.layoutImage = layoutImage;
    this.tvCuisine = tvCuisine;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the outer CardView that bind cast rootView to, not layoutImage.
    return rootView;
  }

  @NonNull
  public static ItemRecommendedDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only with attachToParent false; otherwise parent.addView throws.
   */
  @NonNull
  public static ItemRecommendedDealBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item's CardView rather than parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.item_recommended_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedDealBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order, from clickable_layout to tv_original_price, and the first null
    // one stops the search.
    int id;
    // Left with the id of the first missing view.
    missingId: {
      id = R.id.clickable_layout;
      ConstraintLayout clickableLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.iv_merchant;
      AppCompatImageView ivMerchant = ViewBindings.findChildViewById(rootView, id);
      if (ivMerchant == null) {
        break missingId;
      }

      // Example: if clickable_layout and iv_merchant are found but layout_image is not, id stays
      // R.id.layout_image. The five text views after it are then never looked up.
      id = R.id.layout_image;
      CardView layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.tv_cuisine;
      TextView tvCuisine = ViewBindings.findChildViewById(rootView, id);
      if (tvCuisine == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      // The view found must be an AppCompatTextView or a subclass; otherwise the generic return
      // fails with ClassCastException at this assignment.
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // The cast requires rootView to be a CardView; a root of another type fails here only after
      // all lookups pass.
      return new ItemRecommendedDealBinding((CardView) rootView, clickableLayout, ivMerchant,
          layoutImage, tvCuisine, tvCurrentPrice, tvDiscount, tvName, tvOriginalPrice);
    }
    // getResourceName yields a package:id/entry name for the id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
