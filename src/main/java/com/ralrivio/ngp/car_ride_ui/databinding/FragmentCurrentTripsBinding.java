/*
 * Binds the fragment_current_trips layout, rooted at a RelativeLayout, to typed fields for a
 * LinearLayout, a RecyclerView, a SwipeRefreshLayout and two TextViews. Callers get an instance
 * from inflate, which inflates without auto-attaching and then calls bind, or from bind on an
 * existing view. bind looks up the five IDs in field order and throws NullPointerException naming
 * the first one it cannot find, so a returned instance has every field set.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCurrentTripsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvCurrentTrips;

  @NonNull
  public final SwipeRefreshLayout srlCurrentTrips;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPullToRefresh;

  private FragmentCurrentTripsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvCurrentTrips,
      @NonNull SwipeRefreshLayout srlCurrentTrips, @NonNull TextView tvEmpty,
      @NonNull TextView tvPullToRefresh) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.rvCurrentTrips = rvCurrentTrips;
    this.srlCurrentTrips = srlCurrentTrips;
    this.tvEmpty = tvEmpty;
    this.tvPullToRefresh = tvPullToRefresh;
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

  /**
   * Passing parent while attachToRoot is false lets the inflater build layout params from it
   * without attaching. The root is added afterwards only if attachToParent is true, and a null
   * parent then throws NullPointerException.
   */
  @NonNull
  public static FragmentCurrentTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_current_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentTripsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Each lookup searches under rootView; a view with the right ID but another class throws
      // ClassCastException at the typed assignment instead of breaking out.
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

      // The cast to RelativeLayout fails with ClassCastException if the layout's root is another
      // type, even when all five views are present.
      return new FragmentCurrentTripsBinding((RelativeLayout) rootView, llEmpty, rvCurrentTrips,
          srlCurrentTrips, tvEmpty, tvPullToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
