/*
 * Gives typed access to the four text views of an order detail row, whose root is a
 * ConstraintLayout inflated from item_order_detail. inflate builds the view tree and delegates to
 * bind, and bind can also wrap a root inflated elsewhere. Lookups go through amount, menu, note
 * and quantity in that order, and the first one absent stops binding with an exception.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView quantityText;

  /**
   * Fields are final and set once here, so a binding keeps pointing at the same views for its
   * whole life.
   */
  private ItemOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvMenu, @NonNull TextView tvNote,
      @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.amountText = tvAmount;
    this.menuText = tvMenu;
    this.noteText = tvNote;
    this.quantityText = tvQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the three-argument form with no parent and no attaching, leaving the caller to
    // place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found.
    int id;
    // Worked case: if tvMenu is absent, tvAmount is found, id becomes R.id.tvMenu, the null check
    // breaks out, and tvNote and tvQuantity are never searched.
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvMenu;
      TextView tvMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the root is cast to
      // ConstraintLayout without a check.
      return new ItemOrderDetailBinding((ConstraintLayout) rootView, tvAmount, tvMenu, tvNote,
          tvQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
