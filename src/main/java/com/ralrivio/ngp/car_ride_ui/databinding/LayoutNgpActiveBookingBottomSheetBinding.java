/*
 * Wraps one inflated bottom-sheet view tree and holds typed references to its named child views,
 * so callers reach them through fields instead of repeated lookups. Both inflate overloads create
 * the view tree and pass its root to bind. bind finds each required child by id in a fixed order
 * and builds the instance through the private constructor. Two children are wrapped in nested
 * bindings, one of them LayoutNgpNodeReEnterPromoCodeBinding, whose own bind requires further
 * children. A missing child stops binding with a NullPointerException naming the first id not
 * found, and every field is final and set once.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;
import com.ralrivio.ngp.car_ride_ui.booking.search.optin.NgpCPDescView;
import com.ralrivio.ngp.car_ride_ui.booking.search.optin.NgpOptInView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding class for R.layout.layout_ngp_active_booking_bottom_sheet.
 *
 * It provides direct view references, null-safety, and type-safety for the layout.
 */
public final class LayoutNgpActiveBookingBottomSheetBinding implements ViewBinding {
  /**
   * The root view of the layout R.layout.layout_ngp_active_booking_bottom_sheet.
   * This is the high-level container that holds all other views in the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view "@+id/activeBookingBottomSheet".
   */
  @NonNull
  public final RelativeLayout activeBookingBottomSheet;

  /**
   * The view "@+id/additionalBanner".
   */
  @NonNull
  public final ConstraintLayout additionalBanner;

  /**
   * The view "@+id/btnCall".
   */
  @NonNull
  public final MaterialButton btnCall;

  /**
   * The view "@+id/btnCancelTrip".
   */
  @NonNull
  public final MaterialButton btnCancelTrip;

  /**
   * The view "@+id/btnChat".
   */
  @NonNull
  public final MaterialButton btnChat;

  /**
   * The view "@+id/btnEditPaymentPromo".
   */
  @NonNull
  public final TextView btnEditPaymentPromo;

  /**
   * The view "@+id/clShareTrip".
   */
  @NonNull
  public final ConstraintLayout clShareTrip;

  /**
   * The view "@+id/cvPaymentDetail".
   */
  @NonNull
  public final ComposeView cvPaymentDetail;

  /**
   * The view "@+id/cvRideDetails".
   */
  @NonNull
  public final ComposeView cvRideDetails;

  /**
   * The view "@+id/cvRideStatusProgress".
   */
  @NonNull
  public final ComposeView cvRideStatusProgress;

  /**
   * The view "@+id/cvRideStatusTooltip".
   */
  @NonNull
  public final ComposeView cvRideStatusTooltip;

  /**
   * The view "@+id/cvTippingSection".
   */
  @NonNull
  public final ComposeView cvTippingSection;

  /**
   * The view "@+id/cvVehicleStatus".
   */
  @NonNull
  public final ConstraintLayout cvVehicleStatus;

  /**
   * The view "@+id/divider".
   */
  @NonNull
  public final View divider;

  /**
   * The view "@+id/dividerBottom".
   */
  @NonNull
  public final View dividerBottom;

  /**
   * The view "@+id/dividerTop".
   */
  @NonNull
  public final View dividerTop;

  /**
   * The view "@+id/driver_container".
   */
  @NonNull
  public final LayoutCommonDriverProfileBinding driverContainer;

  /**
   * The view "@+id/ivShare".
   */
  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * The view "@+id/ivShareMore".
   */
  @NonNull
  public final AppCompatImageView ivShareMore;

  /**
   * The view "@+id/llDetails".
   */
  @NonNull
  public final LinearLayout llDetails;

  /**
   * The view "@+id/llHeader".
   */
  @NonNull
  public final LinearLayout llHeader;

  /**
   * The view "@+id/multipleOngoingBookingsView".
   */
  @NonNull
  public final ComposeView multipleOngoingBookingsView;

  /**
   * The view "@+id/nsvBookingDetails".
   */
  @NonNull
  public final NestedScrollView nsvBookingDetails;

  /**
   * The view "@+id/optInView".
   */
  @NonNull
  public final NgpOptInView optInView;

  /**
   * The view "@+id/rideDetailAds".
   */
  @NonNull
  public final ComposeView rideDetailAds;

  /**
   * The view "@+id/rl_actions".
   */
  @NonNull
  public final ConstraintLayout rlActions;

  /**
   * The view "@+id/rl_bottom_sheet".
   */
  @NonNull
  public final RelativeLayout rlBottomSheet;

  /**
   * The view "@+id/tvBusinessRide".
   */
  @NonNull
  public final TextView tvBusinessRide;

  /**
   * The view "@+id/tvShareDescription".
   */
  @NonNull
  public final TextView tvShareDescription;

  /**
   * The view "@+id/tvShareTitle".
   */
  @NonNull
  public final TextView tvShareTitle;

  /**
   * The view "@+id/tvTargetAddress".
   */
  @NonNull
  public final TextView tvTargetAddress;

  /**
   * The view "@+id/tvTimeEstimated".
   */
  @NonNull
  public final TextView tvTimeEstimated;

  /**
   * The view "@+id/tvVehicleStatus".
   */
  @NonNull
  public final TextView tvVehicleStatus;

  /**
   * The view "@+id/vCPDesc".
   */
  @NonNull
  public final NgpCPDescView vCPDesc;

  /**
   * The view "@+id/v_handler".
   */
  @NonNull
  public final View vHandler;

  /**
   * The view "@+id/vNodeReEnterPromoCode".
   */
  @NonNull
  public final LayoutNgpNodeReEnterPromoCodeBinding vNodeReEnterPromoCode;

  /**
   * Private, so bind is the only way to build an instance. It performs no checks and just stores
   * each argument, relying on bind to have found every view first. bind passes the same root
   * object as the first two arguments.
   */
  private LayoutNgpActiveBookingBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activeBookingBottomSheet,
      @NonNull ConstraintLayout additionalBanner, @NonNull MaterialButton btnCall,
      @NonNull MaterialButton btnCancelTrip, @NonNull MaterialButton btnChat,
      @NonNull TextView btnEditPaymentPromo, @NonNull ConstraintLayout clShareTrip,
      @NonNull ComposeView cvPaymentDetail, @NonNull ComposeView cvRideDetails,
      @NonNull ComposeView cvRideStatusProgress, @NonNull ComposeView cvRideStatusTooltip,
      @NonNull ComposeView cvTippingSection, @NonNull ConstraintLayout cvVehicleStatus,
      @NonNull View divider, @NonNull View dividerBottom, @NonNull View dividerTop,
      @NonNull LayoutCommonDriverProfileBinding driverContainer,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivShareMore,
      @NonNull LinearLayout llDetails, @NonNull LinearLayout llHeader,
      @NonNull ComposeView multipleOngoingBookingsView, @NonNull NestedScrollView nsvBookingDetails,
      @NonNull NgpOptInView optInView, @NonNull ComposeView rideDetailAds,
      @NonNull ConstraintLayout rlActions, @NonNull RelativeLayout rlBottomSheet,
      @NonNull TextView tvBusinessRide, @NonNull TextView tvShareDescription,
      @NonNull TextView tvShareTitle, @NonNull TextView tvTargetAddress,
      @NonNull TextView tvTimeEstimated, @NonNull TextView tvVehicleStatus,
      @NonNull NgpCPDescView vCPDesc, @NonNull View vHandler,
      @NonNull LayoutNgpNodeReEnterPromoCodeBinding vNodeReEnterPromoCode) {
    // rootView is what getRoot returns. activeBookingBottomSheet on the next line receives the
    // same object from bind, so both fields name one view.
    this.rootView = rootView;
    this.activeBookingBottomSheet = activeBookingBottomSheet;
    this.additionalBanner = additionalBanner;
    this.btnCall = btnCall;
    this.btnCancelTrip = btnCancelTrip;
    this.btnChat = btnChat;
    this.btnEditPaymentPromo = btnEditPaymentPromo;
    this.clShareTrip = clShareTrip;
    this.cvPaymentDetail = cvPaymentDetail;
    this.cvRideDetails = cvRideDetails;
    this.cvRideStatusProgress = cvRideStatusProgress;
    this.cvRideStatusTooltip = cvRideStatusTooltip;
    this.cvTippingSection = cvTippingSection;
    this.cvVehicleStatus = cvVehicleStatus;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    // driverContainer holds the nested binding built in bind rather than the raw view, so the
    // views inside that included layout are reached through its fields.
    this.driverContainer = driverContainer;
    this.ivShare = ivShare;
    this.ivShareMore = ivShareMore;
    this.llDetails = llDetails;
    this.llHeader = llHeader;
    this.multipleOngoingBookingsView = multipleOngoingBookingsView;
    this.nsvBookingDetails = nsvBookingDetails;
    this.optInView = optInView;
    this.rideDetailAds = rideDetailAds;
    this.rlActions = rlActions;
    this.rlBottomSheet = rlBottomSheet;
    this.tvBusinessRide = tvBusinessRide;
    this.tvShareDescription = tvShareDescription;
    this.tvShareTitle = tvShareTitle;
    this.tvTargetAddress = tvTargetAddress;
    this.tvTimeEstimated = tvTimeEstimated;
    this.tvVehicleStatus = tvVehicleStatus;
    this.vCPDesc = vCPDesc;
    this.vHandler = vHandler;
    // This nested binding's getRoot is the view found under vNodeReEnterPromoCode. Its
    // clReEnterPromoCode field is that same view, because its bind passes its root twice.
    this.vNodeReEnterPromoCode = vNodeReEnterPromoCode;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.layout_ngp_active_booking_bottom_sheet.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static LayoutNgpActiveBookingBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.layout_ngp_active_booking_bottom_sheet.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent ViewGroup to attach to if attachToParent is true.
   * @param attachToParent Whether to attach the inflated view to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static LayoutNgpActiveBookingBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new layout root rather than
    // parent. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.layout_ngp_active_booking_bottom_sheet, parent, false);
    // When attachToParent is false, parent serves only for layout parameters and the root stays
    // unattached.
    if (attachToParent) {
      // Attaching is done by hand after inflation so that this same root view can then be passed
      // to bind. This path dereferences parent, so a caller passing attachToParent true must also
      // pass a parent.
      parent.addView(root);
    }
    // bind runs after any addView. A missing child therefore throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Binds the views in the provided root view to the corresponding binding class properties.
   *
   * @param rootView The root view of the layout R.layout.layout_ngp_active_booking_bottom_sheet.
   * @return A binding instance representing the provided layout.
   * @throws NullPointerException If any required view is missing.
   */
  @NonNull
  public static LayoutNgpActiveBookingBottomSheetBinding bind(@NonNull View rootView) {
    // The layout's root must be a RelativeLayout. Any other view type fails here with a
    // ClassCastException before any child lookup runs.
    RelativeLayout root = (RelativeLayout) rootView;
    // id records the resource id of the lookup in progress, so after a break it still names the
    // view that was not found.
    int id;
    // Labeled block: any lookup that returns null breaks out of it, skipping the return and
    // falling through to the exception below. The return inside runs only when every lookup
    // succeeds.
    missingId: {
      // Lookups run in this order and stop at the first missing view, so if both additionalBanner
      // and btnCall were absent, only additionalBanner would be reported. activeBookingBottomSheet
      // has no lookup because the root view itself fills that field.
      id = R.id.additionalBanner;
      // findChildViewById searches the children of rootView and returns a generic type. A view of
      // another class under this id would fail with a ClassCastException on assignment rather than
      // come back as null.
      ConstraintLayout additionalBanner = ViewBindings.findChildViewById(rootView, id);
      if (additionalBanner == null) {
        break missingId;
      }

      id = R.id.btnCall;
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCancelTrip;
      MaterialButton btnCancelTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTrip == null) {
        break missingId;
      }

      id = R.id.btnChat;
      MaterialButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnEditPaymentPromo;
      TextView btnEditPaymentPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPaymentPromo == null) {
        break missingId;
      }

      id = R.id.clShareTrip;
      ConstraintLayout clShareTrip = ViewBindings.findChildViewById(rootView, id);
      if (clShareTrip == null) {
        break missingId;
      }

      id = R.id.cvPaymentDetail;
      ComposeView cvPaymentDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvPaymentDetail == null) {
        break missingId;
      }

      id = R.id.cvRideDetails;
      ComposeView cvRideDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvRideDetails == null) {
        break missingId;
      }

      id = R.id.cvRideStatusProgress;
      ComposeView cvRideStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvRideStatusProgress == null) {
        break missingId;
      }

      id = R.id.cvRideStatusTooltip;
      ComposeView cvRideStatusTooltip = ViewBindings.findChildViewById(rootView, id);
      if (cvRideStatusTooltip == null) {
        break missingId;
      }

      id = R.id.cvTippingSection;
      ComposeView cvTippingSection = ViewBindings.findChildViewById(rootView, id);
      if (cvTippingSection == null) {
        break missingId;
      }

      id = R.id.cvVehicleStatus;
      ConstraintLayout cvVehicleStatus = ViewBindings.findChildViewById(rootView, id);
      if (cvVehicleStatus == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.driver_container;
      // driver_container is looked up as a plain View because only its nested binding is kept.
      View driverContainer = ViewBindings.findChildViewById(rootView, id);
      if (driverContainer == null) {
        break missingId;
      }
      // LayoutCommonDriverProfileBinding.bind runs at once on the found view. Any exception it
      // throws leaves this method before the remaining lookups run.
      LayoutCommonDriverProfileBinding binding_driverContainer = LayoutCommonDriverProfileBinding.bind(driverContainer);

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivShareMore;
      AppCompatImageView ivShareMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMore == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.multipleOngoingBookingsView;
      ComposeView multipleOngoingBookingsView = ViewBindings.findChildViewById(rootView, id);
      if (multipleOngoingBookingsView == null) {
        break missingId;
      }

      id = R.id.nsvBookingDetails;
      NestedScrollView nsvBookingDetails = ViewBindings.findChildViewById(rootView, id);
      if (nsvBookingDetails == null) {
        break missingId;
      }

      id = R.id.optInView;
      NgpOptInView optInView = ViewBindings.findChildViewById(rootView, id);
      if (optInView == null) {
        break missingId;
      }

      id = R.id.rideDetailAds;
      ComposeView rideDetailAds = ViewBindings.findChildViewById(rootView, id);
      if (rideDetailAds == null) {
        break missingId;
      }

      id = R.id.rl_actions;
      ConstraintLayout rlActions = ViewBindings.findChildViewById(rootView, id);
      if (rlActions == null) {
        break missingId;
      }

      id = R.id.rl_bottom_sheet;
      RelativeLayout rlBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomSheet == null) {
        break missingId;
      }

      id = R.id.tvBusinessRide;
      TextView tvBusinessRide = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessRide == null) {
        break missingId;
      }

      id = R.id.tvShareDescription;
      TextView tvShareDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDescription == null) {
        break missingId;
      }

      id = R.id.tvShareTitle;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tvTargetAddress;
      TextView tvTargetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetAddress == null) {
        break missingId;
      }

      id = R.id.tvTimeEstimated;
      TextView tvTimeEstimated = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEstimated == null) {
        break missingId;
      }

      id = R.id.tvVehicleStatus;
      TextView tvVehicleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleStatus == null) {
        break missingId;
      }

      id = R.id.vCPDesc;
      NgpCPDescView vCPDesc = ViewBindings.findChildViewById(rootView, id);
      if (vCPDesc == null) {
        break missingId;
      }

      id = R.id.v_handler;
      View vHandler = ViewBindings.findChildViewById(rootView, id);
      if (vHandler == null) {
        break missingId;
      }

      id = R.id.vNodeReEnterPromoCode;
      // Like driver_container, this view is kept only through the nested binding built two lines
      // below.
      View vNodeReEnterPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (vNodeReEnterPromoCode == null) {
        break missingId;
      }
      // LayoutNgpNodeReEnterPromoCodeBinding.bind casts this view to ConstraintLayout and requires
      // ivInfoMeterRide and tvInfoMeterRide inside it. If either is absent, it throws its own
      // NullPointerException naming that id, and nothing here catches it.
      LayoutNgpNodeReEnterPromoCodeBinding binding_vNodeReEnterPromoCode = LayoutNgpNodeReEnterPromoCodeBinding.bind(vNodeReEnterPromoCode);

      // Reached only after every lookup above succeeded. Arguments must follow the constructor's
      // parameter order exactly: many share a type, so swapping two ComposeViews or two TextViews
      // would still compile but bind the wrong views to the fields.
      return new LayoutNgpActiveBookingBottomSheetBinding(root, root, additionalBanner, btnCall,
          btnCancelTrip, btnChat, btnEditPaymentPromo, clShareTrip, cvPaymentDetail, cvRideDetails,
          cvRideStatusProgress, cvRideStatusTooltip, cvTippingSection, cvVehicleStatus, divider,
          dividerBottom, dividerTop, binding_driverContainer, ivShare, ivShareMore, llDetails,
          llHeader, multipleOngoingBookingsView, nsvBookingDetails, optInView, rideDetailAds,
          rlActions, rlBottomSheet, tvBusinessRide, tvShareDescription, tvShareTitle,
          tvTargetAddress, tvTimeEstimated, tvVehicleStatus, vCPDesc, vHandler,
          binding_vNodeReEnterPromoCode);
    }
    // getResourceName turns the last attempted id into its full name in the form package:id/entry.
    // For example, a missing btnCall yields a message ending in :id/btnCall.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view is reported as a NullPointerException. Nothing here catches
    // it, so callers of bind and of both inflate overloads receive it directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
