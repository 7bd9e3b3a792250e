/*
 * Binds the reskin_advance_trip_details layout to typed fields in the same way as the other
 * advance-trip binding, but with a smaller set of 19 child views. inflate() inflates the layout
 * and always finishes in bind(). bind() checks each required id in turn and throws on the first
 * one that is missing. The private constructor is reached only after every lookup succeeds, so no
 * public field of a returned instance is null.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

/**
 * An instance stays tied to the view tree it was bound to and never changes its references.
 */
public final class ReskinAdvanceTripDetailsBinding implements ViewBinding {
  /**
   * The root view given to bind(), cast to ConstraintLayout and returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field matches an id of the same name, found by bind() among the root's
   * descendants.
   */
  @NonNull
  public final Button btnCancelAdvanceBooking;

  @NonNull
  public final CardView cardView2;

  /**
   * creditCardView is an ImageView here. tvCardNo is a separate TextView in this layout.
   */
  @NonNull
  public final ImageView creditCardView;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDriverPhoto;

  /**
   * layoutDriverFound is a LinearLayout here but a ConstraintLayout in
   * NgpFragmentAdvanceTripDetailsBinding. Code handling both bindings should treat it as a plain
   * View.
   */
  @NonNull
  public final LinearLayout layoutDriverFound;

  @NonNull
  public final LinearLayout layoutFare;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAdvanceBookingDateTime;

  @NonNull
  public final TextView tvAdvanceBookingSearching;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvEstimatedFare;

  @NonNull
  public final TextView tvFareTermsUrl;

  @NonNull
  public final TextView tvTripType;

  @NonNull
  public final TextView tvVehicleDetails;

  @NonNull
  public final TextView tvVehicleNumber;

  /**
   * Only bind() calls this constructor, after all 19 child views have been found.
   */
  private ReskinAdvanceTripDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelAdvanceBooking, @NonNull CardView cardView2,
      @NonNull ImageView creditCardView, @NonNull FrameLayout flMap, @NonNull ImageView ivBack,
      @NonNull ImageView ivDriverPhoto, @NonNull LinearLayout layoutDriverFound,
      @NonNull LinearLayout layoutFare, @NonNull FragmentContainerView map,
      @NonNull TextView textView2, @NonNull TextView tvAdvanceBookingDateTime,
      @NonNull TextView tvAdvanceBookingSearching, @NonNull TextView tvCardNo,
      @NonNull TextView tvDriverName, @NonNull TextView tvEstimatedFare,
      @NonNull TextView tvFareTermsUrl, @NonNull TextView tvTripType,
      @NonNull TextView tvVehicleDetails, @NonNull TextView tvVehicleNumber) {
    this.rootView = rootView;
    this.btnCancelAdvanceBooking = btnCancelAdvanceBooking;
    this.cardView2 = cardView2;
    this.creditCardView = creditCardView;
    this.flMap = flMap;
    this.ivBack = ivBack;
    this.ivDriverPhoto = ivDriverPhoto;
    this.layoutDriverFound = layoutDriverFound;
    this.layoutFare = layoutFare;
    this.map = map;
    this.textView2 = textView2;
    this.tvAdvanceBookingDateTime = tvAdvanceBookingDateTime;
    this.tvAdvanceBookingSearching = tvAdvanceBookingSearching;
    this.tvCardNo = tvCardNo;
    this.tvDriverName = tvDriverName;
    this.tvEstimatedFare = tvEstimatedFare;
    this.tvFareTermsUrl = tvFareTermsUrl;
    this.tvTripType = tvTripType;
    this.tvVehicleDetails = tvVehicleDetails;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ReskinAdvanceTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ReskinAdvanceTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is done by hand below. Either way,
    // the view passed to bind() is the layout's root.
    View root = inflater.inflate(R.layout.reskin_advance_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the final cast throws ClassCastException after all
   * lookups have passed.
   */
  @NonNull
  public static ReskinAdvanceTripDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // The first null lookup breaks out of this block with id set to that lookup's id.
    missingId: {
      // id is set before each lookup so that, on failure, it names the view that was not found.
      id = R.id.btnCancelAdvanceBooking;
      Button btnCancelAdvanceBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAdvanceBooking == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.creditCardView;
      ImageView creditCardView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardView == null) {
        break missingId;
      }

      id = R.id.flMap;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDriverPhoto;
      ImageView ivDriverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverPhoto == null) {
        break missingId;
      }

      id = R.id.layoutDriverFound;
      LinearLayout layoutDriverFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriverFound == null) {
        break missingId;
      }

      id = R.id.layoutFare;
      LinearLayout layoutFare = ViewBindings.findChildViewById(rootView, id);
      if (layoutFare == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvAdvanceBookingDateTime;
      TextView tvAdvanceBookingDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceBookingDateTime == null) {
        break missingId;
      }

      id = R.id.tvAdvanceBookingSearching;
      TextView tvAdvanceBookingSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceBookingSearching == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvEstimatedFare;
      TextView tvEstimatedFare = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedFare == null) {
        break missingId;
      }

      id = R.id.tvFareTermsUrl;
      TextView tvFareTermsUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvFareTermsUrl == null) {
        break missingId;
      }

      id = R.id.tvTripType;
      TextView tvTripType = ViewBindings.findChildViewById(rootView, id);
      if (tvTripType == null) {
        break missingId;
      }

      id = R.id.tvVehicleDetails;
      TextView tvVehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleDetails == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameters. Adjacent TextView arguments would
      // still compile if swapped, so reordering needs care.
      return new ReskinAdvanceTripDetailsBinding((ConstraintLayout) rootView,
          btnCancelAdvanceBooking, cardView2, creditCardView, flMap, ivBack, ivDriverPhoto,
          layoutDriverFound, layoutFare, map, textView2, tvAdvanceBookingDateTime,
          tvAdvanceBookingSearching, tvCardNo, tvDriverName, tvEstimatedFare, tvFareTermsUrl,
          tvTripType, tvVehicleDetails, tvVehicleNumber);
    }
    // For example, if every lookup up to tvFareTermsUrl succeeds and tvTripType fails, this
    // resolves the resource name of R.id.tvTripType.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this exception at bind time, with the full id name, rather than
    // as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
