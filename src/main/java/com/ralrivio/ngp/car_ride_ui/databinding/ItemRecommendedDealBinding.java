/*
 * Gives typed access to the eight child views of the item_recommended_deal layout, whose root is a
 * CardView. Inflate builds the layout and passes its root to bind. Bind looks up each child by ID
 * in field order and throws NullPointerException with the name of the first missing ID. Otherwise
 * it hands all the views to the private constructor, which stores them in final fields.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class ItemRecommendedDealBinding implements ViewBinding {
  /**
   * The root is itself a CardView, separate from the layoutImage CardView found inside it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clickableLayout;

  @NonNull
  public final AppCompatImageView ivMerchant;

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
    return rootView;
  }

  @NonNull
  public static ItemRecommendedDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the card itself. The addView below attaches it when
    // asked, and in that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommended_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedDealBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // id holds only the ID currently being looked up, so the error names exactly one view. For a
    // layout lacking tvDiscount, the five lookups before it succeed and the message names
    // tvDiscount.
    missingId: {
      id = R.id.clickableLayout;
      ConstraintLayout clickableLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickableLayout == null) {
        break missingId;
      }

      id = R.id.ivMerchant;
      AppCompatImageView ivMerchant = ViewBindings.findChildViewById(rootView, id);
      if (ivMerchant == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      CardView layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.tvCuisine;
      TextView tvCuisine = ViewBindings.findChildViewById(rootView, id);
      if (tvCuisine == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      // tvDiscount and ivMerchant are assigned to AppCompat types, so a plain view under those IDs
      // fails with ClassCastException at the assignment rather than breaking out.
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // The CardView cast runs after the lookups, so a root of another type fails only once every
      // child has been found.
      return new ItemRecommendedDealBinding((CardView) rootView, clickableLayout, ivMerchant,
          layoutImage, tvCuisine, tvCurrentPrice, tvDiscount, tvName, tvOriginalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the ID left in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
