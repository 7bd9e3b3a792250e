/*
 * Binds the views of the fragment_no_driver_available layout to typed fields, so callers can use
 * them without repeated lookups. There are two ways in. The inflate methods build the view tree
 * from the layout and pass it to bind, or an existing tree can be passed to bind directly. bind
 * looks up the nine child views by id in a fixed order and builds an instance only when all of
 * them are found, so every public field of a returned binding is non-null. The first id that
 * cannot be found is reported by name in a NullPointerException.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.ralrivio.ngp.car_ride_ui.R;
import com.google.android.material.card.MaterialCardView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances never change after construction, and the private constructor leaves bind as the only
 * way to obtain one.
 */
public final class FragmentNoDriverAvailableBinding implements ViewBinding {
  /**
   * Top of the view tree, kept as a RelativeLayout because bind casts the given root to that type
   * before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final MaterialCardView cvBottomSheet;

  @NonNull
  public final FrameLayout flCreateBooking;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final MaterialProgressBar pbPickup;

  @NonNull
  public final FrameLayout vBanners;

  @NonNull
  public final View viewOpacity;

  @NonNull
  public final LoopingViewPager vpAdvertisements2;

  /**
   * Stores references that bind has already checked; it does no validation of its own.
   */
  private FragmentNoDriverAvailableBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnTryAgain,
      @NonNull MaterialCardView cvBottomSheet, @NonNull FrameLayout flCreateBooking,
      @NonNull FragmentContainerView map, @NonNull MaterialProgressBar pbPickup,
      @NonNull FrameLayout vBanners, @NonNull View viewOpacity,
      @NonNull LoopingViewPager vpAdvertisements2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnTryAgain = btnTryAgain;
    this.cvBottomSheet = cvBottomSheet;
    this.flCreateBooking = flCreateBooking;
    this.map = map;
    this.pbPickup = pbPickup;
    this.vBanners = vBanners;
    this.viewOpacity = viewOpacity;
    this.vpAdvertisements2 = vpAdvertisements2;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot() to a view group itself.
   */
  @NonNull
  public static FragmentNoDriverAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoDriverAvailableBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and parent only supplies layout parameters. Attaching is then done by hand, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_no_driver_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that was inflated elsewhere, provided it holds every required id.
   */
  @NonNull
  public static FragmentNoDriverAvailableBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is set before
    // each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches below rootView. If a view of another type carries this id, the
      // cast throws ClassCastException before the null check is reached.
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      Button btnTryAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.cv_bottom_sheet;
      MaterialCardView cvBottomSheet = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvBottomSheet == null) {
        break missingId;
      }

      id = R.id.flCreateBooking;
      FrameLayout flCreateBooking = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCreateBooking == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.pbPickup;
      MaterialProgressBar pbPickup = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbPickup == null) {
        break missingId;
      }

      id = R.id.vBanners;
      FrameLayout vBanners = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vBanners == null) {
        break missingId;
      }

      id = R.id.viewOpacity;
      View viewOpacity = ViewBindings.findChildViewById(rootView, id);
      if (viewOpacity == null) {
        break missingId;
      }

      id = R.id.vpAdvertisements2;
      LoopingViewPager vpAdvertisements2 = (LoopingViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpAdvertisements2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires rootView itself to be a
      // RelativeLayout.
      return new FragmentNoDriverAvailableBinding((RelativeLayout) rootView, btnCancel, btnTryAgain,
          cvBottomSheet, flCreateBooking, map, pbPickup, vBanners, viewOpacity, vpAdvertisements2);
    }
    // getResourceName turns the numeric id into its full resource name, for example
    // "<package>:id/btnTryAgain" when only the second lookup fails. The message therefore names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
