/*
 * Holds typed references to the nine children of the fragment_no_driver_available layout under a
 * RelativeLayout root, among them a map fragment container, a card, a progress bar and a looping
 * pager. bind fills them by looking up each id in turn and creates the binding only when every
 * lookup succeeds. The inflate overloads inflate the layout and pass its root to bind. A missing
 * id stops bind at that id and becomes an exception naming it, so callers never get a partly
 * filled binding.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.android.material.card.MaterialCardView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNoDriverAvailableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final MaterialCardView bottomSheetCard;

  @NonNull
  public final FrameLayout createBookingLayout;

  /**
   * Holds the FragmentContainerView, which is a View, not the Fragment hosted inside it.
   */
  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final MaterialProgressBar pickupProgress;

  @NonNull
  public final FrameLayout bannersLayout;

  /**
   * Typed as plain View, so bind does no cast and any view class under R.id.viewOpacity is
   * accepted.
   */
  @NonNull
  public final View opacityView;

  /**
   * Filled from R.id.vpAdvertisements2 and cast to the third-party LoopingViewPager; no adapter is
   * set on it here.
   */
  @NonNull
  public final LoopingViewPager advertisementsPager;

  /**
   * The two Buttons and the two FrameLayouts share types, so their order in bind's call must match
   * these parameters or the wrong views end up in the fields without a compile error.
   */
  private FragmentNoDriverAvailableBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnTryAgain,
      @NonNull MaterialCardView bottomSheetCard, @NonNull FrameLayout createBookingLayout,
      @NonNull FragmentContainerView mapFragment, @NonNull MaterialProgressBar pickupProgress,
      @NonNull FrameLayout bannersLayout, @NonNull View opacityView,
      @NonNull LoopingViewPager advertisementsPager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnTryAgain = btnTryAgain;
    this.bottomSheetCard = bottomSheetCard;
    this.createBookingLayout = createBookingLayout;
    this.mapFragment = mapFragment;
    this.pickupProgress = pickupProgress;
    this.bannersLayout = bannersLayout;
    this.opacityView = opacityView;
    this.advertisementsPager = advertisementsPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoDriverAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoDriverAvailableBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; a supplied parent only provides layout
    // params, and attaching is done afterwards with addView, which needs that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_no_driver_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoDriverAvailableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      Button btnTryAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.cvBottomSheet;
      MaterialCardView bottomSheetCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCard == null) {
        break missingId;
      }

      id = R.id.flCreateBooking;
      FrameLayout createBookingLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (createBookingLayout == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView mapFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.pbPickup;
      MaterialProgressBar pickupProgress = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pickupProgress == null) {
        break missingId;
      }

      id = R.id.vBanners;
      FrameLayout bannersLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannersLayout == null) {
        break missingId;
      }

      // No cast here: the null check is the only requirement on this view.
      id = R.id.viewOpacity;
      View opacityView = ViewBindings.findChildViewById(rootView, id);
      if (opacityView == null) {
        break missingId;
      }

      id = R.id.vpAdvertisements2;
      LoopingViewPager advertisementsPager = (LoopingViewPager) ViewBindings.findChildViewById(rootView, id);
      if (advertisementsPager == null) {
        break missingId;
      }

      // Reached after all nine lookups; casting the root to RelativeLayout is the last step that
      // can fail.
      return new FragmentNoDriverAvailableBinding((RelativeLayout) rootView, btnCancel, btnTryAgain,
          bottomSheetCard, createBookingLayout, mapFragment, pickupProgress, bannersLayout,
          opacityView, advertisementsPager);
    }
    // For example, if both btnTryAgain and map are missing, id holds R.id.btnTryAgain because it
    // is checked first, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
