/*
 * Binds the item_cuisine_parent layout into typed fields: a RelativeLayout root holding a
 * RecyclerView and a title TextView. inflate builds the tree, attaches it to parent only when
 * asked, and passes the root to bind. bind finds cuisine_recycler_view first and tv_cuisine_title
 * second. The first one missing is named in a thrown NullPointerException, so a returned binding
 * has both.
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

public final class ItemCuisineParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This class only finds the RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView cuisineRecyclerView;

  @NonNull
  public final TextView tvCuisineTitle;

  private ItemCuisineParentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cuisineRecyclerView, @NonNull TextView tvCuisineTitle) {
    this.rootView = rootView;
    this.cuisineRecyclerView = cuisineRecyclerView;
    this.tvCuisineTitle = tvCuisineTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCuisineParentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCuisineParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cuisine_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCuisineParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cuisine_recycler_view;
      RecyclerView cuisineRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cuisineRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cuisine_title;
      TextView tvCuisineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCuisineTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which the layout's root element must be for bind to
      // succeed.
      return new ItemCuisineParentBinding((RelativeLayout) rootView, cuisineRecyclerView,
          tvCuisineTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
