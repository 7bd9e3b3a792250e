/*
 * Connects the item_transaction layout, a RelativeLayout root with four text views, to typed
 * fields. inflate creates the tree and passes its root to bind. bind finds each text view by ID in
 * field order and stops at the first one that is absent. It then either wraps all four with the
 * root or throws naming that ID.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvTransactionDescription;

  @NonNull
  public final TextView tvTransactionPoints;

  @NonNull
  public final TextView tvTransactions;

  private ItemTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTransactionDate, @NonNull TextView tvTransactionDescription,
      @NonNull TextView tvTransactionPoints, @NonNull TextView tvTransactions) {
    this.rootView = rootView;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionDescription = tvTransactionDescription;
    this.tvTransactionPoints = tvTransactionPoints;
    this.tvTransactions = tvTransactions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // layout params, so the caller has to set them if they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTransactionDate;
      // The cast assumes a TextView under this ID; another widget class throws ClassCastException
      // rather than the missing-view error below.
      TextView tvTransactionDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tvTransactionDescription;
      TextView tvTransactionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDescription == null) {
        break missingId;
      }

      id = R.id.tvTransactionPoints;
      TextView tvTransactionPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionPoints == null) {
        break missingId;
      }

      // When several views are missing, only the first in this order is reported, since the block
      // is left at the first null.
      id = R.id.tvTransactions;
      TextView tvTransactions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransactions == null) {
        break missingId;
      }

      return new ItemTransactionBinding((RelativeLayout) rootView, tvTransactionDate,
          tvTransactionDescription, tvTransactionPoints, tvTransactions);
    }
    // getResourceName turns the numeric id into its package:type/name form; if the last lookup
    // failed, the name ends in id/tvTransactions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
