/*
 * Inflates or wraps the ride-booking screen layout and hands out typed references to its views, so
 * callers reach views through fields instead of looking them up by id each time. Callers enter
 * through inflate, which builds the view tree and passes its root to bind, or call bind directly
 * on a root they already hold. bind looks up every required child id in a fixed order and only
 * builds an instance when all are found, so each field of a returned binding is non-null. The
 * instance holds no state beyond these view references and performs no listeners, adapters or
 * content setup.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrivio.core.util.googlemap.GMapWrapperLayout;
import com.ralrivio.ngp.car_ride_ui.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder of the booking layout's root and its child views, all assigned once through the
 * private constructor. getRoot satisfies the ViewBinding contract by returning the
 * CoordinatorLayout root.
 */
public final class FragmentNgpBookingBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind stores the same object again in rootBooking, so the two
   * fields always reference one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of all views it references together, so
   * toggling this one view shows or hides the whole promo-code set.
   */
  @NonNull
  public final Group animationPromoCodeAvailable;

  @NonNull
  public final AppCompatTextView btnAdvanceBooking;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed as a text view rather than a Button; bind casts to AppCompatTextView, so the layout
   * element must be that class or a subclass or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnBookNow;

  @NonNull
  public final SwitchMaterial btnChildToggle;

  @NonNull
  public final AppCompatTextView btnEditAdvanceBooking;

  @NonNull
  public final ConstraintLayout btnMoreOptions;

  /**
   * Both ComposeView fields start empty; this class sets no composable content on them, so
   * anything they display comes from the caller.
   */
  @NonNull
  public final ComposeView cvTooltipCP;

  @NonNull
  public final ComposeView cvTooltipCashless;

  /**
   * Container view that hosts a fragment; the binding only exposes the view and does not create or
   * attach any fragment itself.
   */
  @NonNull
  public final FragmentContainerView gMap;

  @NonNull
  public final GMapWrapperLayout gMapRelativeLayout;

  @NonNull
  public final AppCompatImageView ivPaymentDetails;

  @NonNull
  public final ImageView ivPromoBadgeIcon;

  @NonNull
  public final ImageView ivPromoIcon;

  @NonNull
  public final LinearLayout layoutBookWithChild;

  @NonNull
  public final TextView lblChildToggleLabel;

  /**
   * Held as a plain View with no cast in bind, so the layout may declare any view type under this
   * id without breaking binding.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llButtonBooking;

  @NonNull
  public final LinearLayout llComfortProtectDesc;

  @NonNull
  public final LinearLayout llFareConfirmation;

  /**
   * Despite its prefix this field is a RelativeLayout, and bind casts to that type, so changing
   * the layout element to a LinearLayout would throw ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout llLoadingFares;

  @NonNull
  public final LinearLayoutCompat llPaymentBooking;

  @NonNull
  public final LinearLayoutCompat llPaymentDetails;

  @NonNull
  public final LinearLayoutCompat llPullUpIndicator;

  /**
   * Like lineView, stored as a plain View without a cast, so any view class is accepted for this
   * id.
   */
  @NonNull
  public final View lottieShimmerBackground;

  @NonNull
  public final LottieAnimationView lottieStarBlinking1;

  @NonNull
  public final LottieAnimationView lottieStarBlinking2;

  @NonNull
  public final LinearLayoutCompat paymentBookingAnimateView;

  /**
   * Progress bar from a third-party library; bind casts to that exact class, so the layout must
   * use it or a subclass.
   */
  @NonNull
  public final MaterialProgressBar pbLoadingFares;

  @NonNull
  public final RelativeLayout persistentBottomSheetBooking;

  @NonNull
  public final RelativeLayout rlFareInfo;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout rootBooking;

  /**
   * Neither RecyclerView receives an adapter here; callers must attach their own before any items
   * appear.
   */
  @NonNull
  public final RecyclerView rvFares;

  @NonNull
  public final RecyclerView rvVehiclesFares;

  @NonNull
  public final ConstraintLayout topBottomSheet;

  @NonNull
  public final TextView tvComfortProtectFee;

  @NonNull
  public final TextView tvLoadingFares;

  @NonNull
  public final TextView tvMoreRides;

  @NonNull
  public final AppCompatTextView tvPaymentDetails;

  @NonNull
  public final AppCompatTextView tvPromoCode;

  @NonNull
  public final ConstraintLayout viewPromoCode;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument has
   * already been checked for null.
   */
  private FragmentNgpBookingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Group animationPromoCodeAvailable, @NonNull AppCompatTextView btnAdvanceBooking,
      @NonNull ImageButton btnBack, @NonNull AppCompatTextView btnBookNow,
      @NonNull SwitchMaterial btnChildToggle, @NonNull AppCompatTextView btnEditAdvanceBooking,
      @NonNull ConstraintLayout btnMoreOptions, @NonNull ComposeView cvTooltipCP,
      @NonNull ComposeView cvTooltipCashless, @NonNull FragmentContainerView gMap,
      @NonNull GMapWrapperLayout gMapRelativeLayout, @NonNull AppCompatImageView ivPaymentDetails,
      @NonNull ImageView ivPromoBadgeIcon, @NonNull ImageView ivPromoIcon,
      @NonNull LinearLayout layoutBookWithChild, @NonNull TextView lblChildToggleLabel,
      @NonNull View lineView, @NonNull LinearLayout llButtonBooking,
      @NonNull LinearLayout llComfortProtectDesc, @NonNull LinearLayout llFareConfirmation,
      @NonNull RelativeLayout llLoadingFares, @NonNull LinearLayoutCompat llPaymentBooking,
      @NonNull LinearLayoutCompat llPaymentDetails, @NonNull LinearLayoutCompat llPullUpIndicator,
      @NonNull View lottieShimmerBackground, @NonNull LottieAnimationView lottieStarBlinking1,
      @NonNull LottieAnimationView lottieStarBlinking2,
      @NonNull LinearLayoutCompat paymentBookingAnimateView,
      @NonNull MaterialProgressBar pbLoadingFares,
      @NonNull RelativeLayout persistentBottomSheetBooking, @NonNull RelativeLayout rlFareInfo,
      @NonNull CoordinatorLayout rootBooking, @NonNull RecyclerView rvFares,
      @NonNull RecyclerView rvVehiclesFares, @NonNull ConstraintLayout topBottomSheet,
      @NonNull TextView tvComfortProtectFee, @NonNull TextView tvLoadingFares,
      @NonNull TextView tvMoreRides, @NonNull AppCompatTextView tvPaymentDetails,
      @NonNull AppCompatTextView tvPromoCode, @NonNull ConstraintLayout viewPromoCode) {
    this.rootView = rootView;
    this.animationPromoCodeAvailable = animationPromoCodeAvailable;
    this.btnAdvanceBooking = btnAdvanceBooking;
    this.btnBack = btnBack;
    this.btnBookNow = btnBookNow;
    this.btnChildToggle = btnChildToggle;
    this.btnEditAdvanceBooking = btnEditAdvanceBooking;
    this.btnMoreOptions = btnMoreOptions;
    this.cvTooltipCP = cvTooltipCP;
    this.cvTooltipCashless = cvTooltipCashless;
    this.gMap = gMap;
    this.gMapRelativeLayout = gMapRelativeLayout;
    this.ivPaymentDetails = ivPaymentDetails;
    this.ivPromoBadgeIcon = ivPromoBadgeIcon;
    this.ivPromoIcon = ivPromoIcon;
    this.layoutBookWithChild = layoutBookWithChild;
    this.lblChildToggleLabel = lblChildToggleLabel;
    this.lineView = lineView;
    this.llButtonBooking = llButtonBooking;
    this.llComfortProtectDesc = llComfortProtectDesc;
    this.llFareConfirmation = llFareConfirmation;
    this.llLoadingFares = llLoadingFares;
    this.llPaymentBooking = llPaymentBooking;
    this.llPaymentDetails = llPaymentDetails;
    this.llPullUpIndicator = llPullUpIndicator;
    this.lottieShimmerBackground = lottieShimmerBackground;
    this.lottieStarBlinking1 = lottieStarBlinking1;
    this.lottieStarBlinking2 = lottieStarBlinking2;
    this.paymentBookingAnimateView = paymentBookingAnimateView;
    this.pbLoadingFares = pbLoadingFares;
    this.persistentBottomSheetBooking = persistentBottomSheetBooking;
    this.rlFareInfo = rlFareInfo;
    this.rootBooking = rootBooking;
    this.rvFares = rvFares;
    this.rvVehiclesFares = rvVehiclesFares;
    this.topBottomSheet = topBottomSheet;
    this.tvComfortProtectFee = tvComfortProtectFee;
    this.tvLoadingFares = tvLoadingFares;
    this.tvMoreRides = tvMoreRides;
    this.tvPaymentDetails = tvPaymentDetails;
    this.tvPromoCode = tvPromoCode;
    this.viewPromoCode = viewPromoCode;
  }

  /**
   * Returns the root held from bind; callers pass this view to setContentView or return it from a
   * fragment's view creation.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not resolved against any
   * container and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentNgpBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentNgpBookingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, since attaching here would make inflate return the
    // parent rather than the layout root that bind needs; attaching is done separately below
    // instead.
    View root = inflater.inflate(R.layout.fragment_ngp_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of the booking layout: it must be a CoordinatorLayout, and every required id
   * must exist among its descendants with a compatible class. A missing id throws
   * NullPointerException naming the resource; a wrong class throws ClassCastException from the
   * cast.
   */
  @NonNull
  public static FragmentNgpBookingBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    // Because lookups run top to bottom and stop at the first null, only the first missing id in
    // this order is reported; for example, if both btnBack and tvPromoCode are missing, the error
    // names btnBack.
    missingId: {
      id = R.id.animationPromoCodeAvailable;
      // findChildViewById searches the root's children and their descendants but not the root view
      // itself, which is why rootBooking is taken from rootView by cast further down rather than
      // looked up.
      Group animationPromoCodeAvailable = (Group) ViewBindings.findChildViewById(rootView, id);
      if (animationPromoCodeAvailable == null) {
        break missingId;
      }

      id = R.id.btnAdvanceBooking;
      AppCompatTextView btnAdvanceBooking = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAdvanceBooking == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBookNow;
      AppCompatTextView btnBookNow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBookNow == null) {
        break missingId;
      }

      id = R.id.btnChildToggle;
      SwitchMaterial btnChildToggle = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (btnChildToggle == null) {
        break missingId;
      }

      id = R.id.btnEditAdvanceBooking;
      AppCompatTextView btnEditAdvanceBooking = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEditAdvanceBooking == null) {
        break missingId;
      }

      id = R.id.btnMoreOptions;
      ConstraintLayout btnMoreOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOptions == null) {
        break missingId;
      }

      id = R.id.cvTooltipCP;
      ComposeView cvTooltipCP = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (cvTooltipCP == null) {
        break missingId;
      }

      id = R.id.cvTooltipCashless;
      ComposeView cvTooltipCashless = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (cvTooltipCashless == null) {
        break missingId;
      }

      id = R.id.gMap;
      FragmentContainerView gMap = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (gMap == null) {
        break missingId;
      }

      id = R.id.gMapRelativeLayout;
      GMapWrapperLayout gMapRelativeLayout = (GMapWrapperLayout) ViewBindings.findChildViewById(rootView, id);
      if (gMapRelativeLayout == null) {
        break missingId;
      }

      id = R.id.ivPaymentDetails;
      AppCompatImageView ivPaymentDetails = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentDetails == null) {
        break missingId;
      }

      id = R.id.ivPromoBadgeIcon;
      ImageView ivPromoBadgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPromoBadgeIcon == null) {
        break missingId;
      }

      id = R.id.ivPromoIcon;
      ImageView ivPromoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPromoIcon == null) {
        break missingId;
      }

      id = R.id.layoutBookWithChild;
      LinearLayout layoutBookWithChild = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBookWithChild == null) {
        break missingId;
      }

      id = R.id.lblChildToggleLabel;
      TextView lblChildToggleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblChildToggleLabel == null) {
        break missingId;
      }

      id = R.id.lineView;
      // No cast is applied here, matching the plain View field type.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The resource name in the layout is written with underscores while the field name is
      // camelCase; the error message reports the underscore resource name, not the field name.
      id = R.id.ll_button_booking;
      LinearLayout llButtonBooking = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButtonBooking == null) {
        break missingId;
      }

      id = R.id.llComfortProtectDesc;
      LinearLayout llComfortProtectDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llComfortProtectDesc == null) {
        break missingId;
      }

      id = R.id.llFareConfirmation;
      LinearLayout llFareConfirmation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFareConfirmation == null) {
        break missingId;
      }

      id = R.id.llLoadingFares;
      RelativeLayout llLoadingFares = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLoadingFares == null) {
        break missingId;
      }

      id = R.id.ll_payment_booking;
      LinearLayoutCompat llPaymentBooking = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llPaymentBooking == null) {
        break missingId;
      }

      id = R.id.llPaymentDetails;
      LinearLayoutCompat llPaymentDetails = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llPaymentDetails == null) {
        break missingId;
      }

      id = R.id.llPullUpIndicator;
      LinearLayoutCompat llPullUpIndicator = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llPullUpIndicator == null) {
        break missingId;
      }

      id = R.id.lottieShimmerBackground;
      View lottieShimmerBackground = ViewBindings.findChildViewById(rootView, id);
      if (lottieShimmerBackground == null) {
        break missingId;
      }

      id = R.id.lottieStarBlinking1;
      LottieAnimationView lottieStarBlinking1 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieStarBlinking1 == null) {
        break missingId;
      }

      id = R.id.lottieStarBlinking2;
      LottieAnimationView lottieStarBlinking2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieStarBlinking2 == null) {
        break missingId;
      }

      id = R.id.payment_booking_animate_view;
      LinearLayoutCompat paymentBookingAnimateView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (paymentBookingAnimateView == null) {
        break missingId;
      }

      id = R.id.pbLoadingFares;
      MaterialProgressBar pbLoadingFares = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingFares == null) {
        break missingId;
      }

      id = R.id.persistent_bottom_sheet_booking;
      RelativeLayout persistentBottomSheetBooking = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (persistentBottomSheetBooking == null) {
        break missingId;
      }

      id = R.id.rlFareInfo;
      RelativeLayout rlFareInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFareInfo == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a CoordinatorLayout
      // throws ClassCastException here, but only once every earlier lookup has already succeeded.
      CoordinatorLayout rootBooking = (CoordinatorLayout) rootView;

      id = R.id.rvFares;
      RecyclerView rvFares = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFares == null) {
        break missingId;
      }

      id = R.id.rvVehiclesFares;
      RecyclerView rvVehiclesFares = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVehiclesFares == null) {
        break missingId;
      }

      id = R.id.topBottomSheet;
      ConstraintLayout topBottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBottomSheet == null) {
        break missingId;
      }

      id = R.id.tvComfortProtectFee;
      TextView tvComfortProtectFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComfortProtectFee == null) {
        break missingId;
      }

      id = R.id.tvLoadingFares;
      TextView tvLoadingFares = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingFares == null) {
        break missingId;
      }

      id = R.id.tvMoreRides;
      TextView tvMoreRides = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreRides == null) {
        break missingId;
      }

      id = R.id.tvPaymentDetails;
      AppCompatTextView tvPaymentDetails = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDetails == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      AppCompatTextView tvPromoCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.viewPromoCode;
      ConstraintLayout viewPromoCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewPromoCode == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast once more for the
      // rootView field, so rootView and rootBooking end up as the same object.
      return new FragmentNgpBookingBinding((CoordinatorLayout) rootView,
          animationPromoCodeAvailable, btnAdvanceBooking, btnBack, btnBookNow, btnChildToggle,
          btnEditAdvanceBooking, btnMoreOptions, cvTooltipCP, cvTooltipCashless, gMap,
          gMapRelativeLayout, ivPaymentDetails, ivPromoBadgeIcon, ivPromoIcon, layoutBookWithChild,
          lblChildToggleLabel, lineView, llButtonBooking, llComfortProtectDesc, llFareConfirmation,
          llLoadingFares, llPaymentBooking, llPaymentDetails, llPullUpIndicator,
          lottieShimmerBackground, lottieStarBlinking1, lottieStarBlinking2,
          paymentBookingAnimateView, pbLoadingFares, persistentBottomSheetBooking, rlFareInfo,
          rootBooking, rvFares, rvVehiclesFares, topBottomSheet, tvComfortProtectFee,
          tvLoadingFares, tvMoreRides, tvPaymentDetails, tvPromoCode, viewPromoCode);
    }
    // Reached only through a break, so id holds the first missing view's id; getResourceName turns
    // it into a readable "package:id/name" string for the message, and throws
    // Resources.NotFoundException itself if the id is unknown to the root's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
