/*
 * Binds the four views of the fragment_past_trips_by_month layout to typed fields. These are an
 * empty-state layout with its text, a trips list, and a refresh layout, all under a RelativeLayout
 * root. Inflating through this type creates the tree and passes it to bind. bind returns a binding
 * only when all four ids resolve, and otherwise throws a NullPointerException naming the first
 * missing one.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable; instances come only from bind, so every field is non-null.
 */
public final class FragmentPastTripsByMonthBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to RelativeLayout.
   */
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

  /**
   * The root is created without a parent and is not attached anywhere.
   */
  @NonNull
  public static FragmentPastTripsByMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastTripsByMonthBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. The manual attach below requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_past_trips_by_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastTripsByMonthBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the searched value, which the code after the
    // block names in the exception.
    missingId: {
      id = R.id.layoutEmpty;
      // layoutEmpty and rootView are both RelativeLayouts, so this lookup only passes if a
      // matching descendant carries the id; the root itself is not searched.
      RelativeLayout layoutEmpty = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvPastTrips;
      RecyclerView rvPastTrips = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPastTrips == null) {
        break missingId;
      }

      id = R.id.srlPastTrips;
      SwipeRefreshLayout srlPastTrips = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlPastTrips == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Runs only when all four views were found. rootView must be a RelativeLayout for the cast
      // to succeed.
      return new FragmentPastTripsByMonthBinding((RelativeLayout) rootView, layoutEmpty, rvPastTrips,
          srlPastTrips, tvEmpty);
    }
    // Produces a readable name such as "<package>:id/tvEmpty" when that is the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
