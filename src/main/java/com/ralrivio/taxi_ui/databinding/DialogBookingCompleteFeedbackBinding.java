/*
 * Binds the children of the dialog_booking_complete_feedback layout to typed final fields: two
 * buttons, a map frame, a bottom linear layout, a nested RelativeLayout, a rating bar, a scroll
 * view and eight text views. inflate produces the layout's root and hands it to bind. bind looks
 * up all fifteen children in a fixed order and builds the binding through the private constructor
 * only when none is missing. The first id that fails to resolve is turned into its resource name
 * and thrown in a NullPointerException. getRoot returns the RelativeLayout root for placing in a
 * window or container.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.willy.ratingbar.ScaleRatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogBookingCompleteFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddVerifyEmail;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout llDialog;

  /**
   * Uses the rating bar type from the imported rating library; the layout element with this id
   * must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ScaleRatingBar srbRating;

  /**
   * A ScrollView found among the root's descendants, never the root itself, since the lookups skip
   * the view they start from.
   */
  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvBookingTime;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvPaymentDetails;

  @NonNull
  public final TextView tvSaveTripAsJourney;

  @NonNull
  public final TextView tvTaxiNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewMoreDetails;

  /**
   * Many parameters share the TextView type, so swapping two of them here or in the call inside
   * bind still compiles but wires the wrong views to the fields; argument order must match
   * parameter order exactly.
   */
  private DialogBookingCompleteFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddVerifyEmail, @NonNull Button btnClose, @NonNull FrameLayout flMap,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout llDialog,
      @NonNull ScaleRatingBar srbRating, @NonNull ScrollView svContent,
      @NonNull TextView tvBookingTime, @NonNull TextView tvDriverName, @NonNull TextView tvFare,
      @NonNull TextView tvPaymentDetails, @NonNull TextView tvSaveTripAsJourney,
      @NonNull TextView tvTaxiNumber, @NonNull TextView tvTitle,
      @NonNull TextView tvViewMoreDetails) {
    this.rootView = rootView;
    this.btnAddVerifyEmail = btnAddVerifyEmail;
    this.btnClose = btnClose;
    this.flMap = flMap;
    this.llBottom = llBottom;
    this.llDialog = llDialog;
    this.srbRating = srbRating;
    this.svContent = svContent;
    this.tvBookingTime = tvBookingTime;
    this.tvDriverName = tvDriverName;
    this.tvFare = tvFare;
    this.tvPaymentDetails = tvPaymentDetails;
    this.tvSaveTripAsJourney = tvSaveTripAsJourney;
    this.tvTaxiNumber = tvTaxiNumber;
    this.tvTitle = tvTitle;
    this.tvViewMoreDetails = tvViewMoreDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingCompleteFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingCompleteFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but never attaches it here, so the parent can size the root while
    // the returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.dialog_booking_complete_feedback, parent, false);
    // When this is true the parent must be non-null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingCompleteFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The lookups run in the order written, not in field order. If both ll_bottom and tv_fare were
    // absent, ll_bottom is checked fourth and breaks out first, so the exception names ll_bottom
    // and tv_fare is never tried.
    missingId: {
      id = R.id.btn_add_verify_email;
      Button btnAddVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVerifyEmail == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.fl_map;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      RelativeLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.srb_rating;
      // The generic lookup is cast to the rating bar type on assignment, so a wrong class at this
      // id fails with ClassCastException, not with the missing-view exception below.
      ScaleRatingBar srbRating = ViewBindings.findChildViewById(rootView, id);
      if (srbRating == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_booking_time;
      TextView tvBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTime == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_fare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tv_payment_details;
      TextView tvPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDetails == null) {
        break missingId;
      }

      id = R.id.tv_save_trip_as_journey;
      TextView tvSaveTripAsJourney = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTripAsJourney == null) {
        break missingId;
      }

      id = R.id.tv_taxi_number;
      TextView tvTaxiNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxiNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_more_details;
      TextView tvViewMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMoreDetails == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null; the cast needs the root passed
      // to bind to be a RelativeLayout.
      return new DialogBookingCompleteFeedbackBinding((RelativeLayout) rootView, btnAddVerifyEmail,
          btnClose, flMap, llBottom, llDialog, srbRating, svContent, tvBookingTime, tvDriverName,
          tvFare, tvPaymentDetails, tvSaveTripAsJourney, tvTaxiNumber, tvTitle, tvViewMoreDetails);
    }
    // Maps the id left by the break to a package:type/entry name. An id unknown to these resources
    // would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
