/*
 * Wraps the item_transaction_footer layout: a LinearLayout root holding a link TextView and a
 * description TextView. Inflating goes through bind, which looks up the two children in order and
 * fails on the first missing one.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTransactionFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footerLink;

  @NonNull
  public final TextView description;

  private ItemTransactionFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView footerLink, @NonNull TextView transactionDescription) {
    this.rootView = rootView;
    this.footerLink = footerLink;
    // The description field is read from tv_transaction_description, the same ID name the
    // transaction row layout uses. Each binding resolves it only under its own root view.
    this.description = transactionDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transaction_footer, parent, false);
    // Passing true for attachToParent requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_footer_link;
      TextView footerLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerLink == null) {
        break missingId;
      }

      id = R.id.tv_transaction_description;
      TextView transactionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionDescription == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a LinearLayout or the cast
      // throws.
      return new ItemTransactionFooterBinding((LinearLayout) rootView, footerLink,
          transactionDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
