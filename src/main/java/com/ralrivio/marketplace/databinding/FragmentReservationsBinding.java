/*
 * Binds the reservations list layout so callers get typed references to its button, empty-state
 * view, progress indicator, refresh container and list. inflate builds
 * R.layout.fragment_reservations, optionally adds it to a parent, and hands the root to bind. bind
 * checks the five ids in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrivio.marketplace.widget.EmptyView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentReservationsBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout; getRoot returns it without another lookup.
   */
  private final RelativeLayout rootView;

  public final AppCompatButton btnBrowse;

  public final EmptyView empty;

  public final CircularProgressIndicator progress;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  private FragmentReservationsBinding(RelativeLayout rootView, AppCompatButton btnBrowse,
      EmptyView empty, CircularProgressIndicator progress, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.empty = empty;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs layout params. attachToParent separately decides whether to add the
    // root, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_reservations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order, so when several views are missing, only the earliest one,
    // starting from btnBrowse, is reported.
    missingId: {
      id = R.id.btnBrowse;
      AppCompatButton btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.empty;
      EmptyView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new FragmentReservationsBinding((RelativeLayout) rootView, btnBrowse, empty, progress,
          recyclerView, swipeRefresh);
    }
    // For example, a layout without swipeRefresh passes the first four checks and arrives here
    // with id equal to R.id.swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
