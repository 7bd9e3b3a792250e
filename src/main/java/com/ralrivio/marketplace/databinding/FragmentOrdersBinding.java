/*
 * Gives the orders screen typed, non-null references to its browse button, empty view, progress
 * indicator, list and swipe-refresh container. inflate builds the fragment_orders layout and
 * passes its root to bind. bind finds the five children by id in declaration order, casts each one
 * and builds the binding through the private constructor. The first absent id ends the lookups
 * with a NullPointerException that names it.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrivio.marketplace.widget.EmptyView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOrdersBinding implements ViewBinding {

  private final RelativeLayout rootLayout;

  public final AppCompatButton browseButton;

  public final EmptyView emptyView;

  public final CircularProgressIndicator progressIndicator;

  public final RecyclerView ordersRecyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentOrdersBinding(
      RelativeLayout rootView,
      AppCompatButton btnBrowse,
      EmptyView empty,
      CircularProgressIndicator progress,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    rootLayout = rootView;
    browseButton = btnBrowse;
    emptyView = empty;
    progressIndicator = progress;
    ordersRecyclerView = recyclerView;
    swipeRefreshLayout = swipeRefresh;
  }

  /**
   * Each lookup sets id first, so a break leaves id holding the view that was not found. For
   * example, with btnBrowse and empty present but progress absent, the error names progress and
   * the later lookups never run.
   */
  public static FragmentOrdersBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnBrowse;
      AppCompatButton browseButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (browseButton == null) {
        break missingId;
      }

      id = R.id.empty;
      EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView ordersRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ordersRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children were found. A root of
      // another type therefore throws ClassCastException rather than the missing-view error.
      return new FragmentOrdersBinding((RelativeLayout) rootView, browseButton, emptyView, progressIndicator, ordersRecyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static FragmentOrdersBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragmentOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than parent, which
    // bind needs; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
