/*
 * Binds the my-trips layout, a LinearLayout root holding an ImageButton, a Material Components
 * TabLayout and an androidx ViewPager, to typed final fields. Either inflate overload inflates the
 * layout and passes it to bind. bind alone locates the three children and builds the object once
 * all of them are present.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ralrivio.ngp.car_ride_ui.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TabLayout layoutTab;

  @NonNull
  public final ViewPager viewPagerTrips;

  /**
   * Reached only from bind, after each view has been found, which is what keeps the three public
   * fields non-null.
   */
  private FragmentMyTripsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull TabLayout layoutTab, @NonNull ViewPager viewPagerTrips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutTab = layoutTab;
    this.viewPagerTrips = viewPagerTrips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching, though parent still supplies layout
    // params; addView below attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTripsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If viewPagerTrips is the only missing view, btnClose and layoutTab resolve, id ends as
    // R.id.viewPagerTrips, and the exception reports that name.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      TabLayout layoutTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.viewPagerTrips;
      ViewPager viewPagerTrips = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTrips == null) {
        break missingId;
      }

      return new FragmentMyTripsBinding((LinearLayout) rootView, btnClose, layoutTab,
          viewPagerTrips);
    }
    // getResourceName yields a string of the form package:id/name for the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
