/*
 * Gives typed access to the views of the active-booking change-payment dialog layout, looked up
 * once by id and held in public final fields. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated view straight to
 * bind. bind looks up all 35 child views in a fixed order and hands them, with the cast root, to
 * the private constructor. It throws as soon as one view is absent, so each child field of a
 * returned binding refers to a found view. Nothing is shared between instances; each call builds a
 * new binding over the given view tree.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot. The class is
 * final and its constructor private, so instances come only from bind.
 */
public final class DialogActiveBookingChangePaymentBinding implements ViewBinding {
  /**
   * The view bind was given, cast to RelativeLayout. Every other field's view was found under it,
   * and it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button btnActiveBookingChangePaymentCancel;

  @NonNull
  public final Button btnActiveBookingChangePaymentSubmit;

  /**
   * Held as a plain View, so a view of any class may carry the divider id without breaking bind.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from the view whose id is header_view. This is the one lookup whose id spelling differs
   * from its field name, so a search for this view by id must use header_view.
   */
  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final ImageView icChangePaymentGo;

  @NonNull
  public final ImageView icChangePromoGo;

  @NonNull
  public final ImageView icChangeTripTypeGo;

  /**
   * Typed as AppCompatImageView rather than ImageView. The view with id ivBack must be that class
   * or a subclass, or its assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivChangePaymentActive;

  @NonNull
  public final ImageView ivChangePaymentIcon;

  @NonNull
  public final ImageView ivChangePromoActive;

  @NonNull
  public final ImageView ivChangePromoIcon;

  @NonNull
  public final ImageView ivChangeTripTypeActive;

  @NonNull
  public final ImageView ivChangeTripTypeIcon;

  @NonNull
  public final ImageView ivCurrentPaymentIcon;

  @NonNull
  public final ImageView ivTripTypeName;

  @NonNull
  public final TextView labelTripDesc;

  @NonNull
  public final TextView labelTripName;

  @NonNull
  public final TextView labelTripPurpose;

  @NonNull
  public final RelativeLayout layoutChangePayment;

  @NonNull
  public final RelativeLayout layoutChangePromo;

  @NonNull
  public final RelativeLayout layoutChangeTripType;

  @NonNull
  public final LinearLayout llActiveBookingAction;

  @NonNull
  public final TextView subTitleCurrentPromo;

  @NonNull
  public final TextView titleChangePayment;

  @NonNull
  public final TextView titleChangePromo;

  @NonNull
  public final TextView titleChangeTripType;

  @NonNull
  public final TextView titleCurrentPayment;

  @NonNull
  public final TextView titleCurrentPromo;

  @NonNull
  public final TextView titleCurrentTripType;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvTitleChangePayment;

  @NonNull
  public final TextView tvTripDesc;

  @NonNull
  public final TextView tvTripPurpose;

  /**
   * Only stores its arguments, and every check on them happens in bind before this is called. Each
   * field is final, so each is assigned exactly once and the binding never changes after
   * construction.
   */
  private DialogActiveBookingChangePaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnActiveBookingChangePaymentCancel,
      @NonNull Button btnActiveBookingChangePaymentSubmit, @NonNull View divider,
      @NonNull RelativeLayout headerView, @NonNull ImageView icChangePaymentGo,
      @NonNull ImageView icChangePromoGo, @NonNull ImageView icChangeTripTypeGo,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivChangePaymentActive,
      @NonNull ImageView ivChangePaymentIcon, @NonNull ImageView ivChangePromoActive,
      @NonNull ImageView ivChangePromoIcon, @NonNull ImageView ivChangeTripTypeActive,
      @NonNull ImageView ivChangeTripTypeIcon, @NonNull ImageView ivCurrentPaymentIcon,
      @NonNull ImageView ivTripTypeName, @NonNull TextView labelTripDesc,
      @NonNull TextView labelTripName, @NonNull TextView labelTripPurpose,
      @NonNull RelativeLayout layoutChangePayment, @NonNull RelativeLayout layoutChangePromo,
      @NonNull RelativeLayout layoutChangeTripType, @NonNull LinearLayout llActiveBookingAction,
      @NonNull TextView subTitleCurrentPromo, @NonNull TextView titleChangePayment,
      @NonNull TextView titleChangePromo, @NonNull TextView titleChangeTripType,
      @NonNull TextView titleCurrentPayment, @NonNull TextView titleCurrentPromo,
      @NonNull TextView titleCurrentTripType, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvTitleChangePayment, @NonNull TextView tvTripDesc,
      @NonNull TextView tvTripPurpose) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnActiveBookingChangePaymentCancel = btnActiveBookingChangePaymentCancel;
    this.btnActiveBookingChangePaymentSubmit = btnActiveBookingChangePaymentSubmit;
    this.divider = divider;
    this.headerView = headerView;
    this.icChangePaymentGo = icChangePaymentGo;
    this.icChangePromoGo = icChangePromoGo;
    this.icChangeTripTypeGo = icChangeTripTypeGo;
    this.ivBack = ivBack;
    this.ivChangePaymentActive = ivChangePaymentActive;
    this.ivChangePaymentIcon = ivChangePaymentIcon;
    this.ivChangePromoActive = ivChangePromoActive;
    this.ivChangePromoIcon = ivChangePromoIcon;
    this.ivChangeTripTypeActive = ivChangeTripTypeActive;
    this.ivChangeTripTypeIcon = ivChangeTripTypeIcon;
    this.ivCurrentPaymentIcon = ivCurrentPaymentIcon;
    this.ivTripTypeName = ivTripTypeName;
    this.labelTripDesc = labelTripDesc;
    this.labelTripName = labelTripName;
    this.labelTripPurpose = labelTripPurpose;
    this.layoutChangePayment = layoutChangePayment;
    this.layoutChangePromo = layoutChangePromo;
    this.layoutChangeTripType = layoutChangeTripType;
    this.llActiveBookingAction = llActiveBookingAction;
    this.subTitleCurrentPromo = subTitleCurrentPromo;
    this.titleChangePayment = titleChangePayment;
    this.titleChangePromo = titleChangePromo;
    this.titleChangeTripType = titleChangeTripType;
    this.titleCurrentPayment = titleCurrentPayment;
    this.titleCurrentPromo = titleCurrentPromo;
    this.titleCurrentTripType = titleCurrentTripType;
    this.topLayout = topLayout;
    this.tvTitleChangePayment = tvTitleChangePayment;
    this.tvTripDesc = tvTripDesc;
    this.tvTripPurpose = tvTripPurpose;
  }

  /**
   * Returns the same RelativeLayout that bind received. Adding it to a dialog or window places the
   * whole layout, with every bound child, there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes are not resolved
   * against any container. The caller must add the returned root somewhere itself, for example as
   * dialog content.
   */
  @NonNull
  public static DialogActiveBookingChangePaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater resolve the root's layout attributes against it even when
   * attachToParent is false. When attachToParent is true, parent must be non-null because addView
   * is called on it.
   */
  @NonNull
  public static DialogActiveBookingChangePaymentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not the parent. Attaching is done separately below, which keeps bind working on the correct
    // view.
    View root = inflater.inflate(R.layout.dialog_active_booking_change_payment, parent, false);
    // Attaches after inflation but before binding, so a lookup failure in bind still leaves the
    // new root added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by id, in field order, and either returns a full binding or
   * throws. findChildViewById infers its return type from the receiving variable, so a view of the
   * wrong class for its field fails with a ClassCastException at that assignment.
   */
  @NonNull
  public static DialogActiveBookingChangePaymentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Reaching the end of this labeled block normally is impossible, because the return inside it
    // exits the method. Control only leaves it through a break, which leads to the throw below.
    missingId: {
      // Example: with bottomLayout and both buttons present but divider absent, the first three
      // checks pass and the fourth breaks with id equal to R.id.divider. The message then names
      // divider even if later views are missing too.
      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnActiveBookingChangePaymentCancel;
      Button btnActiveBookingChangePaymentCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveBookingChangePaymentCancel == null) {
        break missingId;
      }

      id = R.id.btnActiveBookingChangePaymentSubmit;
      Button btnActiveBookingChangePaymentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveBookingChangePaymentSubmit == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The id here is header_view while the local is headerView, so an error at this step reports
      // a name ending in id/header_view.
      id = R.id.header_view;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.icChangePaymentGo;
      ImageView icChangePaymentGo = ViewBindings.findChildViewById(rootView, id);
      if (icChangePaymentGo == null) {
        break missingId;
      }

      id = R.id.icChangePromoGo;
      ImageView icChangePromoGo = ViewBindings.findChildViewById(rootView, id);
      if (icChangePromoGo == null) {
        break missingId;
      }

      id = R.id.icChangeTripTypeGo;
      ImageView icChangeTripTypeGo = ViewBindings.findChildViewById(rootView, id);
      if (icChangeTripTypeGo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChangePaymentActive;
      ImageView ivChangePaymentActive = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePaymentActive == null) {
        break missingId;
      }

      id = R.id.ivChangePaymentIcon;
      ImageView ivChangePaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePaymentIcon == null) {
        break missingId;
      }

      id = R.id.ivChangePromoActive;
      ImageView ivChangePromoActive = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePromoActive == null) {
        break missingId;
      }

      id = R.id.ivChangePromoIcon;
      ImageView ivChangePromoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePromoIcon == null) {
        break missingId;
      }

      id = R.id.ivChangeTripTypeActive;
      ImageView ivChangeTripTypeActive = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeTripTypeActive == null) {
        break missingId;
      }

      id = R.id.ivChangeTripTypeIcon;
      ImageView ivChangeTripTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeTripTypeIcon == null) {
        break missingId;
      }

      id = R.id.ivCurrentPaymentIcon;
      ImageView ivCurrentPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentPaymentIcon == null) {
        break missingId;
      }

      id = R.id.ivTripTypeName;
      ImageView ivTripTypeName = ViewBindings.findChildViewById(rootView, id);
      if (ivTripTypeName == null) {
        break missingId;
      }

      id = R.id.labelTripDesc;
      TextView labelTripDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelTripDesc == null) {
        break missingId;
      }

      id = R.id.labelTripName;
      TextView labelTripName = ViewBindings.findChildViewById(rootView, id);
      if (labelTripName == null) {
        break missingId;
      }

      id = R.id.labelTripPurpose;
      TextView labelTripPurpose = ViewBindings.findChildViewById(rootView, id);
      if (labelTripPurpose == null) {
        break missingId;
      }

      id = R.id.layoutChangePayment;
      RelativeLayout layoutChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangePayment == null) {
        break missingId;
      }

      id = R.id.layoutChangePromo;
      RelativeLayout layoutChangePromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangePromo == null) {
        break missingId;
      }

      id = R.id.layoutChangeTripType;
      RelativeLayout layoutChangeTripType = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeTripType == null) {
        break missingId;
      }

      id = R.id.llActiveBookingAction;
      LinearLayout llActiveBookingAction = ViewBindings.findChildViewById(rootView, id);
      if (llActiveBookingAction == null) {
        break missingId;
      }

      id = R.id.subTitleCurrentPromo;
      TextView subTitleCurrentPromo = ViewBindings.findChildViewById(rootView, id);
      if (subTitleCurrentPromo == null) {
        break missingId;
      }

      id = R.id.titleChangePayment;
      TextView titleChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (titleChangePayment == null) {
        break missingId;
      }

      id = R.id.titleChangePromo;
      TextView titleChangePromo = ViewBindings.findChildViewById(rootView, id);
      if (titleChangePromo == null) {
        break missingId;
      }

      id = R.id.titleChangeTripType;
      TextView titleChangeTripType = ViewBindings.findChildViewById(rootView, id);
      if (titleChangeTripType == null) {
        break missingId;
      }

      id = R.id.titleCurrentPayment;
      TextView titleCurrentPayment = ViewBindings.findChildViewById(rootView, id);
      if (titleCurrentPayment == null) {
        break missingId;
      }

      id = R.id.titleCurrentPromo;
      TextView titleCurrentPromo = ViewBindings.findChildViewById(rootView, id);
      if (titleCurrentPromo == null) {
        break missingId;
      }

      id = R.id.titleCurrentTripType;
      TextView titleCurrentTripType = ViewBindings.findChildViewById(rootView, id);
      if (titleCurrentTripType == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTitleChangePayment;
      TextView tvTitleChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleChangePayment == null) {
        break missingId;
      }

      id = R.id.tvTripDesc;
      TextView tvTripDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDesc == null) {
        break missingId;
      }

      // This is the last lookup, and only after it succeeds is the binding built; a binding is
      // never returned with some of its views missing.
      id = R.id.tvTripPurpose;
      TextView tvTripPurpose = ViewBindings.findChildViewById(rootView, id);
      if (tvTripPurpose == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a RelativeLayout fails
      // with a ClassCastException only once every child has been found. The arguments follow the
      // constructor's parameter order, which matches the field declaration order.
      return new DialogActiveBookingChangePaymentBinding((RelativeLayout) rootView, bottomLayout,
          btnActiveBookingChangePaymentCancel, btnActiveBookingChangePaymentSubmit, divider,
          headerView, icChangePaymentGo, icChangePromoGo, icChangeTripTypeGo, ivBack,
          ivChangePaymentActive, ivChangePaymentIcon, ivChangePromoActive, ivChangePromoIcon,
          ivChangeTripTypeActive, ivChangeTripTypeIcon, ivCurrentPaymentIcon, ivTripTypeName,
          labelTripDesc, labelTripName, labelTripPurpose, layoutChangePayment, layoutChangePromo,
          layoutChangeTripType, llActiveBookingAction, subTitleCurrentPromo, titleChangePayment,
          titleChangePromo, titleChangeTripType, titleCurrentPayment, titleCurrentPromo,
          titleCurrentTripType, topLayout, tvTitleChangePayment, tvTripDesc, tvTripPurpose);
    }
    // Turns the numeric id left by the break into a resource name of the form package:id/name for
    // the message. For example, the name ends in id/tvTripDesc when that view was the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller can never receive a binding with absent views.
    // The message holds only the first missing id, not all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
