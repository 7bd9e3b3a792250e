/*
 * Binds a payment card view from item_payment_marketplace: a CardView root with an image and two
 * text views for card name and number. The inflate overloads differ only in whether a parent is
 * used and attached. Both end in bind, which finds ivPayment, tvCardName and tvCardNo in turn and
 * throws for the first one absent.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPaymentMarketplaceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView paymentImage;

  @NonNull
  public final TextView cardNameText;

  /**
   * Bound from the layout id tvCardNo; this class stores the view and never sets its text.
   */
  @NonNull
  public final TextView cardNumberText;

  /**
   * Private so only bind creates instances, after all three lookups succeed.
   */
  private ItemPaymentMarketplaceBinding(@NonNull CardView rootView,
      @NonNull ImageView ivPayment, @NonNull TextView tvCardName, @NonNull TextView tvCardNo) {
    this.rootView = rootView;
    this.paymentImage = ivPayment;
    this.cardNameText = tvCardName;
    this.cardNumberText = tvCardNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMarketplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_marketplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMarketplaceBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found.
    int id;
    // If ivPayment is present and tvCardName is absent, the second break leaves id at
    // R.id.tvCardName and tvCardNo is not searched.
    missingId: {
      id = R.id.ivPayment;
      ImageView ivPayment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      // Arguments are passed in the same order the views were found.
      return new ItemPaymentMarketplaceBinding((CardView) rootView, ivPayment, tvCardName,
          tvCardNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
