/*
 * Binds the cuisine_item layout, a MaterialCardView holding an ImageView and a TextView. inflate
 * creates the card and passes it to bind. bind finds iconSearch and then itemName by ID, throws
 * naming the first missing one, and casts the root to MaterialCardView only after both are found.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CuisineItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final TextView itemName;

  private CuisineItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView iconSearch,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.iconSearch = iconSearch;
    this.itemName = itemName;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CuisineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CuisineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the card itself is returned. parent, if given, only
    // supplies layout params until the card is added below.
    View root = inflater.inflate(R.layout.cuisine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CuisineItemBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so the throw names the right view.
    int id;
    missingId: {
      id = R.id.iconSearch;
      ImageView iconSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new CuisineItemBinding((MaterialCardView) rootView, iconSearch, itemName);
    }
    // Example: if iconSearch is missing, itemName is never searched and the message names
    // id/iconSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
