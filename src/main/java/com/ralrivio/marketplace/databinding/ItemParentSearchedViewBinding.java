/*
 * Holds the search results RecyclerView of a RelativeLayout root from item_parent_searched_view.
 * inflate creates the view tree and passes it to bind, which can also wrap a root inflated
 * elsewhere, and bind returns a binding only when the list view is present.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemParentSearchedViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public name differs from the layout id searchResultRecyclerview; bind finds the view by
   * that id and stores it here.
   */
  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  private ItemParentSearchedViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView searchResultRecyclerview) {
    this.rootView = rootView;
    this.searchResultsRecyclerView = searchResultRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentSearchedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentSearchedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here only shapes layout params; the tree is not yet attached.
    View root = inflater.inflate(R.layout.item_parent_searched_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentSearchedViewBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found.
    int id;
    // findChildViewById searches below rootView, so the root itself never satisfies this lookup
    // even if it carried the id.
    missingId: {
      id = R.id.searchResultRecyclerview;
      RecyclerView searchResultRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecyclerview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout unchecked, so a different root type fails with
      // ClassCastException.
      return new ItemParentSearchedViewBinding((RelativeLayout) rootView, searchResultRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
