/*
 * Holds typed references to a CardView row with a check box and a price text, built either by
 * inflating the item_merchant_menu_variants layout or by binding a root inflated elsewhere. Both
 * inflate overloads end in bind, which looks up each required child by id and throws if one is
 * absent, so a constructed binding holds only non-null views.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMerchantMenuVariantsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox optionCheckBox;

  @NonNull
  public final TextView optionsPriceText;

  /**
   * Private so instances come only from bind, after both views have been found.
   */
  private ItemMerchantMenuVariantsBinding(@NonNull CardView rootView,
      @NonNull CheckBox cbOption, @NonNull TextView tvOptionsPrice) {
    this.rootView = rootView;
    this.optionCheckBox = cbOption;
    this.optionsPriceText = tvOptionsPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantMenuVariantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchantMenuVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_merchant_menu_variants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantMenuVariantsBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found.
    int id;
    // Children are looked up in a fixed order and id keeps the last one tried, so on failure the
    // message names the first missing view; with both absent it names cbOption.
    missingId: {
      id = R.id.cbOption;
      CheckBox cbOption = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbOption == null) {
        break missingId;
      }

      id = R.id.tvOptionsPrice;
      TextView tvOptionsPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsPrice == null) {
        break missingId;
      }

      return new ItemMerchantMenuVariantsBinding((CardView) rootView, cbOption, tvOptionsPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
