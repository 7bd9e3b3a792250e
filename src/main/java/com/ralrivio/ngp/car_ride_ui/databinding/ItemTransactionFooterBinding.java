/*
 * Connects the item_transaction_footer layout, a LinearLayout root with two text views, to typed
 * fields. inflate produces the tree and hands the root to bind. bind finds tvFooterLink and then
 * tvTransactionDescription by ID, and either builds the binding or throws naming the first ID it
 * did not find.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTransactionFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFooterLink;

  @NonNull
  public final TextView tvTransactionDescription;

  /**
   * Only bind calls this, after both lookups succeeded, so neither public field is ever null.
   */
  private ItemTransactionFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFooterLink, @NonNull TextView tvTransactionDescription) {
    this.rootView = rootView;
    this.tvFooterLink = tvFooterLink;
    this.tvTransactionDescription = tvTransactionDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back detached, and the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transaction_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvFooterLink is missing, the block is left before the second search, so the message
      // names tvFooterLink even when both views are absent.
      id = R.id.tvFooterLink;
      TextView tvFooterLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFooterLink == null) {
        break missingId;
      }

      id = R.id.tvTransactionDescription;
      TextView tvTransactionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDescription == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new ItemTransactionFooterBinding((LinearLayout) rootView, tvFooterLink,
          tvTransactionDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
