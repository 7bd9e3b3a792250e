/*
 * Binds the item_chip layout: a LinearLayout root holding the cvChip and tvFavourite views. The
 * inflate overloads inflate the layout and pass the root to bind. bind requires both children and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class ItemChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cvChip;

  @NonNull
  public final TextView tvFavourite;

  private ItemChipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cvChip,
      @NonNull TextView tvFavourite) {
    this.rootView = rootView;
    this.cvChip = cvChip;
    this.tvFavourite = tvFavourite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cvChip is searched below the root, so it has to be a separate LinearLayout inside the
      // root, not the root view itself.
      id = R.id.cvChip;
      LinearLayout cvChip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvChip == null) {
        break missingId;
      }

      id = R.id.tvFavourite;
      TextView tvFavourite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFavourite == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and fails with ClassCastException for any other class.
      return new ItemChipBinding((LinearLayout) rootView, cvChip, tvFavourite);
    }
    // Reached only after a break; id then holds whichever of the two lookups came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
