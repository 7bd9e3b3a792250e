/*
 * Binds the children of the inflated layout_active_booking_bottom_sheet layout to typed final
 * fields so callers reach each one without their own lookups. The inflate methods build the view
 * tree and hand its root to bind, and bind can also be called directly on an existing root. bind
 * looks up each required child by id, casts it, and wraps three included sub-layouts in their own
 * binding classes. Only when every lookup succeeds does it call the private constructor. A missing
 * child ends binding with a NullPointerException naming its id, so callers get either a full
 * binding or none.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.xfinity.dahdit.DashedLine;
import com.xfinity.dahdit.DottedLine;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutActiveBookingBottomSheetBinding implements ViewBinding {
  /**
   * The scroll container at the top of the layout; bind casts the view it is given to
   * NestedScrollView, so a root of any other type fails with ClassCastException instead of
   * producing a binding.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * btnCall, btnCancelTrip and btnShare are MaterialButton fields and bind casts them to that
   * type, so the layout must declare these ids on MaterialButton or a subclass.
   */
  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final MaterialButton btnCancelTrip;

  @NonNull
  public final TextView btnEditPaymentPromo;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final FrameLayout containerBanner;

  @NonNull
  public final ConstraintLayout ctlDropOff;

  @NonNull
  public final ConstraintLayout ctlPickup;

  /**
   * A ComposeView, a View that hosts Compose UI; bind only finds it, and nothing in this class
   * sets its content.
   */
  @NonNull
  public final ComposeView cvRecommendedDeals;

  /**
   * Declared as plain View, so bind stores whatever view carries R.id.divider without a cast; any
   * widget type in the layout is accepted here.
   */
  @NonNull
  public final View divider;

  /**
   * divider1 to divider3 are dashed-line views from an imported library; bind casts each one, so
   * changing their type in the layout needs a matching change to these fields.
   */
  @NonNull
  public final DashedLine divider1;

  @NonNull
  public final DashedLine divider2;

  @NonNull
  public final DashedLine divider3;

  /**
   * A binding of its own, built by passing the view found under R.id.driverContainer to
   * LayoutDriverInfoActiveBookingBinding.bind; the children of that included layout are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutDriverInfoActiveBookingBinding driverContainer;

  /**
   * Bound from R.id.iv, not from an id named imageView; renaming either the field or the layout id
   * needs the lookup in bind kept in step.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView ivDestinationDropOff;

  /**
   * The two DottedLine fields are cast in bind like the other typed views; a view with the right
   * id but another class raises ClassCastException, not the missing-view error.
   */
  @NonNull
  public final DottedLine ivDestinationDropOffDivider;

  @NonNull
  public final AppCompatImageView ivIntermediateDropOff;

  @NonNull
  public final DottedLine ivIntermediateDropOffDivider;

  @NonNull
  public final AppCompatImageView ivPickup;

  @NonNull
  public final RelativeLayout layoutCardNo;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final LinearLayout llComfortProtectDesc;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llDriverNotes;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Typed as ConstraintLayout despite its prefix, and bind casts to that type, so the layout must
   * declare this id on a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout rlActions;

  @NonNull
  public final RelativeLayout rlBottomSheet;

  @NonNull
  public final RelativeLayout rlBusinessTripDetails;

  @NonNull
  public final RelativeLayout rlCabRewards;

  @NonNull
  public final RelativeLayout rlComfortProtect;

  @NonNull
  public final RelativeLayout rlProductAndFare;

  @NonNull
  public final RelativeLayout rlPromoCode;

  @NonNull
  public final RelativeLayout rlTotalFare;

  @NonNull
  public final RelativeLayout rlTripType;

  @NonNull
  public final TextView tvCabRewardsDiscount;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvCardNoTitle;

  @NonNull
  public final TextView tvComfortProtectDescription;

  @NonNull
  public final TextView tvComfortProtectPrice;

  @NonNull
  public final TextView tvDestinationDropOff;

  @NonNull
  public final TextView tvDriverNotes;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvFareTnc;

  @NonNull
  public final TextView tvIntermediateDropOff;

  @NonNull
  public final TextView tvPaymentDetails;

  @NonNull
  public final TextView tvPaymentModeTitle;

  @NonNull
  public final TextView tvPickup;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final TextView tvPromoCodeDescription;

  @NonNull
  public final TextView tvPromoCodeDiscount;

  @NonNull
  public final TextView tvPromoCodeLabel;

  @NonNull
  public final TextView tvRideDetailsLabel;

  @NonNull
  public final TextView tvSeeAllTrips;

  @NonNull
  public final TextView tvTargetAddress;

  @NonNull
  public final TextView tvTimeEstimated;

  @NonNull
  public final TextView tvTotalFare;

  @NonNull
  public final TextView tvTotalFareLabel;

  @NonNull
  public final TextView tvTripDetails;

  @NonNull
  public final TextView tvTripPurposeLabel;

  @NonNull
  public final TextView tvTripType;

  @NonNull
  public final TextView tvTripTypeLabel;

  @NonNull
  public final TextView tvVehicleStatus;

  /**
   * Built from the view with id vNodeReEnterPromoCode; the field name drops the leading v of the
   * id, so searching the layout for nodeReEnterPromoCode finds nothing.
   */
  @NonNull
  public final LayoutNodeReEnterPromoCodeBinding nodeReEnterPromoCode;

  /**
   * Same pattern as nodeReEnterPromoCode: wraps the view with id vPaidInsurance in
   * LayoutPaidInsuranceBinding, whose own bind runs on that included view before this object is
   * built.
   */
  @NonNull
  public final LayoutPaidInsuranceBinding paidInsurance;

  /**
   * Takes every view positionally, and many parameters share the type TextView, so swapping two
   * arguments in the call at the end of bind still compiles but silently binds the wrong views;
   * the parameter order must match that call exactly.
   */
  private LayoutActiveBookingBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCall, @NonNull MaterialButton btnCancelTrip,
      @NonNull TextView btnEditPaymentPromo, @NonNull MaterialButton btnShare,
      @NonNull FrameLayout containerBanner, @NonNull ConstraintLayout ctlDropOff,
      @NonNull ConstraintLayout ctlPickup, @NonNull ComposeView cvRecommendedDeals,
      @NonNull View divider, @NonNull DashedLine divider1, @NonNull DashedLine divider2,
      @NonNull DashedLine divider3, @NonNull LayoutDriverInfoActiveBookingBinding driverContainer,
      @NonNull ImageView iv, @NonNull AppCompatImageView ivDestinationDropOff,
      @NonNull DottedLine ivDestinationDropOffDivider,
      @NonNull AppCompatImageView ivIntermediateDropOff,
      @NonNull DottedLine ivIntermediateDropOffDivider, @NonNull AppCompatImageView ivPickup,
      @NonNull RelativeLayout layoutCardNo, @NonNull RelativeLayout layoutContainer,
      @NonNull LinearLayout llComfortProtectDesc, @NonNull LinearLayout llDetails,
      @NonNull LinearLayout llDriverNotes, @NonNull LinearLayout llHeader,
      @NonNull ConstraintLayout rlActions, @NonNull RelativeLayout rlBottomSheet,
      @NonNull RelativeLayout rlBusinessTripDetails, @NonNull RelativeLayout rlCabRewards,
      @NonNull RelativeLayout rlComfortProtect, @NonNull RelativeLayout rlProductAndFare,
      @NonNull RelativeLayout rlPromoCode, @NonNull RelativeLayout rlTotalFare,
      @NonNull RelativeLayout rlTripType, @NonNull TextView tvCabRewardsDiscount,
      @NonNull TextView tvCardNo, @NonNull TextView tvCardNoTitle,
      @NonNull TextView tvComfortProtectDescription, @NonNull TextView tvComfortProtectPrice,
      @NonNull TextView tvDestinationDropOff, @NonNull TextView tvDriverNotes,
      @NonNull TextView tvFare, @NonNull TextView tvFareTnc, @NonNull TextView tvIntermediateDropOff,
      @NonNull TextView tvPaymentDetails, @NonNull TextView tvPaymentModeTitle,
      @NonNull TextView tvPickup, @NonNull TextView tvProductDescription,
      @NonNull TextView tvPromoCodeDescription, @NonNull TextView tvPromoCodeDiscount,
      @NonNull TextView tvPromoCodeLabel, @NonNull TextView tvRideDetailsLabel,
      @NonNull TextView tvSeeAllTrips, @NonNull TextView tvTargetAddress,
      @NonNull TextView tvTimeEstimated, @NonNull TextView tvTotalFare,
      @NonNull TextView tvTotalFareLabel, @NonNull TextView tvTripDetails,
      @NonNull TextView tvTripPurposeLabel, @NonNull TextView tvTripType,
      @NonNull TextView tvTripTypeLabel, @NonNull TextView tvVehicleStatus,
      @NonNull LayoutNodeReEnterPromoCodeBinding vNodeReEnterPromoCode,
      @NonNull LayoutPaidInsuranceBinding vPaidInsurance) {
    // Kept private and exposed only through getRoot, the method the ViewBinding interface
    // requires.
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCancelTrip = btnCancelTrip;
    this.btnEditPaymentPromo = btnEditPaymentPromo;
    this.btnShare = btnShare;
    this.containerBanner = containerBanner;
    this.ctlDropOff = ctlDropOff;
    this.ctlPickup = ctlPickup;
    this.cvRecommendedDeals = cvRecommendedDeals;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.driverContainer = driverContainer;
    // The parameter named iv is the view found under R.id.iv; it is stored in the field imageView.
    this.imageView = iv;
    this.ivDestinationDropOff = ivDestinationDropOff;
    this.ivDestinationDropOffDivider = ivDestinationDropOffDivider;
    this.ivIntermediateDropOff = ivIntermediateDropOff;
    this.ivIntermediateDropOffDivider = ivIntermediateDropOffDivider;
    this.ivPickup = ivPickup;
    this.layoutCardNo = layoutCardNo;
    this.layoutContainer = layoutContainer;
    this.llComfortProtectDesc = llComfortProtectDesc;
    this.llDetails = llDetails;
    this.llDriverNotes = llDriverNotes;
    this.llHeader = llHeader;
    this.rlActions = rlActions;
    this.rlBottomSheet = rlBottomSheet;
    this.rlBusinessTripDetails = rlBusinessTripDetails;
    this.rlCabRewards = rlCabRewards;
    this.rlComfortProtect = rlComfortProtect;
    this.rlProductAndFare = rlProductAndFare;
    this.rlPromoCode = rlPromoCode;
    this.rlTotalFare = rlTotalFare;
    this.rlTripType = rlTripType;
    this.tvCabRewardsDiscount = tvCabRewardsDiscount;
    this.tvCardNo = tvCardNo;
    this.tvCardNoTitle = tvCardNoTitle;
    this.tvComfortProtectDescription = tvComfortProtectDescription;
    this.tvComfortProtectPrice = tvComfortProtectPrice;
    this.tvDestinationDropOff = tvDestinationDropOff;
    this.tvDriverNotes = tvDriverNotes;
    this.tvFare = tvFare;
    this.tvFareTnc = tvFareTnc;
    this.tvIntermediateDropOff = tvIntermediateDropOff;
    this.tvPaymentDetails = tvPaymentDetails;
    this.tvPaymentModeTitle = tvPaymentModeTitle;
    this.tvPickup = tvPickup;
    this.tvProductDescription = tvProductDescription;
    this.tvPromoCodeDescription = tvPromoCodeDescription;
    this.tvPromoCodeDiscount = tvPromoCodeDiscount;
    this.tvPromoCodeLabel = tvPromoCodeLabel;
    this.tvRideDetailsLabel = tvRideDetailsLabel;
    this.tvSeeAllTrips = tvSeeAllTrips;
    this.tvTargetAddress = tvTargetAddress;
    this.tvTimeEstimated = tvTimeEstimated;
    this.tvTotalFare = tvTotalFare;
    this.tvTotalFareLabel = tvTotalFareLabel;
    this.tvTripDetails = tvTripDetails;
    this.tvTripPurposeLabel = tvTripPurposeLabel;
    this.tvTripType = tvTripType;
    this.tvTripTypeLabel = tvTripTypeLabel;
    this.tvVehicleStatus = tvVehicleStatus;
    // The v-prefixed parameters carry the nested bindings built from the views with ids
    // vNodeReEnterPromoCode and vPaidInsurance.
    this.nodeReEnterPromoCode = vNodeReEnterPromoCode;
    this.paidInsurance = vPaidInsurance;
  }

  /**
   * Returns the same NestedScrollView that bind received, so adding it to a parent or changing its
   * layout params acts on the whole inflated tree.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActiveBookingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the one combination the
    // three-argument form accepts without a parent; with no parent the inflater has no container
    // from which to create layout params for the root.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static LayoutActiveBookingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent; parent, when given, still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.layout_active_booking_bottom_sheet, parent, false);
    // Attaching is done by hand after inflation so that root, not parent, is what bind receives;
    // passing true to the inflater would return parent, and bind would then search and cast the
    // wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required child is missing the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, for example one inflated elsewhere, as long as it is a
   * NestedScrollView with every required id among its descendants.
   */
  @NonNull
  public static LayoutActiveBookingBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets every failed lookup jump to the single error path after it, with id
    // still holding the id that was not found; the only normal exit is the return at the end of
    // the block.
    missingId: {
      id = R.id.btnCall;
      // The cast follows the lookup, so a null result passes through the cast unchanged and is
      // caught by the check below, while a non-null view of another class throws
      // ClassCastException here.
      MaterialButton btnCall = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCancelTrip;
      MaterialButton btnCancelTrip = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTrip == null) {
        break missingId;
      }

      // Cast to TextView, not MaterialButton, so the layout may declare btnEditPaymentPromo as any
      // TextView subclass, a Button included.
      id = R.id.btnEditPaymentPromo;
      TextView btnEditPaymentPromo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEditPaymentPromo == null) {
        break missingId;
      }

      // The order of these assignments decides which id the error reports when several are absent:
      // if both btnShare and tvFare are missing, id is btnShare at the first break, so only
      // btnShare is named.
      id = R.id.btnShare;
      MaterialButton btnShare = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.containerBanner;
      FrameLayout containerBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBanner == null) {
        break missingId;
      }

      id = R.id.ctlDropOff;
      ConstraintLayout ctlDropOff = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlDropOff == null) {
        break missingId;
      }

      id = R.id.ctlPickup;
      ConstraintLayout ctlPickup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlPickup == null) {
        break missingId;
      }

      id = R.id.cvRecommendedDeals;
      ComposeView cvRecommendedDeals = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (cvRecommendedDeals == null) {
        break missingId;
      }

      // No cast is needed here because the divider field is declared as View.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      DashedLine divider1 = (DashedLine) ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      DashedLine divider2 = (DashedLine) ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      DashedLine divider3 = (DashedLine) ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // Included layouts are first found as ordinary views; the null check must come before
      // LayoutDriverInfoActiveBookingBinding.bind so that the nested bind is only ever handed a
      // found view.
      id = R.id.driverContainer;
      View driverView = ViewBindings.findChildViewById(rootView, id);
      if (driverView == null) {
        break missingId;
      }
      // The nested bind works on driverView alone, so the ids declared inside the included layout
      // are resolved there and any exception it throws leaves this method directly.
      LayoutDriverInfoActiveBookingBinding driverContainer = LayoutDriverInfoActiveBookingBinding.bind(driverView);

      // The layout id is iv, although the local variable and the field are named imageView.
      id = R.id.iv;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivDestinationDropOff;
      AppCompatImageView ivDestinationDropOff = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDestinationDropOff == null) {
        break missingId;
      }

      id = R.id.ivDestinationDropOffDivider;
      DottedLine ivDestinationDropOffDivider = (DottedLine) ViewBindings.findChildViewById(rootView, id);
      if (ivDestinationDropOffDivider == null) {
        break missingId;
      }

      id = R.id.ivIntermediateDropOff;
      AppCompatImageView ivIntermediateDropOff = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntermediateDropOff == null) {
        break missingId;
      }

      id = R.id.ivIntermediateDropOffDivider;
      DottedLine ivIntermediateDropOffDivider = (DottedLine) ViewBindings.findChildViewById(rootView, id);
      if (ivIntermediateDropOffDivider == null) {
        break missingId;
      }

      id = R.id.ivPickup;
      AppCompatImageView ivPickup = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPickup == null) {
        break missingId;
      }

      id = R.id.layoutCardNo;
      RelativeLayout layoutCardNo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCardNo == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      RelativeLayout layoutContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.llComfortProtectDesc;
      LinearLayout llComfortProtectDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llComfortProtectDesc == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.llDriverNotes;
      LinearLayout llDriverNotes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDriverNotes == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rlActions;
      ConstraintLayout rlActions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlActions == null) {
        break missingId;
      }

      // rlBottomSheet is a RelativeLayout found among the descendants of rootView, so it is a
      // different view from the NestedScrollView that getRoot returns.
      id = R.id.rlBottomSheet;
      RelativeLayout rlBottomSheet = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomSheet == null) {
        break missingId;
      }

      id = R.id.rlBusinessTripDetails;
      RelativeLayout rlBusinessTripDetails = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBusinessTripDetails == null) {
        break missingId;
      }

      id = R.id.rlCabRewards;
      RelativeLayout rlCabRewards = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCabRewards == null) {
        break missingId;
      }

      id = R.id.rlComfortProtect;
      RelativeLayout rlComfortProtect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlComfortProtect == null) {
        break missingId;
      }

      id = R.id.rlProductAndFare;
      RelativeLayout rlProductAndFare = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlProductAndFare == null) {
        break missingId;
      }

      id = R.id.rlPromoCode;
      RelativeLayout rlPromoCode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPromoCode == null) {
        break missingId;
      }

      id = R.id.rlTotalFare;
      RelativeLayout rlTotalFare = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTotalFare == null) {
        break missingId;
      }

      id = R.id.rlTripType;
      RelativeLayout rlTripType = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTripType == null) {
        break missingId;
      }

      // From tvCabRewardsDiscount to tvVehicleStatus the TextView lookups follow the alphabetical
      // order of their ids, which is also the order of the TextView parameters in the constructor;
      // adding a new id at the same place in both lists keeps the positional call correct.
      id = R.id.tvCabRewardsDiscount;
      TextView tvCabRewardsDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCabRewardsDiscount == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvCardNoTitle;
      TextView tvCardNoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNoTitle == null) {
        break missingId;
      }

      id = R.id.tvComfortProtectDescription;
      TextView tvComfortProtectDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComfortProtectDescription == null) {
        break missingId;
      }

      id = R.id.tvComfortProtectPrice;
      TextView tvComfortProtectPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComfortProtectPrice == null) {
        break missingId;
      }

      id = R.id.tvDestinationDropOff;
      TextView tvDestinationDropOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDestinationDropOff == null) {
        break missingId;
      }

      id = R.id.tvDriverNotes;
      TextView tvDriverNotes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNotes == null) {
        break missingId;
      }

      id = R.id.tvFare;
      TextView tvFare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvFareTnc;
      TextView tvFareTnc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFareTnc == null) {
        break missingId;
      }

      id = R.id.tvIntermediateDropOff;
      TextView tvIntermediateDropOff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntermediateDropOff == null) {
        break missingId;
      }

      id = R.id.tvPaymentDetails;
      TextView tvPaymentDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDetails == null) {
        break missingId;
      }

      id = R.id.tvPaymentModeTitle;
      TextView tvPaymentModeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentModeTitle == null) {
        break missingId;
      }

      id = R.id.tvPickup;
      TextView tvPickup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPickup == null) {
        break missingId;
      }

      id = R.id.tvProductDescription;
      TextView tvProductDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeDescription;
      TextView tvPromoCodeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeDescription == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeDiscount;
      TextView tvPromoCodeDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeDiscount == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeLabel;
      TextView tvPromoCodeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeLabel == null) {
        break missingId;
      }

      id = R.id.tvRideDetailsLabel;
      TextView tvRideDetailsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRideDetailsLabel == null) {
        break missingId;
      }

      id = R.id.tvSeeAllTrips;
      TextView tvSeeAllTrips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllTrips == null) {
        break missingId;
      }

      id = R.id.tvTargetAddress;
      TextView tvTargetAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAddress == null) {
        break missingId;
      }

      id = R.id.tvTimeEstimated;
      TextView tvTimeEstimated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEstimated == null) {
        break missingId;
      }

      id = R.id.tvTotalFare;
      TextView tvTotalFare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFare == null) {
        break missingId;
      }

      id = R.id.tvTotalFareLabel;
      TextView tvTotalFareLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFareLabel == null) {
        break missingId;
      }

      id = R.id.tvTripDetails;
      TextView tvTripDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTripDetails == null) {
        break missingId;
      }

      id = R.id.tvTripPurposeLabel;
      TextView tvTripPurposeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTripPurposeLabel == null) {
        break missingId;
      }

      id = R.id.tvTripType;
      TextView tvTripType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTripType == null) {
        break missingId;
      }

      id = R.id.tvTripTypeLabel;
      TextView tvTripTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTripTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvVehicleStatus;
      TextView tvVehicleStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleStatus == null) {
        break missingId;
      }

      // The last two lookups wrap included layouts the same way as driverContainer: find the view,
      // stop if it is absent, then bind it.
      id = R.id.vNodeReEnterPromoCode;
      View nodeView = ViewBindings.findChildViewById(rootView, id);
      if (nodeView == null) {
        break missingId;
      }
      LayoutNodeReEnterPromoCodeBinding nodeReEnterPromoCode = LayoutNodeReEnterPromoCodeBinding.bind(nodeView);

      id = R.id.vPaidInsurance;
      View insuranceView = ViewBindings.findChildViewById(rootView, id);
      if (insuranceView == null) {
        break missingId;
      }
      // Reaching the next statement means every lookup succeeded, nested bindings included, so
      // every constructor argument is non-null.
      LayoutPaidInsuranceBinding paidInsurance = LayoutPaidInsuranceBinding.bind(insuranceView);

      // The cast of rootView to NestedScrollView happens only here, after all children were found,
      // so a root of the wrong type passes every lookup and then fails with ClassCastException.
      return new LayoutActiveBookingBottomSheetBinding((NestedScrollView) rootView, btnCall,
          btnCancelTrip, btnEditPaymentPromo, btnShare, containerBanner, ctlDropOff, ctlPickup,
          cvRecommendedDeals, divider, divider1, divider2, divider3, driverContainer, imageView,
          ivDestinationDropOff, ivDestinationDropOffDivider, ivIntermediateDropOff,
          ivIntermediateDropOffDivider, ivPickup, layoutCardNo, layoutContainer,
          llComfortProtectDesc, llDetails, llDriverNotes, llHeader, rlActions, rlBottomSheet,
          rlBusinessTripDetails, rlCabRewards, rlComfortProtect, rlProductAndFare, rlPromoCode,
          rlTotalFare, rlTripType, tvCabRewardsDiscount, tvCardNo, tvCardNoTitle,
          tvComfortProtectDescription, tvComfortProtectPrice, tvDestinationDropOff, tvDriverNotes,
          tvFare, tvFareTnc, tvIntermediateDropOff, tvPaymentDetails, tvPaymentModeTitle, tvPickup,
          tvProductDescription, tvPromoCodeDescription, tvPromoCodeDiscount, tvPromoCodeLabel,
          tvRideDetailsLabel, tvSeeAllTrips, tvTargetAddress, tvTimeEstimated, tvTotalFare,
          tvTotalFareLabel, tvTripDetails, tvTripPurposeLabel, tvTripType, tvTripTypeLabel,
          tvVehicleStatus, nodeReEnterPromoCode, paidInsurance);
    }
    // Only reached through a break, so id is the one whose lookup returned null; getResourceName
    // turns it into a name of the form package:id/entry, so a missing tvFare yields a name ending
    // in id/tvFare.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an exception rather than a returned null, so callers can never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
