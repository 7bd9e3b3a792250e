/*
 * Wraps the booking screen's inflated layout and exposes each of its 37 named child views as a
 * non-null final field, with the root CoordinatorLayout returned by getRoot. The inflate overloads
 * build the view tree from R.layout.fragment_booking and then hand it to bind, which is the single
 * place where views are found and checked. bind looks up every required id in a fixed order, casts
 * each result to its declared type, and passes them all to the private constructor. If any lookup
 * fails, no binding is created and a NullPointerException names the missing id's resource name.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrivio.core.util.googlemap.GMapWrapperLayout;
import com.ralrivio.ngp.car_ride_ui.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentBookingBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, served by getRoot; it is the same object that bind also stores in
   * rootBooking.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Group animationPromoCodeAvailable;

  @NonNull
  public final View background;

  @NonNull
  public final View baseline1;

  @NonNull
  public final AppCompatTextView btnAdvanceBooking;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatTextView btnBookNow;

  @NonNull
  public final AppCompatTextView btnEditAdvanceBooking;

  @NonNull
  public final ConstraintLayout btnMoreOptions;

  @NonNull
  public final ComposeView cpOptInBanner;

  @NonNull
  public final ComposeView cvProfileSelection;

  @NonNull
  public final ComposeView cvTooltip;

  @NonNull
  public final View divider;

  @NonNull
  public final FragmentContainerView gMap;

  @NonNull
  public final GMapWrapperLayout gMapRelativeLayout;

  @NonNull
  public final ImageView ivInfoIcon;

  @NonNull
  public final ImageView ivPromoBadgeIcon;

  @NonNull
  public final ImageView ivPromoIcon;

  @NonNull
  public final ConstraintLayout layoutPromoApplied;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llButtonBooking;

  @NonNull
  public final LinearLayoutCompat llPaymentBooking;

  @NonNull
  public final View llPullUpIndicator;

  @NonNull
  public final LinearLayout llRemarkInformation;

  @NonNull
  public final View lottieShimmerBackground;

  @NonNull
  public final LottieAnimationView lottieStarBlinking1;

  @NonNull
  public final LottieAnimationView lottieStarBlinking2;

  @NonNull
  public final LinearLayoutCompat paymentBookingAnimateView;

  @NonNull
  public final RelativeLayout persistentBottomSheetBooking;

  /**
   * Not found by id lookup: bind fills this by casting the root view itself, so it always equals
   * the object returned by getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootBooking;

  @NonNull
  public final RecyclerView rvVehiclesFares;

  @NonNull
  public final RelativeLayout sectionTabContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout topBottomSheet;

  @NonNull
  public final TextView tvComfortProtectFee;

  @NonNull
  public final AppCompatTextView tvPromoCode;

  @NonNull
  public final TextView tvRemarkContent;

  @NonNull
  public final ConstraintLayout viewPromoCode;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores references and does no checks of its own.
   */
  private FragmentBookingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Group animationPromoCodeAvailable, @NonNull View background,
      @NonNull View baseline1, @NonNull AppCompatTextView btnAdvanceBooking,
      @NonNull ImageButton btnBack, @NonNull AppCompatTextView btnBookNow,
      @NonNull AppCompatTextView btnEditAdvanceBooking, @NonNull ConstraintLayout btnMoreOptions,
      @NonNull ComposeView cpOptInBanner, @NonNull ComposeView cvProfileSelection,
      @NonNull ComposeView cvTooltip, @NonNull View divider, @NonNull FragmentContainerView gMap,
      @NonNull GMapWrapperLayout gMapRelativeLayout, @NonNull ImageView ivInfoIcon,
      @NonNull ImageView ivPromoBadgeIcon, @NonNull ImageView ivPromoIcon,
      @NonNull ConstraintLayout layoutPromoApplied, @NonNull View lineView,
      @NonNull LinearLayout llButtonBooking, @NonNull LinearLayoutCompat llPaymentBooking,
      @NonNull View llPullUpIndicator, @NonNull LinearLayout llRemarkInformation,
      @NonNull View lottieShimmerBackground, @NonNull LottieAnimationView lottieStarBlinking1,
      @NonNull LottieAnimationView lottieStarBlinking2,
      @NonNull LinearLayoutCompat paymentBookingAnimateView,
      @NonNull RelativeLayout persistentBottomSheetBooking, @NonNull CoordinatorLayout rootBooking,
      @NonNull RecyclerView rvVehiclesFares, @NonNull RelativeLayout sectionTabContent,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout topBottomSheet,
      @NonNull TextView tvComfortProtectFee, @NonNull AppCompatTextView tvPromoCode,
      @NonNull TextView tvRemarkContent, @NonNull ConstraintLayout viewPromoCode) {
    this.rootView = rootView;
    this.animationPromoCodeAvailable = animationPromoCodeAvailable;
    this.background = background;
    this.baseline1 = baseline1;
    this.btnAdvanceBooking = btnAdvanceBooking;
    this.btnBack = btnBack;
    this.btnBookNow = btnBookNow;
    this.btnEditAdvanceBooking = btnEditAdvanceBooking;
    this.btnMoreOptions = btnMoreOptions;
    this.cpOptInBanner = cpOptInBanner;
    this.cvProfileSelection = cvProfileSelection;
    this.cvTooltip = cvTooltip;
    this.divider = divider;
    this.gMap = gMap;
    this.gMapRelativeLayout = gMapRelativeLayout;
    this.ivInfoIcon = ivInfoIcon;
    this.ivPromoBadgeIcon = ivPromoBadgeIcon;
    this.ivPromoIcon = ivPromoIcon;
    this.layoutPromoApplied = layoutPromoApplied;
    this.lineView = lineView;
    this.llButtonBooking = llButtonBooking;
    this.llPaymentBooking = llPaymentBooking;
    this.llPullUpIndicator = llPullUpIndicator;
    this.llRemarkInformation = llRemarkInformation;
    this.lottieShimmerBackground = lottieShimmerBackground;
    this.lottieStarBlinking1 = lottieStarBlinking1;
    this.lottieStarBlinking2 = lottieStarBlinking2;
    this.paymentBookingAnimateView = paymentBookingAnimateView;
    this.persistentBottomSheetBooking = persistentBottomSheetBooking;
    this.rootBooking = rootBooking;
    this.rvVehiclesFares = rvVehiclesFares;
    this.sectionTabContent = sectionTabContent;
    this.tabLayout = tabLayout;
    this.topBottomSheet = topBottomSheet;
    this.tvComfortProtectFee = tvComfortProtectFee;
    this.tvPromoCode = tvPromoCode;
    this.tvRemarkContent = tvRemarkContent;
    this.viewPromoCode = viewPromoCode;
  }
  /**
   * Returns the CoordinatorLayout passed to the constructor; callers that need the whole tree, for
   * example to hand it back as a fragment's content view, should use this rather than a child
   * field.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
  /**
   * Convenience form with no parent: the layout is inflated without parent layout params and is
   * not attached anywhere, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView;
   * when false, parent may be null and is only used by the inflater for layout params.
   */
  @SuppressWarnings("MissingMethods")
  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout's own root and
    // not the parent; attaching is done separately below so bind receives the root it expects.
    final View view = inflater.inflate(R.layout.fragment_booking, parent, false);
    if(attachToParent) {
      // Added only after inflation, so the view is already fully built when it joins the parent;
      // bind then runs on the attached view in the same way as on a detached one.
      parent.addView(view);
    }
    // Finding and checking the child views is delegated to bind, so both inflate overloads share
    // one failure path.
    return bind(view);
  }
  /**
   * Accepts a view that is already inflated, which must be a CoordinatorLayout holding every
   * required id below it; otherwise this throws rather than returning a partial binding.
   */
  @SuppressWarnings("MissingMethods")
  @NonNull
  public static FragmentBookingBinding bind(@NonNull View view) {
    // id always holds the id of the lookup in progress, so when a break leaves the block it still
    // names the view that was missing, which the code after the block turns into the error
    // message.
    int id = R.id.animationPromoCodeAvailable;
    // Any required view that is not found jumps to the exception below.
    missingId: {
      // Each result is cast to the type declared for that id; if the layout puts a view of another
      // type under the same id, the cast throws ClassCastException instead of the missing-view
      // exception.
      final Group animationPromoCodeAvailable = (Group) ViewBindings.findChildViewById(view, id);
      if (animationPromoCodeAvailable == null) {
        break missingId;
      }
      // id is reassigned before each lookup, never after, so a break always reports the current
      // id; for example, if only background is absent, id is R.id.background when the break runs
      // and the message names background.
      id = R.id.background;
      final View background = ViewBindings.findChildViewById(view, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.baseline1;
      final View baseline1 = ViewBindings.findChildViewById(view, id);
      if (baseline1 == null) {
        break missingId;
      }
      id = R.id.btnAdvanceBooking;
      final AppCompatTextView btnAdvanceBooking = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (btnAdvanceBooking == null) {
        break missingId;
      }
      id = R.id.btnBack;
      final ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(view, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btnBookNow;
      final AppCompatTextView btnBookNow = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (btnBookNow == null) {
        break missingId;
      }
      id = R.id.btnEditAdvanceBooking;
      final AppCompatTextView btnEditAdvanceBooking = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (btnEditAdvanceBooking == null) {
        break missingId;
      }
      id = R.id.btnMoreOptions;
      final ConstraintLayout btnMoreOptions = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (btnMoreOptions == null) {
        break missingId;
      }
      id = R.id.cpOptInBanner;
      final ComposeView cpOptInBanner = (ComposeView) ViewBindings.findChildViewById(view, id);
      if (cpOptInBanner == null) {
        break missingId;
      }
      id = R.id.cvProfileSelection;
      final ComposeView cvProfileSelection = (ComposeView) ViewBindings.findChildViewById(view, id);
      if (cvProfileSelection == null) {
        break missingId;
      }
      id = R.id.cvTooltip;
      final ComposeView cvTooltip = (ComposeView) ViewBindings.findChildViewById(view, id);
      if (cvTooltip == null) {
        break missingId;
      }
      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.gMap;
      final FragmentContainerView gMap = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
      if (gMap == null) {
        break missingId;
      }
      id = R.id.gMapRelativeLayout;
      final GMapWrapperLayout gMapRelativeLayout = (GMapWrapperLayout) ViewBindings.findChildViewById(view, id);
      if (gMapRelativeLayout == null) {
        break missingId;
      }
      id = R.id.ivInfoIcon;
      final ImageView ivInfoIcon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivInfoIcon == null) {
        break missingId;
      }
      id = R.id.ivPromoBadgeIcon;
      final ImageView ivPromoBadgeIcon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivPromoBadgeIcon == null) {
        break missingId;
      }
      id = R.id.ivPromoIcon;
      final ImageView ivPromoIcon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivPromoIcon == null) {
        break missingId;
      }
      id = R.id.layoutPromoApplied;
      final ConstraintLayout layoutPromoApplied = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (layoutPromoApplied == null) {
        break missingId;
      }
      id = R.id.lineView;
      final View lineView = ViewBindings.findChildViewById(view, id);
      if (lineView == null) {
        break missingId;
      }
      // Underscore-style ids map to camelCase fields here, so this field differs in spelling from
      // its R.id name, as do ll_payment_booking, payment_booking_animate_view and
      // persistent_bottom_sheet_booking below.
      id = R.id.ll_button_booking;
      final LinearLayout llButtonBooking = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (llButtonBooking == null) {
        break missingId;
      }
      id = R.id.ll_payment_booking;
      final LinearLayoutCompat llPaymentBooking = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
      if (llPaymentBooking == null) {
        break missingId;
      }
      id = R.id.llPullUpIndicator;
      final View llPullUpIndicator = ViewBindings.findChildViewById(view, id);
      if (llPullUpIndicator == null) {
        break missingId;
      }
      id = R.id.llRemarkInformation;
      final LinearLayout llRemarkInformation = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (llRemarkInformation == null) {
        break missingId;
      }
      id = R.id.lottieShimmerBackground;
      final View lottieShimmerBackground = ViewBindings.findChildViewById(view, id);
      if (lottieShimmerBackground == null) {
        break missingId;
      }
      id = R.id.lottieStarBlinking1;
      final LottieAnimationView lottieStarBlinking1 = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
      if (lottieStarBlinking1 == null) {
        break missingId;
      }
      id = R.id.lottieStarBlinking2;
      final LottieAnimationView lottieStarBlinking2 = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
      if (lottieStarBlinking2 == null) {
        break missingId;
      }
      id = R.id.payment_booking_animate_view;
      final LinearLayoutCompat paymentBookingAnimateView = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
      if (paymentBookingAnimateView == null) {
        break missingId;
      }
      id = R.id.persistent_bottom_sheet_booking;
      final RelativeLayout persistentBottomSheetBooking = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (persistentBottomSheetBooking == null) {
        break missingId;
      }
      // The root is taken by casting view itself, not by an id lookup, because findChildViewById
      // searches only the children of the given view; a root that is not a CoordinatorLayout makes
      // this cast throw ClassCastException.
      final CoordinatorLayout rootBooking = (CoordinatorLayout) view;
      // Lookups continue after the root cast in the same order, so the first absent id in this
      // sequence is the one reported, even if later ids are absent too.
      id = R.id.rvVehiclesFares;
      final RecyclerView rvVehiclesFares = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (rvVehiclesFares == null) {
        break missingId;
      }
      id = R.id.sectionTabContent;
      final RelativeLayout sectionTabContent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (sectionTabContent == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      final TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.topBottomSheet;
      final ConstraintLayout topBottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (topBottomSheet == null) {
        break missingId;
      }
      id = R.id.tvComfortProtectFee;
      final TextView tvComfortProtectFee = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvComfortProtectFee == null) {
        break missingId;
      }
      id = R.id.tvPromoCode;
      final AppCompatTextView tvPromoCode = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvPromoCode == null) {
        break missingId;
      }
      id = R.id.tvRemarkContent;
      final TextView tvRemarkContent = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvRemarkContent == null) {
        break missingId;
      }
      id = R.id.viewPromoCode;
      final ConstraintLayout viewPromoCode = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (viewPromoCode == null) {
        break missingId;
      }
      // Reached only when every lookup above returned non-null, which is what lets each field be
      // declared @NonNull.
      return new FragmentBookingBinding((CoordinatorLayout) view, animationPromoCodeAvailable,
          background, baseline1, btnAdvanceBooking, btnBack, btnBookNow, btnEditAdvanceBooking,
          btnMoreOptions, cpOptInBanner, cvProfileSelection, cvTooltip, divider, gMap,
          gMapRelativeLayout, ivInfoIcon, ivPromoBadgeIcon, ivPromoIcon, layoutPromoApplied, lineView,
          llButtonBooking, llPaymentBooking, llPullUpIndicator, llRemarkInformation,
          lottieShimmerBackground, lottieStarBlinking1, lottieStarBlinking2,
          paymentBookingAnimateView, persistentBottomSheetBooking, rootBooking, rvVehiclesFares,
          sectionTabContent, tabLayout, topBottomSheet, tvComfortProtectFee, tvPromoCode,
          tvRemarkContent, viewPromoCode);
    }
    // Runs only after a break, turning the last assigned id into its full resource name; if the id
    // is unknown to these resources, getResourceName throws Resources.NotFoundException instead.
    final String missingId = view.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller either gets a complete binding or an
    // exception that names the id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
