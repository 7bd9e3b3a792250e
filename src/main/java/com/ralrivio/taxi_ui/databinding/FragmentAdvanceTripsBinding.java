/*
 * Keeps typed references to six views of the fragment_advance_trips layout, which has a
 * RelativeLayout root, so callers read fields instead of searching the tree each time. Either
 * inflate overload builds the tree and passes its root to bind. bind looks up each required child
 * by id in a fixed order, then either returns a fully populated, immutable binding or throws
 * naming the first id it could not find.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAdvanceTripsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBookARide;

  @NonNull
  public final RelativeLayout flEmpty;

  @NonNull
  public final RecyclerView rvAdvanceTrips;

  @NonNull
  public final SwipeRefreshLayout srlAdvanceTrips;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPullToRefresh;

  private FragmentAdvanceTripsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBookARide, @NonNull RelativeLayout flEmpty,
      @NonNull RecyclerView rvAdvanceTrips, @NonNull SwipeRefreshLayout srlAdvanceTrips,
      @NonNull TextView tvEmpty, @NonNull TextView tvPullToRefresh) {
    this.rootView = rootView;
    this.btnBookARide = btnBookARide;
    this.flEmpty = flEmpty;
    this.rvAdvanceTrips = rvAdvanceTrips;
    this.srlAdvanceTrips = srlAdvanceTrips;
    this.tvEmpty = tvEmpty;
    this.tvPullToRefresh = tvPullToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvanceTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvanceTripsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params for the root. Adding
    // the view separately keeps the value passed to bind equal to the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_advance_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvanceTripsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed. For example, if the button is found but the flEmpty search returns null, id still
    // holds that second id, the four later lookups never run, and the message names it.
    missingId: {
      id = R.id.z;
      Button btnBookARide = ViewBindings.findChildViewById(rootView, id);
      if (btnBookARide == null) {
        break missingId;
      }

      id = R.id.C1;
      RelativeLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.z5;
      RecyclerView rvAdvanceTrips = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvanceTrips == null) {
        break missingId;
      }

      id = R.id.S5;
      SwipeRefreshLayout srlAdvanceTrips = ViewBindings.findChildViewById(rootView, id);
      if (srlAdvanceTrips == null) {
        break missingId;
      }

      id = R.id.Y6;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.s8;
      TextView tvPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvPullToRefresh == null) {
        break missingId;
      }

      return new FragmentAdvanceTripsBinding((RelativeLayout) rootView, btnBookARide, flEmpty,
          rvAdvanceTrips, srlAdvanceTrips, tvEmpty, tvPullToRefresh);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form, and throwing means no partially filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
