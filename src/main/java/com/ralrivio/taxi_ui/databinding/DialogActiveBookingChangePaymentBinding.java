/*
 * Binds the views of the dialog_active_booking_change_payment layout to typed, non-null fields, so
 * callers reach them without repeated lookups. inflate builds the view tree from the layout and
 * hands its root to bind. bind looks up each required child ID in a fixed order, and the private
 * constructor runs only once all thirty-one lookups have found a view. If any ID is missing, bind
 * throws a NullPointerException naming the first one missing in that order, so a returned binding
 * never holds a null view. getRoot gives back the RelativeLayout at the top of the tree.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogActiveBookingChangePaymentBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private and exposed only through getRoot, and bind requires it
   * to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.btn_active_booking_change_payment. It is declared as TextView, so the layout may
   * use a TextView or any subclass such as Button. A view of an unrelated class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView btnActiveBookingChangePayment;

  /**
   * Typed as Button, unlike the TextView-typed btn fields around it. The view under
   * btn_active_booking_change_payment_cancel must therefore be a Button or a subclass of it.
   */
  @NonNull
  public final Button btnActiveBookingChangePaymentCancel;

  /**
   * Found by btn_active_booking_change_payment_change_payment. Like the other TextView-typed btn
   * fields, a Button in the layout also satisfies it.
   */
  @NonNull
  public final TextView btnActiveBookingChangePaymentChangePayment;

  /**
   * Same rule as the cancel field: the view under btn_active_booking_change_payment_submit must be
   * a Button.
   */
  @NonNull
  public final Button btnActiveBookingChangePaymentSubmit;

  /**
   * This and the next four TextView fields map to the btn_active_booking_* IDs with the same words
   * in snake case, for example btnActiveBookingTripType to btn_active_booking_trip_type.
   */
  @NonNull
  public final TextView btnActiveBookingComfortPoints;

  @NonNull
  public final TextView btnActiveBookingPromoCode;

  @NonNull
  public final TextView btnActiveBookingPromoCodeChangePayment;

  @NonNull
  public final TextView btnActiveBookingTripType;

  @NonNull
  public final TextView btnActiveBookingTripTypeChangePayment;

  /**
   * The three CheckBox fields map to the cb_active_booking_*_default IDs. A plain Button under one
   * of those IDs would fail the CheckBox cast in bind.
   */
  @NonNull
  public final CheckBox cbActiveBookingChangePaymentDefault;

  @NonNull
  public final CheckBox cbActiveBookingComfortPointsDefault;

  @NonNull
  public final CheckBox cbActiveBookingPromoCodeDefault;

  /**
   * Found by R.id.fl_pair_street_hail. Typed as FrameLayout, so its children can be managed
   * through the ViewGroup API.
   */
  @NonNull
  public final FrameLayout flPairStreetHail;

  /**
   * Found by R.id.header_view. It is a RelativeLayout nested inside the root RelativeLayout, not
   * the root itself.
   */
  @NonNull
  public final RelativeLayout headerView;

  /**
   * Found by R.id.iv_back. It must be an AppCompatImageView or a subclass, not a plain platform
   * ImageView, or the cast fails.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * This and the next four LinearLayout fields are found by the ll_ IDs with the same words in
   * snake case.
   */
  @NonNull
  public final LinearLayout llActiveBookingAction;

  @NonNull
  public final LinearLayout llActiveBookingChangePayment;

  @NonNull
  public final LinearLayout llActiveBookingComfortPoints;

  @NonNull
  public final LinearLayout llActiveBookingPromoCode;

  @NonNull
  public final LinearLayout llActiveBookingTripType;

  /**
   * Found by R.id.pb_pickup. It must be the library's MaterialProgressBar class, not the platform
   * ProgressBar, or the cast in bind fails.
   */
  @NonNull
  public final MaterialProgressBar pbPickup;

  /**
   * The four rl_ fields are RelativeLayouts found by the matching rl_active_booking_* IDs.
   */
  @NonNull
  public final RelativeLayout rlActiveBookingChangePayment;

  @NonNull
  public final RelativeLayout rlActiveBookingComfortPoints;

  @NonNull
  public final RelativeLayout rlActiveBookingPromoCode;

  @NonNull
  public final RelativeLayout rlActiveBookingTripType;

  /**
   * Found by R.id.sc_view.
   */
  @NonNull
  public final ScrollView scView;

  /**
   * The four *PaymentTitle TextViews map to the tv_active_booking_*_payment_title IDs.
   */
  @NonNull
  public final TextView tvActiveBookingChangePaymentPaymentTitle;

  @NonNull
  public final TextView tvActiveBookingComfortPointsPaymentTitle;

  @NonNull
  public final TextView tvActiveBookingPromoCodePaymentTitle;

  @NonNull
  public final TextView tvActiveBookingTripTypePaymentTitle;

  /**
   * Found by R.id.tv_title_change_payment. It is the last ID bind checks, so it is reported
   * missing only when every earlier ID was found.
   */
  @NonNull
  public final TextView tvTitleChangePayment;

  /**
   * Private, so a binding can come only from bind, which has already checked that no argument is
   * null. The parameter order must match the call in bind: many neighbouring parameters share a
   * type, so a swapped pair would still compile but would wire the wrong views.
   */
  private DialogActiveBookingChangePaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnActiveBookingChangePayment,
      @NonNull Button btnActiveBookingChangePaymentCancel,
      @NonNull TextView btnActiveBookingChangePaymentChangePayment,
      @NonNull Button btnActiveBookingChangePaymentSubmit,
      @NonNull TextView btnActiveBookingComfortPoints, @NonNull TextView btnActiveBookingPromoCode,
      @NonNull TextView btnActiveBookingPromoCodeChangePayment,
      @NonNull TextView btnActiveBookingTripType,
      @NonNull TextView btnActiveBookingTripTypeChangePayment,
      @NonNull CheckBox cbActiveBookingChangePaymentDefault,
      @NonNull CheckBox cbActiveBookingComfortPointsDefault,
      @NonNull CheckBox cbActiveBookingPromoCodeDefault, @NonNull FrameLayout flPairStreetHail,
      @NonNull RelativeLayout headerView, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llActiveBookingAction,
      @NonNull LinearLayout llActiveBookingChangePayment,
      @NonNull LinearLayout llActiveBookingComfortPoints,
      @NonNull LinearLayout llActiveBookingPromoCode,
      @NonNull LinearLayout llActiveBookingTripType, @NonNull MaterialProgressBar pbPickup,
      @NonNull RelativeLayout rlActiveBookingChangePayment,
      @NonNull RelativeLayout rlActiveBookingComfortPoints,
      @NonNull RelativeLayout rlActiveBookingPromoCode,
      @NonNull RelativeLayout rlActiveBookingTripType, @NonNull ScrollView scView,
      @NonNull TextView tvActiveBookingChangePaymentPaymentTitle,
      @NonNull TextView tvActiveBookingComfortPointsPaymentTitle,
      @NonNull TextView tvActiveBookingPromoCodePaymentTitle,
      @NonNull TextView tvActiveBookingTripTypePaymentTitle,
      @NonNull TextView tvTitleChangePayment) {
    this.rootView = rootView;
    this.btnActiveBookingChangePayment = btnActiveBookingChangePayment;
    this.btnActiveBookingChangePaymentCancel = btnActiveBookingChangePaymentCancel;
    this.btnActiveBookingChangePaymentChangePayment = btnActiveBookingChangePaymentChangePayment;
    this.btnActiveBookingChangePaymentSubmit = btnActiveBookingChangePaymentSubmit;
    this.btnActiveBookingComfortPoints = btnActiveBookingComfortPoints;
    this.btnActiveBookingPromoCode = btnActiveBookingPromoCode;
    this.btnActiveBookingPromoCodeChangePayment = btnActiveBookingPromoCodeChangePayment;
    this.btnActiveBookingTripType = btnActiveBookingTripType;
    this.btnActiveBookingTripTypeChangePayment = btnActiveBookingTripTypeChangePayment;
    this.cbActiveBookingChangePaymentDefault = cbActiveBookingChangePaymentDefault;
    this.cbActiveBookingComfortPointsDefault = cbActiveBookingComfortPointsDefault;
    this.cbActiveBookingPromoCodeDefault = cbActiveBookingPromoCodeDefault;
    this.flPairStreetHail = flPairStreetHail;
    this.headerView = headerView;
    this.ivBack = ivBack;
    this.llActiveBookingAction = llActiveBookingAction;
    this.llActiveBookingChangePayment = llActiveBookingChangePayment;
    this.llActiveBookingComfortPoints = llActiveBookingComfortPoints;
    this.llActiveBookingPromoCode = llActiveBookingPromoCode;
    this.llActiveBookingTripType = llActiveBookingTripType;
    this.pbPickup = pbPickup;
    this.rlActiveBookingChangePayment = rlActiveBookingChangePayment;
    this.rlActiveBookingComfortPoints = rlActiveBookingComfortPoints;
    this.rlActiveBookingPromoCode = rlActiveBookingPromoCode;
    this.rlActiveBookingTripType = rlActiveBookingTripType;
    this.scView = scView;
    this.tvActiveBookingChangePaymentPaymentTitle = tvActiveBookingChangePaymentPaymentTitle;
    this.tvActiveBookingComfortPointsPaymentTitle = tvActiveBookingComfortPointsPaymentTitle;
    this.tvActiveBookingPromoCodePaymentTitle = tvActiveBookingPromoCodePaymentTitle;
    this.tvActiveBookingTripTypePaymentTitle = tvActiveBookingTripTypePaymentTitle;
    this.tvTitleChangePayment = tvTitleChangePayment;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, not a new view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * apply the root's layout_ attributes from the XML.
   */
  @NonNull
  public static DialogActiveBookingChangePaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActiveBookingChangePaymentBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing true would make LayoutInflater return the parent
    // rather than the layout root, and bind needs the layout root. The parent only supplies layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_active_booking_change_payment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActiveBookingChangePaymentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being checked. After a break it still names the lookup that failed.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block and skips the
    // constructor. The block's only normal exit is the return at its end.
    missingId: {
      id = R.id.btn_active_booking_change_payment;
      // findChildViewById searches the root's descendants, not the root itself. The result is cast
      // to the declared type, so a view of the wrong class throws ClassCastException at the
      // assignment instead of breaking out.
      TextView btnActiveBookingChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveBookingChangePayment == null) {
        break missingId;
      }

      id = R.id.btn_active_booking_change_payment_cancel;
      Button btnActiveBookingChangePaymentCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveBookingChangePaymentCancel == null) {
        break missingId;
      }

      id = R.id.btn_active_booking_change_payment_change_payment;
      TextView btnActiveBookingChangePaymentChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveBookingChangePaymentChangePayment == null) {
        break missingId;
      }

      id = R.id.btn_active_booking_change_payment_submit;
      Button btnActiveBookingChangePaymentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveBookingChangePaymentSubmit == null) {
        break missingId;
      }

      id = R.id.btn_active_booking_comfort_points;
      TextView btnActiveBookingComfortPoints = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveBookingComfortPoints == null) {
        break missingId;
      }

      id = R.id.btn_active_booking_promo_code;
      TextView btnActiveBookingPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveBookingPromoCode == null) {
        break missingId;
      }

      id = R.id.btn_active_booking_promo_code_change_payment;
      TextView btnActiveBookingPromoCodeChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveBookingPromoCodeChangePayment == null) {
        break missingId;
      }

      id = R.id.btn_active_booking_trip_type;
      TextView btnActiveBookingTripType = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveBookingTripType == null) {
        break missingId;
      }

      id = R.id.btn_active_booking_trip_type_change_payment;
      TextView btnActiveBookingTripTypeChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveBookingTripTypeChangePayment == null) {
        break missingId;
      }

      // The checkbox lookups start here. Each one needs the found view to be a CheckBox or a
      // subclass of it.
      id = R.id.cb_active_booking_change_payment_default;
      CheckBox cbActiveBookingChangePaymentDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbActiveBookingChangePaymentDefault == null) {
        break missingId;
      }

      id = R.id.cb_active_booking_comfort_points_default;
      CheckBox cbActiveBookingComfortPointsDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbActiveBookingComfortPointsDefault == null) {
        break missingId;
      }

      id = R.id.cb_active_booking_promo_code_default;
      CheckBox cbActiveBookingPromoCodeDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbActiveBookingPromoCodeDefault == null) {
        break missingId;
      }

      id = R.id.fl_pair_street_hail;
      FrameLayout flPairStreetHail = ViewBindings.findChildViewById(rootView, id);
      if (flPairStreetHail == null) {
        break missingId;
      }

      id = R.id.header_view;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_active_booking_action;
      LinearLayout llActiveBookingAction = ViewBindings.findChildViewById(rootView, id);
      if (llActiveBookingAction == null) {
        break missingId;
      }

      id = R.id.ll_active_booking_change_payment;
      LinearLayout llActiveBookingChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (llActiveBookingChangePayment == null) {
        break missingId;
      }

      id = R.id.ll_active_booking_comfort_points;
      LinearLayout llActiveBookingComfortPoints = ViewBindings.findChildViewById(rootView, id);
      if (llActiveBookingComfortPoints == null) {
        break missingId;
      }

      id = R.id.ll_active_booking_promo_code;
      LinearLayout llActiveBookingPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (llActiveBookingPromoCode == null) {
        break missingId;
      }

      id = R.id.ll_active_booking_trip_type;
      LinearLayout llActiveBookingTripType = ViewBindings.findChildViewById(rootView, id);
      if (llActiveBookingTripType == null) {
        break missingId;
      }

      // Worked case: if the layout lacked only pb_pickup, every lookup before this one passes,
      // this one returns null, and id still holds R.id.pb_pickup when the block is left. The
      // exception then names that ID.
      id = R.id.pb_pickup;
      MaterialProgressBar pbPickup = ViewBindings.findChildViewById(rootView, id);
      if (pbPickup == null) {
        break missingId;
      }

      id = R.id.rl_active_booking_change_payment;
      RelativeLayout rlActiveBookingChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (rlActiveBookingChangePayment == null) {
        break missingId;
      }

      id = R.id.rl_active_booking_comfort_points;
      RelativeLayout rlActiveBookingComfortPoints = ViewBindings.findChildViewById(rootView, id);
      if (rlActiveBookingComfortPoints == null) {
        break missingId;
      }

      id = R.id.rl_active_booking_promo_code;
      RelativeLayout rlActiveBookingPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (rlActiveBookingPromoCode == null) {
        break missingId;
      }

      id = R.id.rl_active_booking_trip_type;
      RelativeLayout rlActiveBookingTripType = ViewBindings.findChildViewById(rootView, id);
      if (rlActiveBookingTripType == null) {
        break missingId;
      }

      id = R.id.sc_view;
      ScrollView scView = ViewBindings.findChildViewById(rootView, id);
      if (scView == null) {
        break missingId;
      }

      id = R.id.tv_active_booking_change_payment_payment_title;
      TextView tvActiveBookingChangePaymentPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveBookingChangePaymentPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_active_booking_comfort_points_payment_title;
      TextView tvActiveBookingComfortPointsPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveBookingComfortPointsPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_active_booking_promo_code_payment_title;
      TextView tvActiveBookingPromoCodePaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveBookingPromoCodePaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_active_booking_trip_type_payment_title;
      TextView tvActiveBookingTripTypePaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveBookingTripTypePaymentTitle == null) {
        break missingId;
      }

      // Final lookup. Once it passes, all thirty-one locals are non-null.
      id = R.id.tv_title_change_payment;
      TextView tvTitleChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleChangePayment == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's root element is
      // another type. The arguments follow the constructor's parameter order exactly.
      return new DialogActiveBookingChangePaymentBinding((RelativeLayout) rootView,
          btnActiveBookingChangePayment, btnActiveBookingChangePaymentCancel,
          btnActiveBookingChangePaymentChangePayment, btnActiveBookingChangePaymentSubmit,
          btnActiveBookingComfortPoints, btnActiveBookingPromoCode,
          btnActiveBookingPromoCodeChangePayment, btnActiveBookingTripType,
          btnActiveBookingTripTypeChangePayment, cbActiveBookingChangePaymentDefault,
          cbActiveBookingComfortPointsDefault, cbActiveBookingPromoCodeDefault, flPairStreetHail,
          headerView, ivBack, llActiveBookingAction, llActiveBookingChangePayment,
          llActiveBookingComfortPoints, llActiveBookingPromoCode, llActiveBookingTripType,
          pbPickup, rlActiveBookingChangePayment, rlActiveBookingComfortPoints,
          rlActiveBookingPromoCode, rlActiveBookingTripType, scView,
          tvActiveBookingChangePaymentPaymentTitle, tvActiveBookingComfortPointsPaymentTitle,
          tvActiveBookingPromoCodePaymentTitle, tvActiveBookingTripTypePaymentTitle,
          tvTitleChangePayment);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // names only the first missing ID in lookup order, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the non-null promise of every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
