/*
 * Binds a promotion card from item_promotion: a CardView root, a promo image, an included overlay
 * and expiry and name texts. inflate produces the root and calls bind, which takes the root itself
 * as the promo card, finds the other children by id, and wraps the overlay view in a
 * LayoutOverlayBinding. A missing child makes bind throw with that child's resource name.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPromotionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object that getRoot returns, since bind passes the root for both.
   */
  @NonNull
  public final CardView promoCard;

  @NonNull
  public final ShapeableImageView promoImage;

  @NonNull
  public final LayoutOverlayBinding overlayBinding;

  @NonNull
  public final TextView expiresText;

  @NonNull
  public final TextView nameText;

  private ItemPromotionBinding(@NonNull CardView rootView, @NonNull CardView cardPromo,
      @NonNull ShapeableImageView ivPromo, @NonNull LayoutOverlayBinding overlay,
      @NonNull TextView tvExpires, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.promoCard = cardPromo;
    this.promoImage = ivPromo;
    this.overlayBinding = overlay;
    this.expiresText = tvExpires;
    this.nameText = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found.
    int id;
    missingId: {
      // The root view itself is the promo card.
      CardView cardPromo = (CardView) rootView;

      id = R.id.ivPromo;
      ShapeableImageView ivPromo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPromo == null) {
        break missingId;
      }

      // The overlay id is searched with no cast, and the found view goes to
      // LayoutOverlayBinding.bind before expiry and name are checked.
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      LayoutOverlayBinding overlayBinding = LayoutOverlayBinding.bind(overlay);

      // Order matters for the error: with both tvExpires and tvName missing, the message names
      // tvExpires.
      id = R.id.tvExpires;
      TextView tvExpires = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpires == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast to CardView a second time here, giving the same object already held in
      // cardPromo.
      return new ItemPromotionBinding((CardView) rootView, cardPromo, ivPromo, overlayBinding,
          tvExpires, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
