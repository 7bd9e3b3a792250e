/*
 * Exposes the four TextViews of the item_transaction layout, under a RelativeLayout root, as final
 * fields. A binding comes from inflate, which builds the layout and can add it to a parent, or
 * from bind on an existing view. bind checks the date, description, points and transactions views
 * in that order. It throws a NullPointerException naming the first absent one, so no field is
 * null.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView points;

  @NonNull
  public final TextView transactions;

  /**
   * The parameter names keep the transaction prefix of the view IDs, while the stored fields drop
   * it.
   */
  private ItemTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView transactionDate, @NonNull TextView transactionDescription,
      @NonNull TextView transactionPoints, @NonNull TextView transactions) {
    this.rootView = rootView;
    this.date = transactionDate;
    this.description = transactionDescription;
    this.points = transactionPoints;
    this.transactions = transactions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so whatever later
    // adds the view must supply them.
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
    // A labeled block lets each failed lookup break out to the shared error path below instead of
    // repeating the throw four times.
    missingId: {
      id = R.id.tv_transaction_date;
      TextView transactionDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = R.id.tv_transaction_description;
      TextView transactionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionDescription == null) {
        break missingId;
      }

      id = R.id.tv_transaction_points;
      TextView transactionPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionPoints == null) {
        break missingId;
      }

      id = R.id.tv_transactions;
      TextView transactions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactions == null) {
        break missingId;
      }

      return new ItemTransactionBinding((RelativeLayout) rootView, transactionDate,
          transactionDescription, transactionPoints, transactions);
    }
    // getResourceName turns the int ID into its package:type/name form for the message. A missing
    // date view, for example, is reported as tv_transaction_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
