/*
 * Wraps the inflated trip-details layout so callers reach each of its views through a typed public
 * field instead of repeated ID lookups. Callers get an instance from inflate, which builds
 * R.layout.fragment_trip_details and then calls bind, or from bind directly on a tree they already
 * hold. bind looks up every required child by resource ID in a fixed order and stops at the first
 * lookup that returns null, throwing with that ID's resource name. Only when every lookup succeeds
 * does it call the private constructor, which stores each reference as given; getRoot hands back
 * the top-level RelativeLayout.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.willy.ratingbar.ScaleRatingBar;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, whose one method is getRoot. Every public field is final and set once in
 * the constructor, so each stays tied to the same view object for the life of the binding. bind
 * builds an instance only after every lookup has returned non-null, so no field of a returned
 * binding is null.
 */
public final class FragmentTripDetailsBinding implements ViewBinding {
  /**
   * Private and typed RelativeLayout because bind casts the root it receives to that type; getRoot
   * is its only accessor.
   */
  private final RelativeLayout rootView;

  /**
   * Like every public field, this is the view found under the root by the R.id entry of the same
   * name, cast to the declared type.
   */
  public final ConstraintLayout clComfortProtect;

  public final ImageView divider;

  /**
   * Declared as plain View rather than a subclass, so bind applies no cast and any view class
   * carrying this ID satisfies the lookup; secondDottedLine is handled the same way.
   */
  public final View dottedLine;

  public final ImageView ivBack;

  public final ImageView ivEndPoint;

  public final ImageView ivSecondEndPoint;

  public final ImageView ivStartPoint;

  /**
   * A RelativeLayout, while many other layout* fields are LinearLayout; bind casts to exactly this
   * type, so the element with this ID must be a RelativeLayout or a subclass of it.
   */
  public final RelativeLayout layoutAddresses;

  public final LinearLayout layoutAdminAndGST;

  public final LinearLayout layoutAdminCharge;

  public final LinearLayout layoutAdminDiscount;

  public final LinearLayout layoutAmountPaid;

  public final RelativeLayout layoutBalanceDue;

  public final LinearLayout layoutCabRewards;

  public final RelativeLayout layoutCardNo;

  public final LinearLayout layoutCharges;

  public final LinearLayout layoutContent;

  public final LinearLayout layoutDisclaimer;

  public final LinearLayout layoutDiscount;

  public final LinearLayout layoutDiscounts;

  public final LinearLayout layoutEndTrip;

  public final LinearLayout layoutFare;

  public final LinearLayout layoutGST;

  public final LinearLayout layoutGSTCompany;

  public final LinearLayout layoutNetAdminFee;

  public final LinearLayout layoutNotesForDriver;

  public final LinearLayout layoutPayment;

  public final RelativeLayout layoutPaymentMode;

  public final RelativeLayout layoutPromoCode;

  public final RelativeLayout layoutRating;

  public final LinearLayout layoutStartTrip;

  public final LinearLayout layoutTotal;

  public final LinearLayout layoutTotalDistanceRun;

  public final LinearLayout layoutTripInfo;

  public final LinearLayout layoutTripNumber;

  public final RelativeLayout layoutTripPurpose;

  public final RelativeLayout layoutTripType;

  public final LinearLayout layoutVoucher;

  public final LinearLayout llActions;

  /**
   * Typed with the MaterialProgressBar class from the materialprogressbar library, so the layout
   * must declare that class or a subclass for the cast in bind to succeed.
   */
  public final MaterialProgressBar progressBar;

  public final RelativeLayout rlTop;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is attached by this
   * class.
   */
  public final RecyclerView rvSurCharge;

  public final View secondDottedLine;

  /**
   * Uses the ScaleRatingBar class from the ratingbar library; as with every typed field, a view
   * with this ID but an unrelated class makes bind fail with a ClassCastException rather than the
   * missing-view exception.
   */
  public final ScaleRatingBar srbRating;

  /**
   * Only the scroll container reference is kept; any scroll position lives in the view itself, not
   * in this binding.
   */
  public final NestedScrollView svLayout;

  /**
   * From here on the fields are all TextView. Because they share one type, the compiler cannot
   * catch two of them swapped in the constructor's argument list, so order has to be kept by hand.
   */
  public final TextView tvAdminCharge;

  public final TextView tvAdminDiscount;

  public final TextView tvAmountPaid;

  public final TextView tvBalanceDue;

  public final TextView tvCDisclaimerLabel;

  public final TextView tvCabRewards;

  public final TextView tvCardNo;

  public final TextView tvComfortProtectFee;

  public final TextView tvComfortProtectGstIncluded;

  public final TextView tvComfortProtectLbl;

  public final TextView tvComfortProtectTerms;

  public final TextView tvDateTime;

  public final TextView tvDiscount;

  public final TextView tvDistanceRun;

  public final TextView tvDriverName;

  public final TextView tvEndDate;

  public final TextView tvEndPoint;

  public final TextView tvFare;

  public final TextView tvFareTermsUrl;

  public final TextView tvFareType;

  public final TextView tvGST;

  public final TextView tvGSTCompany;

  public final TextView tvGSTRegistration;

  public final TextView tvNetAdminFee;

  public final TextView tvNetAdminFeeLabel;

  public final TextView tvNotesForDriver;

  public final TextView tvNotesForDriverLabel;

  public final TextView tvPaymentMode;

  public final TextView tvPromoCode;

  public final TextView tvPromoDescription;

  public final TextView tvRateThisDriver;

  public final TextView tvReportIssue;

  public final TextView tvSecondEndPoint;

  public final TextView tvSendReceiptToEmail;

  public final TextView tvStartDate;

  public final TextView tvStartPoint;

  public final TextView tvTaxiNumber;

  public final TextView tvTotal;

  public final TextView tvTripDesc;

  public final TextView tvTripDescLabel;

  public final TextView tvTripNumber;

  public final TextView tvTripPurpose;

  public final TextView tvTripPurposeLabel;

  public final TextView tvTripType;

  public final TextView tvTripTypeLabel;

  public final TextView tvVehicleCompany;

  /**
   * Last field, last lookup in bind and last constructor argument; these three lists move together
   * whenever a view is added to or removed from the binding.
   */
  public final TextView tvVoucher;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   * Parameters are positional and many share a type, so bind's call must follow this exact
   * parameter order; a swap still compiles but wires a field to the wrong view.
   */
  private FragmentTripDetailsBinding(RelativeLayout rootView, ConstraintLayout clComfortProtect,
      ImageView divider, View dottedLine, ImageView ivBack, ImageView ivEndPoint,
      ImageView ivSecondEndPoint, ImageView ivStartPoint, RelativeLayout layoutAddresses,
      LinearLayout layoutAdminAndGST, LinearLayout layoutAdminCharge,
      LinearLayout layoutAdminDiscount, LinearLayout layoutAmountPaid,
      RelativeLayout layoutBalanceDue, LinearLayout layoutCabRewards, RelativeLayout layoutCardNo,
      LinearLayout layoutCharges, LinearLayout layoutContent, LinearLayout layoutDisclaimer,
      LinearLayout layoutDiscount, LinearLayout layoutDiscounts, LinearLayout layoutEndTrip,
      LinearLayout layoutFare, LinearLayout layoutGST, LinearLayout layoutGSTCompany,
      LinearLayout layoutNetAdminFee, LinearLayout layoutNotesForDriver,
      LinearLayout layoutPayment, RelativeLayout layoutPaymentMode, RelativeLayout layoutPromoCode,
      RelativeLayout layoutRating, LinearLayout layoutStartTrip, LinearLayout layoutTotal,
      LinearLayout layoutTotalDistanceRun, LinearLayout layoutTripInfo,
      LinearLayout layoutTripNumber, RelativeLayout layoutTripPurpose,
      RelativeLayout layoutTripType, LinearLayout layoutVoucher, LinearLayout llActions,
      MaterialProgressBar progressBar, RelativeLayout rlTop, RecyclerView rvSurCharge,
      View secondDottedLine, ScaleRatingBar srbRating, NestedScrollView svLayout,
      TextView tvAdminCharge, TextView tvAdminDiscount, TextView tvAmountPaid,
      TextView tvBalanceDue, TextView tvCDisclaimerLabel, TextView tvCabRewards,
      TextView tvCardNo, TextView tvComfortProtectFee, TextView tvComfortProtectGstIncluded,
      TextView tvComfortProtectLbl, TextView tvComfortProtectTerms, TextView tvDateTime,
      TextView tvDiscount, TextView tvDistanceRun, TextView tvDriverName, TextView tvEndDate,
      TextView tvEndPoint, TextView tvFare, TextView tvFareTermsUrl, TextView tvFareType,
      TextView tvGST, TextView tvGSTCompany, TextView tvGSTRegistration, TextView tvNetAdminFee,
      TextView tvNetAdminFeeLabel, TextView tvNotesForDriver, TextView tvNotesForDriverLabel,
      TextView tvPaymentMode, TextView tvPromoCode, TextView tvPromoDescription,
      TextView tvRateThisDriver, TextView tvReportIssue, TextView tvSecondEndPoint,
      TextView tvSendReceiptToEmail, TextView tvStartDate, TextView tvStartPoint,
      TextView tvTaxiNumber, TextView tvTotal, TextView tvTripDesc, TextView tvTripDescLabel,
      TextView tvTripNumber, TextView tvTripPurpose, TextView tvTripPurposeLabel,
      TextView tvTripType, TextView tvTripTypeLabel, TextView tvVehicleCompany,
      TextView tvVoucher) {
    // Plain assignments with no checks or copying: each field refers to the very view object bind
    // found, so anything set through a field shows up on screen directly.
    this.rootView = rootView;
    this.clComfortProtect = clComfortProtect;
    this.divider = divider;
    this.dottedLine = dottedLine;
    this.ivBack = ivBack;
    this.ivEndPoint = ivEndPoint;
    this.ivSecondEndPoint = ivSecondEndPoint;
    this.ivStartPoint = ivStartPoint;
    this.layoutAddresses = layoutAddresses;
    this.layoutAdminAndGST = layoutAdminAndGST;
    this.layoutAdminCharge = layoutAdminCharge;
    this.layoutAdminDiscount = layoutAdminDiscount;
    this.layoutAmountPaid = layoutAmountPaid;
    this.layoutBalanceDue = layoutBalanceDue;
    this.layoutCabRewards = layoutCabRewards;
    this.layoutCardNo = layoutCardNo;
    this.layoutCharges = layoutCharges;
    this.layoutContent = layoutContent;
    this.layoutDisclaimer = layoutDisclaimer;
    this.layoutDiscount = layoutDiscount;
    this.layoutDiscounts = layoutDiscounts;
    this.layoutEndTrip = layoutEndTrip;
    this.layoutFare = layoutFare;
    this.layoutGST = layoutGST;
    this.layoutGSTCompany = layoutGSTCompany;
    this.layoutNetAdminFee = layoutNetAdminFee;
    this.layoutNotesForDriver = layoutNotesForDriver;
    this.layoutPayment = layoutPayment;
    this.layoutPaymentMode = layoutPaymentMode;
    this.layoutPromoCode = layoutPromoCode;
    this.layoutRating = layoutRating;
    this.layoutStartTrip = layoutStartTrip;
    this.layoutTotal = layoutTotal;
    this.layoutTotalDistanceRun = layoutTotalDistanceRun;
    this.layoutTripInfo = layoutTripInfo;
    this.layoutTripNumber = layoutTripNumber;
    this.layoutTripPurpose = layoutTripPurpose;
    this.layoutTripType = layoutTripType;
    this.layoutVoucher = layoutVoucher;
    this.llActions = llActions;
    this.progressBar = progressBar;
    this.rlTop = rlTop;
    this.rvSurCharge = rvSurCharge;
    this.secondDottedLine = secondDottedLine;
    this.srbRating = srbRating;
    this.svLayout = svLayout;
    this.tvAdminCharge = tvAdminCharge;
    this.tvAdminDiscount = tvAdminDiscount;
    this.tvAmountPaid = tvAmountPaid;
    this.tvBalanceDue = tvBalanceDue;
    this.tvCDisclaimerLabel = tvCDisclaimerLabel;
    this.tvCabRewards = tvCabRewards;
    this.tvCardNo = tvCardNo;
    this.tvComfortProtectFee = tvComfortProtectFee;
    this.tvComfortProtectGstIncluded = tvComfortProtectGstIncluded;
    this.tvComfortProtectLbl = tvComfortProtectLbl;
    this.tvComfortProtectTerms = tvComfortProtectTerms;
    this.tvDateTime = tvDateTime;
    this.tvDiscount = tvDiscount;
    this.tvDistanceRun = tvDistanceRun;
    this.tvDriverName = tvDriverName;
    this.tvEndDate = tvEndDate;
    this.tvEndPoint = tvEndPoint;
    this.tvFare = tvFare;
    this.tvFareTermsUrl = tvFareTermsUrl;
    this.tvFareType = tvFareType;
    this.tvGST = tvGST;
    this.tvGSTCompany = tvGSTCompany;
    this.tvGSTRegistration = tvGSTRegistration;
    this.tvNetAdminFee = tvNetAdminFee;
    this.tvNetAdminFeeLabel = tvNetAdminFeeLabel;
    this.tvNotesForDriver = tvNotesForDriver;
    this.tvNotesForDriverLabel = tvNotesForDriverLabel;
    this.tvPaymentMode = tvPaymentMode;
    this.tvPromoCode = tvPromoCode;
    this.tvPromoDescription = tvPromoDescription;
    this.tvRateThisDriver = tvRateThisDriver;
    this.tvReportIssue = tvReportIssue;
    this.tvSecondEndPoint = tvSecondEndPoint;
    this.tvSendReceiptToEmail = tvSendReceiptToEmail;
    this.tvStartDate = tvStartDate;
    this.tvStartPoint = tvStartPoint;
    this.tvTaxiNumber = tvTaxiNumber;
    this.tvTotal = tvTotal;
    this.tvTripDesc = tvTripDesc;
    this.tvTripDescLabel = tvTripDescLabel;
    this.tvTripNumber = tvTripNumber;
    this.tvTripPurpose = tvTripPurpose;
    this.tvTripPurposeLabel = tvTripPurposeLabel;
    this.tvTripType = tvTripType;
    this.tvTripTypeLabel = tvTripTypeLabel;
    this.tvVehicleCompany = tvVehicleCompany;
    // Java requires each final field to be assigned exactly once in the constructor, so a field
    // added to the class without a matching line here fails to compile.
    this.tvVoucher = tvVoucher;
  }

  /**
   * Returns the stored root instead of looking anything up again; this is the view a host passes
   * to setContentView or returns from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater has no container
   * to build layout parameters from, so the layout_ attributes on the layout's root element are
   * not applied.
   */
  public static FragmentTripDetailsBinding inflate(LayoutInflater inflater) {
    // Passes attachToParent false, so the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  public static FragmentTripDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted: LayoutInflater then
    // returns the inflated layout's own root instead of parent, which is what bind needs, while a
    // non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_trip_details, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation; the single-argument addView places the root after
      // parent's existing children.
      parent.addView(root);
    }
    // Lookups run on the fresh root, so a layout missing any required ID fails here with bind's
    // exception, possibly after the root was already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout at the top of the trip-details layout. The cast to that
   * type happens only at construction, after all lookups, so a wrong root class surfaces as a
   * ClassCastException there. Each lookup goes through ViewBindings.findChildViewById, which
   * searches the views below rootView.
   */
  public static FragmentTripDetailsBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // Labeled block: any break jumps past the return to the code after the block, so the
    // constructor runs only when control falls through every check.
    missingId: {
      // id is declared outside the block and reassigned just before each lookup. On a break it
      // still holds the ID that failed, which the code after the block reads to build the message.
      id = R.id.clComfortProtect;
      // The cast is applied before the null check. A null result casts without error, but a
      // non-null view of an unrelated class throws ClassCastException here and never reaches the
      // break.
      ConstraintLayout clComfortProtect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this ID exists under rootView; breaking leaves id set to
      // R.id.clComfortProtect for the error message.
      if (clComfortProtect == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Uses no cast because the field is plain View, so only a missing ID can fail this step.
      id = R.id.dottedLine;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEndPoint;
      ImageView ivEndPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEndPoint == null) {
        break missingId;
      }

      id = R.id.ivSecondEndPoint;
      ImageView ivSecondEndPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecondEndPoint == null) {
        break missingId;
      }

      id = R.id.ivStartPoint;
      ImageView ivStartPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStartPoint == null) {
        break missingId;
      }

      id = R.id.layoutAddresses;
      // Cast types here follow the field declarations. Changing a container's class in the layout
      // means changing both the field type and this cast, or the lookup throws ClassCastException.
      RelativeLayout layoutAddresses = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAddresses == null) {
        break missingId;
      }

      id = R.id.layoutAdminAndGST;
      LinearLayout layoutAdminAndGST = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAdminAndGST == null) {
        break missingId;
      }

      id = R.id.layoutAdminCharge;
      LinearLayout layoutAdminCharge = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAdminCharge == null) {
        break missingId;
      }

      id = R.id.layoutAdminDiscount;
      LinearLayout layoutAdminDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAdminDiscount == null) {
        break missingId;
      }

      id = R.id.layoutAmountPaid;
      LinearLayout layoutAmountPaid = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAmountPaid == null) {
        break missingId;
      }

      id = R.id.layoutBalanceDue;
      RelativeLayout layoutBalanceDue = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBalanceDue == null) {
        break missingId;
      }

      id = R.id.layoutCabRewards;
      LinearLayout layoutCabRewards = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCabRewards == null) {
        break missingId;
      }

      id = R.id.layoutCardNo;
      RelativeLayout layoutCardNo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCardNo == null) {
        break missingId;
      }

      id = R.id.layoutCharges;
      LinearLayout layoutCharges = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCharges == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutDisclaimer;
      LinearLayout layoutDisclaimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDisclaimer == null) {
        break missingId;
      }

      id = R.id.layoutDiscount;
      LinearLayout layoutDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }

      id = R.id.layoutDiscounts;
      LinearLayout layoutDiscounts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscounts == null) {
        break missingId;
      }

      id = R.id.layoutEndTrip;
      LinearLayout layoutEndTrip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEndTrip == null) {
        break missingId;
      }

      id = R.id.layoutFare;
      LinearLayout layoutFare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFare == null) {
        break missingId;
      }

      id = R.id.layoutGST;
      LinearLayout layoutGST = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGST == null) {
        break missingId;
      }

      id = R.id.layoutGSTCompany;
      LinearLayout layoutGSTCompany = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGSTCompany == null) {
        break missingId;
      }

      id = R.id.layoutNetAdminFee;
      LinearLayout layoutNetAdminFee = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNetAdminFee == null) {
        break missingId;
      }

      id = R.id.layoutNotesForDriver;
      LinearLayout layoutNotesForDriver = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNotesForDriver == null) {
        break missingId;
      }

      id = R.id.layoutPayment;
      LinearLayout layoutPayment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPayment == null) {
        break missingId;
      }

      id = R.id.layoutPaymentMode;
      RelativeLayout layoutPaymentMode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMode == null) {
        break missingId;
      }

      id = R.id.layoutPromoCode;
      RelativeLayout layoutPromoCode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoCode == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      RelativeLayout layoutRating = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.layoutStartTrip;
      LinearLayout layoutStartTrip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStartTrip == null) {
        break missingId;
      }

      id = R.id.layoutTotal;
      LinearLayout layoutTotal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.layoutTotalDistanceRun;
      LinearLayout layoutTotalDistanceRun = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalDistanceRun == null) {
        break missingId;
      }

      id = R.id.layoutTripInfo;
      LinearLayout layoutTripInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTripInfo == null) {
        break missingId;
      }

      id = R.id.layoutTripNumber;
      LinearLayout layoutTripNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTripNumber == null) {
        break missingId;
      }

      id = R.id.layoutTripPurpose;
      RelativeLayout layoutTripPurpose = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTripPurpose == null) {
        break missingId;
      }

      id = R.id.layoutTripType;
      RelativeLayout layoutTripType = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTripType == null) {
        break missingId;
      }

      id = R.id.layoutVoucher;
      LinearLayout layoutVoucher = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVoucher == null) {
        break missingId;
      }

      // Each remaining view uses the same four steps: set id, look up, cast, and break on null. A
      // new view joins the binding as one such step, placed where its field and constructor
      // argument sit.
      id = R.id.llActions;
      LinearLayout llActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      // The cast targets the third-party progress bar class, so the layout element with this ID
      // must be that class or extend it.
      id = R.id.progressBar;
      MaterialProgressBar progressBar = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvSurCharge;
      RecyclerView rvSurCharge = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSurCharge == null) {
        break missingId;
      }

      // Like dottedLine, this is looked up without a cast, so any view type with this ID is
      // accepted.
      id = R.id.secondDottedLine;
      View secondDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (secondDottedLine == null) {
        break missingId;
      }

      id = R.id.srbRating;
      ScaleRatingBar srbRating = (ScaleRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (srbRating == null) {
        break missingId;
      }

      // The scroll container is checked like any other child; it does not get separate treatment
      // even though other views may sit inside it.
      id = R.id.svLayout;
      NestedScrollView svLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svLayout == null) {
        break missingId;
      }

      // The rest of the checks are TextView lookups. Lookup order decides which ID is reported
      // when several are missing: if both tvFare and tvTotal are absent, tvFare is checked first,
      // so the message names only tvFare.
      id = R.id.tvAdminCharge;
      TextView tvAdminCharge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdminCharge == null) {
        break missingId;
      }

      id = R.id.tvAdminDiscount;
      TextView tvAdminDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdminDiscount == null) {
        break missingId;
      }

      id = R.id.tvAmountPaid;
      TextView tvAmountPaid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPaid == null) {
        break missingId;
      }

      id = R.id.tvBalanceDue;
      TextView tvBalanceDue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDue == null) {
        break missingId;
      }

      id = R.id.tvCDisclaimerLabel;
      TextView tvCDisclaimerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCDisclaimerLabel == null) {
        break missingId;
      }

      id = R.id.tvCabRewards;
      TextView tvCabRewards = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCabRewards == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvComfortProtectFee;
      TextView tvComfortProtectFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComfortProtectFee == null) {
        break missingId;
      }

      id = R.id.tvComfortProtectGstIncluded;
      TextView tvComfortProtectGstIncluded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComfortProtectGstIncluded == null) {
        break missingId;
      }

      id = R.id.tvComfortProtectLbl;
      TextView tvComfortProtectLbl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComfortProtectLbl == null) {
        break missingId;
      }

      id = R.id.tvComfortProtectTerms;
      TextView tvComfortProtectTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComfortProtectTerms == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDistanceRun;
      TextView tvDistanceRun = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceRun == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEndPoint;
      TextView tvEndPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndPoint == null) {
        break missingId;
      }

      id = R.id.tvFare;
      TextView tvFare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvFareTermsUrl;
      TextView tvFareTermsUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFareTermsUrl == null) {
        break missingId;
      }

      id = R.id.tvFareType;
      TextView tvFareType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFareType == null) {
        break missingId;
      }

      id = R.id.tvGST;
      TextView tvGST = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGST == null) {
        break missingId;
      }

      id = R.id.tvGSTCompany;
      TextView tvGSTCompany = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGSTCompany == null) {
        break missingId;
      }

      id = R.id.tvGSTRegistration;
      TextView tvGSTRegistration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGSTRegistration == null) {
        break missingId;
      }

      id = R.id.tvNetAdminFee;
      TextView tvNetAdminFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetAdminFee == null) {
        break missingId;
      }

      id = R.id.tvNetAdminFeeLabel;
      TextView tvNetAdminFeeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetAdminFeeLabel == null) {
        break missingId;
      }

      id = R.id.tvNotesForDriver;
      TextView tvNotesForDriver = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotesForDriver == null) {
        break missingId;
      }

      id = R.id.tvNotesForDriverLabel;
      TextView tvNotesForDriverLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotesForDriverLabel == null) {
        break missingId;
      }

      id = R.id.tvPaymentMode;
      TextView tvPaymentMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      TextView tvPromoCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tvPromoDescription;
      TextView tvPromoDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDescription == null) {
        break missingId;
      }

      id = R.id.tvRateThisDriver;
      TextView tvRateThisDriver = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRateThisDriver == null) {
        break missingId;
      }

      id = R.id.tvReportIssue;
      TextView tvReportIssue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReportIssue == null) {
        break missingId;
      }

      id = R.id.tvSecondEndPoint;
      TextView tvSecondEndPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondEndPoint == null) {
        break missingId;
      }

      id = R.id.tvSendReceiptToEmail;
      TextView tvSendReceiptToEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendReceiptToEmail == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartPoint;
      TextView tvStartPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartPoint == null) {
        break missingId;
      }

      id = R.id.tvTaxiNumber;
      TextView tvTaxiNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaxiNumber == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTripDesc;
      TextView tvTripDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTripDesc == null) {
        break missingId;
      }

      id = R.id.tvTripDescLabel;
      TextView tvTripDescLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTripDescLabel == null) {
        break missingId;
      }

      id = R.id.tvTripNumber;
      TextView tvTripNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTripNumber == null) {
        break missingId;
      }

      id = R.id.tvTripPurpose;
      TextView tvTripPurpose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTripPurpose == null) {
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

      id = R.id.tvVehicleCompany;
      TextView tvVehicleCompany = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleCompany == null) {
        break missingId;
      }

      // Last check; passing it is the only way control reaches the constructor call.
      id = R.id.tvVoucher;
      TextView tvVoucher = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoucher == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every child has been found. Arguments
      // follow the constructor's parameter order, which every same-typed argument depends on.
      return new FragmentTripDetailsBinding((RelativeLayout) rootView, clComfortProtect, divider,
          dottedLine, ivBack, ivEndPoint, ivSecondEndPoint, ivStartPoint, layoutAddresses,
          layoutAdminAndGST, layoutAdminCharge, layoutAdminDiscount, layoutAmountPaid,
          layoutBalanceDue, layoutCabRewards, layoutCardNo, layoutCharges, layoutContent,
          layoutDisclaimer, layoutDiscount, layoutDiscounts, layoutEndTrip, layoutFare, layoutGST,
          layoutGSTCompany, layoutNetAdminFee, layoutNotesForDriver, layoutPayment,
          layoutPaymentMode, layoutPromoCode, layoutRating, layoutStartTrip, layoutTotal,
          layoutTotalDistanceRun, layoutTripInfo, layoutTripNumber, layoutTripPurpose,
          layoutTripType, layoutVoucher, llActions, progressBar, rlTop, rvSurCharge,
          secondDottedLine, srbRating, svLayout, tvAdminCharge, tvAdminDiscount, tvAmountPaid,
          tvBalanceDue, tvCDisclaimerLabel, tvCabRewards, tvCardNo, tvComfortProtectFee,
          tvComfortProtectGstIncluded, tvComfortProtectLbl, tvComfortProtectTerms, tvDateTime,
          tvDiscount, tvDistanceRun, tvDriverName, tvEndDate, tvEndPoint, tvFare, tvFareTermsUrl,
          tvFareType, tvGST, tvGSTCompany, tvGSTRegistration, tvNetAdminFee, tvNetAdminFeeLabel,
          tvNotesForDriver, tvNotesForDriverLabel, tvPaymentMode, tvPromoCode, tvPromoDescription,
          tvRateThisDriver, tvReportIssue, tvSecondEndPoint, tvSendReceiptToEmail, tvStartDate,
          tvStartPoint, tvTaxiNumber, tvTotal, tvTripDesc, tvTripDescLabel, tvTripNumber,
          tvTripPurpose, tvTripPurposeLabel, tvTripType, tvTripTypeLabel, tvVehicleCompany,
          tvVoucher);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name of
    // the form package:type/entry, so a missing tvVoucher gives a name ending in id/tvVoucher.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so the message reads
    // "Missing required view with ID: " followed by a name ending in id/tvVoucher in that example;
    // no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
