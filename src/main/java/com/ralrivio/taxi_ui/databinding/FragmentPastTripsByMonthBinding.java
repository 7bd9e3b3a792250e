/*
 * Binds the fragment_past_trips_by_month layout to typed, final references: a RelativeLayout root,
 * a nested RelativeLayout, a RecyclerView, a SwipeRefreshLayout and a TextView. The inflate
 * overloads end in bind, which looks up the four children in a fixed order and calls the private
 * constructor only when all are present. Callers then read the fields and use getRoot as the view
 * to show.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class FragmentPastTripsByMonthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvPastTrips;

  @NonNull
  public final SwipeRefreshLayout srlPastTrips;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private FragmentPastTripsByMonthBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutEmpty, @NonNull RecyclerView rvPastTrips,
      @NonNull SwipeRefreshLayout srlPastTrips, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rvPastTrips = rvPastTrips;
    this.srlPastTrips = srlPastTrips;
    this.tvEmpty = tvEmpty;
  }
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static FragmentPastTripsByMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the inflated root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastTripsByMonthBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the layout root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_past_trips_by_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastTripsByMonthBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it on the child that came back null.
    missingId: {
      id = R.id.layout_empty;
      RelativeLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rv_past_trips;
      RecyclerView rvPastTrips = ViewBindings.findChildViewById(rootView, id);
      if (rvPastTrips == null) {
        break missingId;
      }

      id = R.id.srl_past_trips;
      SwipeRefreshLayout srlPastTrips = ViewBindings.findChildViewById(rootView, id);
      if (srlPastTrips == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentPastTripsByMonthBinding((RelativeLayout) rootView, layoutEmpty,
          rvPastTrips, srlPastTrips, tvEmpty);
    }
    // If layout_empty is present but rv_past_trips is not, the scan stops and the message ends in
    // id/rv_past_trips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
