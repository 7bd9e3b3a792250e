/*
 * Binds the item_explore_filter layout into typed fields: a CardView root, an included overlay
 * wrapped in its own LayoutOverlayBinding, and a TextView. inflate builds the tree, attaches it on
 * request, and calls bind. bind finds the overlay view by id and wraps it before looking up the
 * TextView. It throws a NullPointerException naming the first id it cannot find.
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

public final class ItemExploreFilterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LayoutOverlayBinding overlay;

  /**
   * Filled from the view with id tv_filter_category, not tv_category.
   */
  @NonNull
  public final TextView tvCategory;

  private ItemExploreFilterBinding(@NonNull CardView rootView, @NonNull LayoutOverlayBinding overlay,
      @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explore_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay;
      // Found as a plain View, not cast, since it is passed on to LayoutOverlayBinding.bind.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // The nested binding is built from the overlay child as soon as it is found, before the
      // TextView lookup runs.
      LayoutOverlayBinding binding_overlay = LayoutOverlayBinding.bind(overlay);

      id = R.id.tv_filter_category;
      TextView tvCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      return new ItemExploreFilterBinding((CardView) rootView, binding_overlay, tvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
