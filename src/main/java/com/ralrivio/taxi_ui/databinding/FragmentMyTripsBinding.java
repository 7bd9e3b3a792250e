/*
 * Binds the fragment_my_trips layout: a LinearLayout root with a close button, a TabLayout and a
 * ViewPager. inflate creates the tree and calls bind, which requires all three ids. bind returns a
 * binding when they are present and otherwise throws with the name of the first absent one.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Filled from R.id.layoutTab; it is only referenced, not connected to tripsPager, so a caller
   * must link the two if tabs should follow pages.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager tripsPager;

  private FragmentMyTripsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull TabLayout tabLayout, @NonNull ViewPager tripsPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tabLayout = tabLayout;
    this.tripsPager = tripsPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout params are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTripsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the returned view is the layout root; attaching, when asked for,
    // is done with addView afterwards.
    View root = inflater.inflate(R.layout.fragment_my_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTripsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutTab;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerTrips;
      ViewPager tripsPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (tripsPager == null) {
        break missingId;
      }

      // All three lookups passed; casting the root to LinearLayout is the last point that can
      // fail.
      return new FragmentMyTripsBinding((LinearLayout) rootView, btnClose, tabLayout, tripsPager);
    }
    // Only R.id.btnClose, R.id.layoutTab or R.id.viewPagerTrips can reach this point, whichever
    // was checked first and came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
