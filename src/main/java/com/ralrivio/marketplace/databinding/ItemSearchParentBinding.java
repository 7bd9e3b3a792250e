/*
 * Holds a header title and a RecyclerView of search results inside a RelativeLayout root from
 * item_search_parent. Inflation and binding follow one path: inflate builds the tree, optionally
 * attaches it, and returns bind's result, which requires both children.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the view whose layout id is searchRecyclerView; this binding holds it and configures
   * nothing on it.
   */
  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TextView headerTitleText;

  private ItemSearchParentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView searchRecyclerView, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.searchRecyclerView = searchRecyclerView;
    this.headerTitleText = tvHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must be non-null; with the
    // one-argument inflate this branch is never taken.
    View root = inflater.inflate(R.layout.item_search_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchParentBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found.
    int id;
    // The list is checked before the header, so a layout missing both reports searchRecyclerView.
    missingId: {
      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // Only reached with both views non-null, which is why the fields can be marked NonNull.
      return new ItemSearchParentBinding((RelativeLayout) rootView, searchRecyclerView,
          tvHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
