/*
 * Binds the fragment_booking layout to 40 typed, non-null fields so callers reach its views
 * directly instead of calling findViewById. Either inflate overload builds the tree from the
 * layout resource and passes its root to bind. bind casts that root to CoordinatorLayout, looks up
 * 39 required descendants by id one after another, and takes the remaining field, rootBooking,
 * from the root itself. The first lookup that finds nothing ends the search with an exception
 * naming that id, so an instance exists only when every view was found. All fields are final and
 * set once in the private constructor.
 */
package com.ralrivio.taxi_ui.databinding;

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
import com.ralrivio.taxi_ui.util.googlemap.GMapWrapperLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBookingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references, so showing or hiding through this field moves all of them together.
   */
  @NonNull
  public final Group animationPromoCodeAvailable;

  @NonNull
  public final AppCompatTextView btnAdvanceBooking;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatTextView btnBookNow;

  @NonNull
  public final SwitchMaterial btnChildToggle;

  @NonNull
  public final AppCompatTextView btnEditAdvanceBooking;

  @NonNull
  public final ConstraintLayout btnMoreOptions;

  /**
   * A ComposeView shows nothing until content is supplied through setContent; this field only
   * gives access to the host view.
   */
  @NonNull
  public final ComposeView composeViewTooltip;

  /**
   * Only the container view; a fragment placed in it is reached through the fragment manager, not
   * through this reference.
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
   * Declared as plain View, as is lottieShimmerBackground, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llButtonBooking;

  @NonNull
  public final LinearLayout llComfortProtectDesc;

  @NonNull
  public final LinearLayout llFareConfirmation;

  @NonNull
  public final RelativeLayout llLoadingFares;

  @NonNull
  public final LinearLayoutCompat llPaymentBooking;

  @NonNull
  public final LinearLayoutCompat llPaymentDetails;

  @NonNull
  public final LinearLayoutCompat llPullUpIndicator;

  @NonNull
  public final View lottieShimmerBackground;

  @NonNull
  public final LottieAnimationView lottieStarBlinking1;

  @NonNull
  public final LottieAnimationView lottieStarBlinking2;

  @NonNull
  public final LinearLayoutCompat paymentBookingAnimateView;

  @NonNull
  public final MaterialProgressBar pbLoadingFares;

  @NonNull
  public final RelativeLayout persistentBottomSheetBooking;

  @NonNull
  public final RelativeLayout rlFareInfo;

  /**
   * Not a separate child: bind assigns the root itself here, so this, rootView and getRoot() all
   * refer to one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootBooking;

  @NonNull
  public final RecyclerView rvFares;

  @NonNull
  public final RecyclerView rvVehiclesFares;

  @NonNull
  public final RelativeLayout topBottomSheet;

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
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * already checked for null; the body just stores each argument in its matching final field.
   */
  private FragmentBookingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Group animationPromoCodeAvailable, @NonNull AppCompatTextView btnAdvanceBooking,
      @NonNull ImageButton btnBack, @NonNull AppCompatTextView btnBookNow,
      @NonNull SwitchMaterial btnChildToggle, @NonNull AppCompatTextView btnEditAdvanceBooking,
      @NonNull ConstraintLayout btnMoreOptions, @NonNull ComposeView composeViewTooltip,
      @NonNull FragmentContainerView gMap, @NonNull GMapWrapperLayout gMapRelativeLayout,
      @NonNull AppCompatImageView ivPaymentDetails, @NonNull ImageView ivPromoBadgeIcon,
      @NonNull ImageView ivPromoIcon, @NonNull LinearLayout layoutBookWithChild,
      @NonNull TextView lblChildToggleLabel, @NonNull View lineView,
      @NonNull LinearLayout llButtonBooking, @NonNull LinearLayout llComfortProtectDesc,
      @NonNull LinearLayout llFareConfirmation, @NonNull RelativeLayout llLoadingFares,
      @NonNull LinearLayoutCompat llPaymentBooking, @NonNull LinearLayoutCompat llPaymentDetails,
      @NonNull LinearLayoutCompat llPullUpIndicator, @NonNull View lottieShimmerBackground,
      @NonNull LottieAnimationView lottieStarBlinking1,
      @NonNull LottieAnimationView lottieStarBlinking2,
      @NonNull LinearLayoutCompat paymentBookingAnimateView,
      @NonNull MaterialProgressBar pbLoadingFares,
      @NonNull RelativeLayout persistentBottomSheetBooking, @NonNull RelativeLayout rlFareInfo,
      @NonNull CoordinatorLayout rootBooking, @NonNull RecyclerView rvFares,
      @NonNull RecyclerView rvVehiclesFares, @NonNull RelativeLayout topBottomSheet,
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
    this.composeViewTooltip = composeViewTooltip;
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view bind received, which is the whole inflated layout rather than any of its
    // children.
    return rootView;
  }

  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the returned root has no parent-derived layout
    // params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params for
    // the root. Attaching separately afterwards keeps the value handed to bind equal to the layout
    // root, since inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw here, so a layout lacking any required id fails at inflation rather than
    // later, when a field is first used.
    return bind(root);
  }

  @NonNull
  public static FragmentBookingBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out to the code after it with id still set to the
    // id just searched. For example, if the first 29 lookups succeed and the rlFareInfo search
    // returns null, id holds that search's id, the nine lookups after it never run, and the
    // exception names it.
    missingId: {
      id = R.id.c;
      // findChildViewById searches the children of rootView and their descendants, returning null
      // when no view has the id. Its result is cast to the declared type, so a view with the right
      // id but another class raises ClassCastException rather than yielding null.
      Group animationPromoCodeAvailable = ViewBindings.findChildViewById(rootView, id);
      if (animationPromoCodeAvailable == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields are declared, so when several views are
      // absent, the one reported is the earliest in that list.
      id = R.id.v;
      AppCompatTextView btnAdvanceBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvanceBooking == null) {
        break missingId;
      }

      id = R.id.y;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.A;
      AppCompatTextView btnBookNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBookNow == null) {
        break missingId;
      }

      id = R.id.I;
      SwitchMaterial btnChildToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnChildToggle == null) {
        break missingId;
      }

      id = R.id.M;
      AppCompatTextView btnEditAdvanceBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAdvanceBooking == null) {
        break missingId;
      }

      id = R.id.R;
      ConstraintLayout btnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOptions == null) {
        break missingId;
      }

      id = R.id.N0;
      ComposeView composeViewTooltip = ViewBindings.findChildViewById(rootView, id);
      if (composeViewTooltip == null) {
        break missingId;
      }

      id = R.id.Q1;
      FragmentContainerView gMap = ViewBindings.findChildViewById(rootView, id);
      if (gMap == null) {
        break missingId;
      }

      id = R.id.R1;
      GMapWrapperLayout gMapRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gMapRelativeLayout == null) {
        break missingId;
      }

      id = R.id.L2;
      AppCompatImageView ivPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentDetails == null) {
        break missingId;
      }

      id = R.id.O2;
      ImageView ivPromoBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoBadgeIcon == null) {
        break missingId;
      }

      id = R.id.R2;
      ImageView ivPromoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoIcon == null) {
        break missingId;
      }

      id = R.id.k3;
      LinearLayout layoutBookWithChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutBookWithChild == null) {
        break missingId;
      }

      id = R.id.G3;
      TextView lblChildToggleLabel = ViewBindings.findChildViewById(rootView, id);
      if (lblChildToggleLabel == null) {
        break missingId;
      }

      id = R.id.L3;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.p4;
      LinearLayout llButtonBooking = ViewBindings.findChildViewById(rootView, id);
      if (llButtonBooking == null) {
        break missingId;
      }

      id = R.id.W3;
      LinearLayout llComfortProtectDesc = ViewBindings.findChildViewById(rootView, id);
      if (llComfortProtectDesc == null) {
        break missingId;
      }

      id = R.id.d4;
      LinearLayout llFareConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (llFareConfirmation == null) {
        break missingId;
      }

      id = R.id.i4;
      RelativeLayout llLoadingFares = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingFares == null) {
        break missingId;
      }

      id = R.id.r4;
      LinearLayoutCompat llPaymentBooking = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentBooking == null) {
        break missingId;
      }

      id = R.id.l4;
      LinearLayoutCompat llPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentDetails == null) {
        break missingId;
      }

      id = R.id.n4;
      LinearLayoutCompat llPullUpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llPullUpIndicator == null) {
        break missingId;
      }

      id = R.id.v4;
      View lottieShimmerBackground = ViewBindings.findChildViewById(rootView, id);
      if (lottieShimmerBackground == null) {
        break missingId;
      }

      id = R.id.w4;
      LottieAnimationView lottieStarBlinking1 = ViewBindings.findChildViewById(rootView, id);
      if (lottieStarBlinking1 == null) {
        break missingId;
      }

      id = R.id.x4;
      LottieAnimationView lottieStarBlinking2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieStarBlinking2 == null) {
        break missingId;
      }

      id = R.id.I4;
      LinearLayoutCompat paymentBookingAnimateView = ViewBindings.findChildViewById(rootView, id);
      if (paymentBookingAnimateView == null) {
        break missingId;
      }

      id = R.id.L4;
      MaterialProgressBar pbLoadingFares = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingFares == null) {
        break missingId;
      }

      id = R.id.O4;
      RelativeLayout persistentBottomSheetBooking = ViewBindings.findChildViewById(rootView, id);
      if (persistentBottomSheetBooking == null) {
        break missingId;
      }

      id = R.id.f5;
      RelativeLayout rlFareInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlFareInfo == null) {
        break missingId;
      }

      // No search is needed: the root is cast directly, and id is not updated because this step
      // cannot break. The cast throws ClassCastException if the layout root is some other type,
      // before any later lookup runs.
      CoordinatorLayout rootBooking = (CoordinatorLayout) rootView;

      id = R.id.C5;
      RecyclerView rvFares = ViewBindings.findChildViewById(rootView, id);
      if (rvFares == null) {
        break missingId;
      }

      id = R.id.L5;
      RecyclerView rvVehiclesFares = ViewBindings.findChildViewById(rootView, id);
      if (rvVehiclesFares == null) {
        break missingId;
      }

      id = R.id.g6;
      RelativeLayout topBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (topBottomSheet == null) {
        break missingId;
      }

      id = R.id.H6;
      TextView tvComfortProtectFee = ViewBindings.findChildViewById(rootView, id);
      if (tvComfortProtectFee == null) {
        break missingId;
      }

      id = R.id.H7;
      TextView tvLoadingFares = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingFares == null) {
        break missingId;
      }

      id = R.id.M7;
      TextView tvMoreRides = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreRides == null) {
        break missingId;
      }

      id = R.id.e8;
      AppCompatTextView tvPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDetails == null) {
        break missingId;
      }

      id = R.id.l8;
      AppCompatTextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      // Last required view; only once it is found does control reach the constructor call below.
      id = R.id.V9;
      ConstraintLayout viewPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (viewPromoCode == null) {
        break missingId;
      }

      // rootView is cast again here, but rootBooking already holds the same reference, so both
      // constructor arguments point at one view.
      return new FragmentBookingBinding((CoordinatorLayout) rootView, animationPromoCodeAvailable,
          btnAdvanceBooking, btnBack, btnBookNow, btnChildToggle, btnEditAdvanceBooking,
          btnMoreOptions, composeViewTooltip, gMap, gMapRelativeLayout, ivPaymentDetails,
          ivPromoBadgeIcon, ivPromoIcon, layoutBookWithChild, lblChildToggleLabel, lineView,
          llButtonBooking, llComfortProtectDesc, llFareConfirmation, llLoadingFares,
          llPaymentBooking, llPaymentDetails, llPullUpIndicator, lottieShimmerBackground,
          lottieStarBlinking1, lottieStarBlinking2, paymentBookingAnimateView, pbLoadingFares,
          persistentBottomSheetBooking, rlFareInfo, rootBooking, rvFares, rvVehiclesFares,
          topBottomSheet, tvComfortProtectFee, tvLoadingFares, tvMoreRides, tvPaymentDetails,
          tvPromoCode, viewPromoCode);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form, so the message shows the view's resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads never hand out a
    // binding with a missing field, keeping every @NonNull field annotation true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
