/*
 * Gives typed access to one voucher information row: a divider, a title and a value inside a
 * LinearLayout root. Both inflate overloads build the tree and pass the root to bind, which looks
 * up the three children by ID in that order and throws with the resource name of the first one
 * missing. The divider is held as a plain View, so any view type carrying that ID satisfies the
 * lookup.
 */
package com.adyen.checkout.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FullVoucherInformationFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private FullVoucherInformationFieldBinding(@NonNull final LinearLayout rootView,
      @NonNull final View divider, @NonNull final TextView title, @NonNull final TextView value) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullVoucherInformationFieldBinding inflate(@NonNull final LayoutInflater inflater) {
    // Detached inflation: the root gets no container layout params and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullVoucherInformationFieldBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout params only; attachToParent true adds the root below and needs a
    // non-null parent.
    final View root = inflater.inflate(com.adyen.checkout.voucher.R.layout.full_voucher_information_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullVoucherInformationFieldBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = com.adyen.checkout.voucher.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.adyen.checkout.voucher.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.adyen.checkout.voucher.R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FullVoucherInformationFieldBinding((LinearLayout) rootView, divider, title,
          value);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
