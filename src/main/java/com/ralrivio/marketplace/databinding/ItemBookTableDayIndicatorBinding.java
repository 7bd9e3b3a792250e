/*
 * Binds the views of the item_book_table_day_indicator layout, a CardView holding the day and
 * day_text TextViews, into one object with typed final fields. The two inflate methods build the
 * view tree and pass its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind looks up each child by id in order and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding always has all three views set.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBookTableDayIndicatorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayText;

  private ItemBookTableDayIndicatorBinding(@NonNull CardView rootView, @NonNull TextView day,
      @NonNull TextView dayText) {
    this.rootView = rootView;
    this.day = day;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookTableDayIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookTableDayIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching; attaching happens
    // below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_book_table_day_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookTableDayIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.day;
      TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      return new ItemBookTableDayIndicatorBinding((CardView) rootView, day, dayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
