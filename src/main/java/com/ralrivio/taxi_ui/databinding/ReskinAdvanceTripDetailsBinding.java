/*
 * Holds typed references to the views of the reskin_advance_trip_details layout, so callers can
 * use them without their own ID lookups. Both inflate overloads inflate that layout and pass its
 * root to bind. bind looks up nineteen required child views by resource ID in a fixed order and
 * builds an instance only when all of them are found. The first view that is missing stops the
 * lookups, and bind throws a NullPointerException naming that ID's resource name. Every reference
 * is final and is set once in the private constructor.
 */
package com.ralrivio.taxi_ui.databinding;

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

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReskinAdvanceTripDetailsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind fills it by casting the view it
   * receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.btnCancelAdvanceBooking; several fields have names that differ from their IDs,
   * for example cardView comes from cardView2 and titleText from textView2, so match fields to the
   * layout by the IDs used in bind.
   */
  @NonNull
  public final Button cancelAdvanceBookingButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView creditCardView;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView driverPhoto;

  @NonNull
  public final LinearLayout driverFoundLayout;

  @NonNull
  public final LinearLayout fareLayout;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView advanceBookingDateTime;

  @NonNull
  public final TextView advanceBookingSearching;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView estimatedFare;

  @NonNull
  public final TextView fareTermsUrl;

  @NonNull
  public final TextView tripType;

  @NonNull
  public final TextView vehicleDetails;

  @NonNull
  public final TextView vehicleNumber;

  /**
   * Private, so instances come only from bind, which passes a view here only after checking that
   * it is non-null.
   */
  private ReskinAdvanceTripDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelAdvanceBookingButton, @NonNull CardView cardView,
      @NonNull ImageView creditCardView, @NonNull FrameLayout mapFrame,
      @NonNull ImageView backImage, @NonNull ImageView driverPhoto,
      @NonNull LinearLayout driverFoundLayout, @NonNull LinearLayout fareLayout,
      @NonNull FragmentContainerView map, @NonNull TextView titleText,
      @NonNull TextView advanceBookingDateTime, @NonNull TextView advanceBookingSearching,
      @NonNull TextView cardNo, @NonNull TextView driverName, @NonNull TextView estimatedFare,
      @NonNull TextView fareTermsUrl, @NonNull TextView tripType, @NonNull TextView vehicleDetails,
      @NonNull TextView vehicleNumber) {
    this.rootView = rootView;
    this.cancelAdvanceBookingButton = cancelAdvanceBookingButton;
    this.cardView = cardView;
    this.creditCardView = creditCardView;
    this.mapFrame = mapFrame;
    this.backImage = backImage;
    this.driverPhoto = driverPhoto;
    this.driverFoundLayout = driverFoundLayout;
    this.fareLayout = fareLayout;
    this.map = map;
    this.titleText = titleText;
    this.advanceBookingDateTime = advanceBookingDateTime;
    this.advanceBookingSearching = advanceBookingSearching;
    this.cardNo = cardNo;
    this.driverName = driverName;
    this.estimatedFare = estimatedFare;
    this.fareTermsUrl = fareTermsUrl;
    this.tripType = tripType;
    this.vehicleDetails = vehicleDetails;
    this.vehicleNumber = vehicleNumber;
  }

  /**
   * Required by ViewBinding; returns the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is built with no parent, so no parent layout
   * params apply and nothing is attached.
   */
  @NonNull
  public static ReskinAdvanceTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReskinAdvanceTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here and
    // attaching is done by the next step; with attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.reskin_advance_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReskinAdvanceTripDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below and skips the
    // constructor; reaching the return means all nineteen views were found.
    missingId: {
      id = R.id.btnCancelAdvanceBooking;
      Button cancelAdvanceBookingButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelAdvanceBookingButton == null) {
        break missingId;
      }

      // Example: if cardView2 is absent, the break here leaves id set to cardView2 and none of the
      // later lookups run, so the error names only that ID even if other views are also missing.
      id = R.id.cardView2;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.creditCardView;
      ImageView creditCardView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (creditCardView == null) {
        break missingId;
      }

      id = R.id.flMap;
      FrameLayout mapFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ivDriverPhoto;
      ImageView driverPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (driverPhoto == null) {
        break missingId;
      }

      id = R.id.layoutDriverFound;
      LinearLayout driverFoundLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (driverFoundLayout == null) {
        break missingId;
      }

      id = R.id.layoutFare;
      LinearLayout fareLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fareLayout == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvAdvanceBookingDateTime;
      TextView advanceBookingDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advanceBookingDateTime == null) {
        break missingId;
      }

      id = R.id.tvAdvanceBookingSearching;
      TextView advanceBookingSearching = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advanceBookingSearching == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView cardNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView driverName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.tvEstimatedFare;
      TextView estimatedFare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estimatedFare == null) {
        break missingId;
      }

      id = R.id.tvFareTermsUrl;
      TextView fareTermsUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fareTermsUrl == null) {
        break missingId;
      }

      id = R.id.tvTripType;
      TextView tripType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripType == null) {
        break missingId;
      }

      id = R.id.tvVehicleDetails;
      TextView vehicleDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetails == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      TextView vehicleNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumber == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type makes
      // this line throw ClassCastException instead of the missing-view error.
      return new ReskinAdvanceTripDetailsBinding((ConstraintLayout) rootView,
          cancelAdvanceBookingButton, cardView, creditCardView, mapFrame, backImage, driverPhoto,
          driverFoundLayout, fareLayout, map, titleText, advanceBookingDateTime,
          advanceBookingSearching, cardNo, driverName, estimatedFare, fareTermsUrl, tripType,
          vehicleDetails, vehicleNumber);
    }
    // getResourceName turns the integer ID into its readable package:type/entry name, which is
    // added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
