/*
 * Binds the item_merchant_nearby_drop_off layout, a CardView root, to typed fields for its ten
 * children. inflate creates the layout and passes the root to bind. bind looks up each child by id
 * in a fixed order and passes them with the root to the private constructor. The first id missing
 * from the layout is reported in a NullPointerException, and no partial binding is returned.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMerchantNearbyDropOffBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A MaterialCardView nested inside the CardView root, found by id; it is a different object from
   * the root.
   */
  @NonNull
  public final MaterialCardView cvMerchantImgContainer;

  @NonNull
  public final LinearLayout discountView;

  @NonNull
  public final ImageView ivMerchant;

  @NonNull
  public final LinearLayout llDistanceDuration;

  @NonNull
  public final TextView tvCuisine;

  @NonNull
  public final TextView tvDebugLink;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  /**
   * Parameter order must match the call in bind. Seven of the ten children are TextView or
   * LinearLayout, so a swapped pair would still compile.
   */
  private ItemMerchantNearbyDropOffBinding(@NonNull CardView rootView,
      @NonNull MaterialCardView cvMerchantImgContainer, @NonNull LinearLayout discountView,
      @NonNull ImageView ivMerchant, @NonNull LinearLayout llDistanceDuration,
      @NonNull TextView tvCuisine, @NonNull TextView tvDebugLink, @NonNull TextView tvDiscount,
      @NonNull TextView tvDistance, @NonNull TextView tvDuration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvMerchantImgContainer = cvMerchantImgContainer;
    this.discountView = discountView;
    this.ivMerchant = ivMerchant;
    this.llDistanceDuration = llDistanceDuration;
    this.tvCuisine = tvCuisine;
    this.tvDebugLink = tvDebugLink;
    this.tvDiscount = tvDiscount;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantNearbyDropOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so the returned view is the layout root, then
   * added to parent only on request; a null parent is valid only without attaching.
   */
  @NonNull
  public static ItemMerchantNearbyDropOffBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_merchant_nearby_drop_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantNearbyDropOffBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break leaves this block with id set to the failed lookup, skipping the return.
    missingId: {
      id = R.id.cvMerchantImgContainer;
      // The cast throws ClassCastException if the view under this id is not a MaterialCardView,
      // before any later id is checked.
      MaterialCardView cvMerchantImgContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvMerchantImgContainer == null) {
        break missingId;
      }

      id = R.id.discountView;
      LinearLayout discountView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      id = R.id.ivMerchant;
      ImageView ivMerchant = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMerchant == null) {
        break missingId;
      }

      id = R.id.llDistanceDuration;
      LinearLayout llDistanceDuration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDistanceDuration == null) {
        break missingId;
      }

      id = R.id.tvCuisine;
      TextView tvCuisine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCuisine == null) {
        break missingId;
      }

      id = R.id.tvDebugLink;
      TextView tvDebugLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugLink == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; casting the root last means a missing child is
      // reported before a root of another type is.
      return new ItemMerchantNearbyDropOffBinding((CardView) rootView, cvMerchantImgContainer,
          discountView, ivMerchant, llDistanceDuration, tvCuisine, tvDebugLink, tvDiscount,
          tvDistance, tvDuration, tvName);
    }
    // For example, if tvDistance and tvName are both missing, the lookups stop at tvDistance, so
    // only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
