/*
 * Binds five views of the fragment_current_trips layout to final fields under a RelativeLayout
 * root: a LinearLayout, a RecyclerView, a SwipeRefreshLayout and two TextViews. inflate builds the
 * tree and passes its root to bind. bind looks the views up by id in order and throws on the first
 * one absent, so a binding exists only once all five are found.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class FragmentCurrentTripsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView currentTripsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout currentTripsRefreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView pullToRefreshText;

  /**
   * Private and called only by bind. Parameters keep the id names llEmpty, rvCurrentTrips,
   * srlCurrentTrips, tvEmpty and tvPullToRefresh, while the fields store them as emptyLayout,
   * currentTripsRecyclerView, currentTripsRefreshLayout, emptyText and pullToRefreshText.
   */
  private FragmentCurrentTripsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvCurrentTrips,
      @NonNull SwipeRefreshLayout srlCurrentTrips, @NonNull TextView tvEmpty,
      @NonNull TextView tvPullToRefresh) {
    this.rootView = rootView;
    this.emptyLayout = llEmpty;
    this.currentTripsRecyclerView = rvCurrentTrips;
    this.currentTripsRefreshLayout = srlCurrentTrips;
    this.emptyText = tvEmpty;
    this.pullToRefreshText = tvPullToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentTripsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToRoot false makes inflate return the layout's own
    // root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_current_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentTripsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each id is assigned before its lookup, so after a break it names the first missing view, and
    // no later view is looked up.
    missingId: {
      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rvCurrentTrips;
      RecyclerView rvCurrentTrips = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrentTrips == null) {
        break missingId;
      }

      id = R.id.srlCurrentTrips;
      SwipeRefreshLayout srlCurrentTrips = ViewBindings.findChildViewById(rootView, id);
      if (srlCurrentTrips == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvPullToRefresh;
      TextView tvPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvPullToRefresh == null) {
        break missingId;
      }

      return new FragmentCurrentTripsBinding((RelativeLayout) rootView, llEmpty, rvCurrentTrips,
          srlCurrentTrips, tvEmpty, tvPullToRefresh);
    }
    // Converts the numeric id into its resource name so the exception message names the view, then
    // throws NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
