/*
 * Binds the item_explore_multi_filter layout, a CardView root with one included overlay, into
 * typed fields. inflate builds the tree, attaches it on request, and passes the root to bind. bind
 * finds the overlay child by id, wraps it with LayoutOverlayBinding.bind, and returns the binding;
 * when no child has that id it throws a NullPointerException naming it.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemExploreMultiFilterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds a LayoutOverlayBinding built from the child with id overlay, not the child view itself.
   */
  @NonNull
  public final LayoutOverlayBinding overlay;

  private ItemExploreMultiFilterBinding(@NonNull CardView rootView,
      @NonNull LayoutOverlayBinding overlay) {
    this.rootView = rootView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreMultiFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreMultiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explore_multi_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreMultiFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      LayoutOverlayBinding binding_overlay = LayoutOverlayBinding.bind(overlay);

      // The root is cast to CardView, so the layout's root element must be a CardView.
      return new ItemExploreMultiFilterBinding((CardView) rootView, binding_overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
