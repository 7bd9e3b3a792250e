/*
 * Gives typed access to a voucher summary's icon, title and description, inflated directly into a
 * caller's container. inflate requires the parent, adds the layout's views to it and binds the
 * parent as root. bind then finds the three children by ID and throws with the resource name of
 * the first missing one.
 */
package com.adyen.checkout.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleVoucherViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  private SimpleVoucherViewBinding(@NonNull final View rootView, @NonNull final ImageView icon,
      @NonNull final TextView title, @NonNull final TextView description) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleVoucherViewBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // A null parent is refused before inflating, because it receives the views and then becomes
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(com.adyen.checkout.voucher.R.layout.simple_voucher_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SimpleVoucherViewBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = com.adyen.checkout.voucher.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The title field is looked up under the voucher_title ID, not title, so renaming either
      // side breaks the lookup.
      id = com.adyen.checkout.voucher.R.id.voucher_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.adyen.checkout.voucher.R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new SimpleVoucherViewBinding(rootView, icon, title, description);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
