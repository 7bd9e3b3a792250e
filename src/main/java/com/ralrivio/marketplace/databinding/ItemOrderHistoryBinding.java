/*
 * Binds an order history card: a CardView root holding a ConstraintLayout, a merchant image, an
 * included overlay and four text views, inflated from item_order_history. Either inflate overload
 * inflates the layout and hands the root to bind, which finds seven children by id in a fixed
 * order. The overlay is found as a plain View and wrapped by LayoutOverlayBinding.bind, so its
 * inner views are reached through overlayBinding rather than directly. If any lookup returns null,
 * bind throws with the resource name of that id.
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

public final class ItemOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView merchantImage;

  /**
   * A nested binding rather than a view; it is built from the overlay view inside bind.
   */
  @NonNull
  public final LayoutOverlayBinding overlayBinding;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView statusText;

  /**
   * Parameters follow the lookup order in bind, which passes them by position; swapping two
   * TextView arguments would still compile but show data in the wrong field.
   */
  private ItemOrderHistoryBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView ivMerchant,
      @NonNull LayoutOverlayBinding overlay, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvNote, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.contentLayout = constraintLayout;
    this.merchantImage = ivMerchant;
    this.overlayBinding = overlay;
    this.dateText = tvDate;
    this.nameText = tvName;
    this.noteText = tvNote;
    this.statusText = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the card's layout params matched to that
    // parent type.
    View root = inflater.inflate(R.layout.item_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHistoryBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found.
    int id;
    // id is overwritten before each lookup so that after a break it names the view that failed.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ivMerchant;
      ShapeableImageView ivMerchant = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMerchant == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Found without a cast, since only LayoutOverlayBinding needs its inner structure.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // Runs between the overlay and date lookups, so whatever LayoutOverlayBinding.bind does with
      // the overlay happens before tvDate is checked.
      LayoutOverlayBinding overlayBinding = LayoutOverlayBinding.bind(overlay);

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The arguments line up with the constructor's parameter order, not with the field
      // declaration names.
      return new ItemOrderHistoryBinding((CardView) rootView, constraintLayout, ivMerchant,
          overlayBinding, tvDate, tvName, tvNote, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
