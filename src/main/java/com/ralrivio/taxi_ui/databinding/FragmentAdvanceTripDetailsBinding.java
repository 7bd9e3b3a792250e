/*
 * Gives typed, non-null access to the views of the fragment_advance_trip_details layout, whose
 * root is a ConstraintLayout. Callers obtain an instance from either inflate overload, which
 * inflates that layout and passes the root to bind, or by calling bind directly on an already
 * inflated root. bind looks up each required view by id in one fixed order, casting it to its
 * declared widget type. It stops at the first id it cannot find and throws with that id's resource
 * name, so a returned binding always holds every view. All fields are final and assigned once, by
 * the private constructor that only bind calls.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class FragmentAdvanceTripDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to
   * ConstraintLayout only when it builds the instance, after all lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancelSearch and cancelTrip are separate buttons found under separate ids; both must exist in
   * the layout even if only one is shown at a time.
   */
  @NonNull
  public final Button cancelSearch;

  @NonNull
  public final Button cancelTrip;

  /**
   * phoneCall and shareTrip are typed as LinearLayout, not as buttons, so click handling is set on
   * the container rather than on a Button.
   */
  @NonNull
  public final LinearLayout phoneCall;

  @NonNull
  public final Button report;

  @NonNull
  public final LinearLayout shareTrip;

  @NonNull
  public final CardView cardView;

  /**
   * mapFrame and mapFragment are two distinct views with their own ids; bind requires both to be
   * present.
   */
  @NonNull
  public final FrameLayout mapFrame;

  /**
   * Filled from the backIcon id and typed as ImageView, not from an id named back.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView driverPhoto;

  @NonNull
  public final LinearLayout cardNoLayout;

  /**
   * A ConstraintLayout found by id below the root, distinct from rootView even though both share
   * the same type.
   */
  @NonNull
  public final ConstraintLayout driverFoundLayout;

  @NonNull
  public final LinearLayout fareLayout;

  @NonNull
  public final LinearLayout zigPointsLayout;

  /**
   * Only the container view is bound; any fragment it hosts is not looked up or held by this
   * binding.
   */
  @NonNull
  public final FragmentContainerView mapFragment;

  /**
   * The TextView fields from here on are each found under the id of the same name; none is
   * optional.
   */
  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView advanceBookingDateTime;

  @NonNull
  public final TextView advanceBookingSearching;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final TextView driverFoundMsg;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView driverNotes;

  @NonNull
  public final TextView estimatedFare;

  @NonNull
  public final TextView fareTermsUrl;

  @NonNull
  public final TextView paymentMode;

  @NonNull
  public final TextView promoAmt;

  @NonNull
  public final TextView promoDesc;

  @NonNull
  public final TextView tripDesc;

  @NonNull
  public final TextView tripPurpose;

  @NonNull
  public final TextView tripType;

  @NonNull
  public final TextView vehicleDetails;

  @NonNull
  public final TextView vehicleNumber;

  @NonNull
  public final TextView zigPoints;

  /**
   * Looked up last, so when several views are absent this one is never the one reported unless all
   * earlier lookups succeeded.
   */
  @NonNull
  public final LinearLayout driverInfo;

  /**
   * Private, so bind is the only caller, and it runs only after all thirty-three lookups
   * succeeded; every public field is therefore non-null.
   */
  private FragmentAdvanceTripDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelSearch, @NonNull Button cancelTrip, @NonNull LinearLayout phoneCall,
      @NonNull Button report, @NonNull LinearLayout shareTrip, @NonNull CardView cardView,
      @NonNull FrameLayout mapFrame, @NonNull ImageView back, @NonNull ImageView driverPhoto,
      @NonNull LinearLayout cardNoLayout, @NonNull ConstraintLayout driverFoundLayout,
      @NonNull LinearLayout fareLayout, @NonNull LinearLayout zigPointsLayout,
      @NonNull FragmentContainerView mapFragment, @NonNull TextView caption,
      @NonNull TextView advanceBookingDateTime, @NonNull TextView advanceBookingSearching,
      @NonNull TextView cardNo, @NonNull TextView driverFoundMsg, @NonNull TextView driverName,
      @NonNull TextView driverNotes, @NonNull TextView estimatedFare, @NonNull TextView fareTermsUrl,
      @NonNull TextView paymentMode, @NonNull TextView promoAmt, @NonNull TextView promoDesc,
      @NonNull TextView tripDesc, @NonNull TextView tripPurpose, @NonNull TextView tripType,
      @NonNull TextView vehicleDetails, @NonNull TextView vehicleNumber, @NonNull TextView zigPoints,
      @NonNull LinearLayout driverInfo) {
    this.rootView = rootView;
    this.cancelSearch = cancelSearch;
    this.cancelTrip = cancelTrip;
    this.phoneCall = phoneCall;
    this.report = report;
    this.shareTrip = shareTrip;
    this.cardView = cardView;
    this.mapFrame = mapFrame;
    this.back = back;
    this.driverPhoto = driverPhoto;
    this.cardNoLayout = cardNoLayout;
    this.driverFoundLayout = driverFoundLayout;
    this.fareLayout = fareLayout;
    this.zigPointsLayout = zigPointsLayout;
    this.mapFragment = mapFragment;
    this.caption = caption;
    this.advanceBookingDateTime = advanceBookingDateTime;
    this.advanceBookingSearching = advanceBookingSearching;
    this.cardNo = cardNo;
    this.driverFoundMsg = driverFoundMsg;
    this.driverName = driverName;
    this.driverNotes = driverNotes;
    this.estimatedFare = estimatedFare;
    this.fareTermsUrl = fareTermsUrl;
    this.paymentMode = paymentMode;
    this.promoAmt = promoAmt;
    this.promoDesc = promoDesc;
    this.tripDesc = tripDesc;
    this.tripPurpose = tripPurpose;
    this.tripType = tripType;
    this.vehicleDetails = vehicleDetails;
    this.vehicleNumber = vehicleNumber;
    this.zigPoints = zigPoints;
    this.driverInfo = driverInfo;
  }

  /**
   * Typed as ConstraintLayout instead of View, so callers get the concrete root type without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvanceTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvanceTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params, and
    // attaching happens once, below.
    View root = inflater.inflate(R.layout.fragment_advance_trip_details, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvanceTripDetailsBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the first missing view.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the first view in this
    // order that was not found; later lookups are skipped and their views never checked.
    missingId: {
      id = R.id.cancelSearch;
      // The lookup also casts: a view with the right id but a different class throws a
      // ClassCastException here instead of the missing-view error.
      Button cancelSearch = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.cancelTrip;
      Button cancelTrip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelTrip == null) {
        break missingId;
      }

      id = R.id.phoneCall;
      LinearLayout phoneCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneCall == null) {
        break missingId;
      }

      id = R.id.report;
      Button report = (Button) ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.shareTrip;
      LinearLayout shareTrip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareTrip == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.mapFrame;
      FrameLayout mapFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      // The back field is looked up by the backIcon id.
      id = R.id.backIcon;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.driverPhoto;
      ImageView driverPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (driverPhoto == null) {
        break missingId;
      }

      id = R.id.cardNoLayout;
      LinearLayout cardNoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardNoLayout == null) {
        break missingId;
      }

      id = R.id.driverFoundLayout;
      // Searches below rootView only, so this finds the inner ConstraintLayout with that id and
      // never the root itself.
      ConstraintLayout driverFoundLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (driverFoundLayout == null) {
        break missingId;
      }

      id = R.id.fareLayout;
      LinearLayout fareLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fareLayout == null) {
        break missingId;
      }

      id = R.id.zigPointsLayout;
      LinearLayout zigPointsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (zigPointsLayout == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      // Cast to FragmentContainerView, so the layout must declare that exact view type under the
      // mapFragment id.
      FragmentContainerView mapFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // Example: if advanceBookingDateTime is absent but every earlier view exists, the block
      // breaks here with id set to R.id.advanceBookingDateTime.
      id = R.id.advanceBookingDateTime;
      TextView advanceBookingDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advanceBookingDateTime == null) {
        break missingId;
      }

      id = R.id.advanceBookingSearching;
      TextView advanceBookingSearching = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advanceBookingSearching == null) {
        break missingId;
      }

      id = R.id.cardNo;
      TextView cardNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.driverFoundMsg;
      TextView driverFoundMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverFoundMsg == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driverNotes;
      TextView driverNotes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driverNotes == null) {
        break missingId;
      }

      id = R.id.estimatedFare;
      TextView estimatedFare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estimatedFare == null) {
        break missingId;
      }

      id = R.id.fareTermsUrl;
      TextView fareTermsUrl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fareTermsUrl == null) {
        break missingId;
      }

      id = R.id.paymentMode;
      TextView paymentMode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMode == null) {
        break missingId;
      }

      id = R.id.promoAmt;
      TextView promoAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoAmt == null) {
        break missingId;
      }

      id = R.id.promoDesc;
      TextView promoDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoDesc == null) {
        break missingId;
      }

      id = R.id.tripDesc;
      TextView tripDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDesc == null) {
        break missingId;
      }

      id = R.id.tripPurpose;
      TextView tripPurpose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripPurpose == null) {
        break missingId;
      }

      id = R.id.tripType;
      TextView tripType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripType == null) {
        break missingId;
      }

      id = R.id.vehicleDetails;
      TextView vehicleDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetails == null) {
        break missingId;
      }

      id = R.id.vehicleNumber;
      TextView vehicleNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumber == null) {
        break missingId;
      }

      id = R.id.zigPoints;
      TextView zigPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zigPoints == null) {
        break missingId;
      }

      // Last required view; once this check passes, control goes on to build the binding.
      id = R.id.driverInfo;
      LinearLayout driverInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (driverInfo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two views of the same type,
      // such as two TextViews, would compile but bind the wrong view to a field.
      return new FragmentAdvanceTripDetailsBinding((ConstraintLayout) rootView, cancelSearch,
          cancelTrip, phoneCall, report, shareTrip, cardView, mapFrame, back, driverPhoto,
          cardNoLayout, driverFoundLayout, fareLayout, zigPointsLayout, mapFragment, caption,
          advanceBookingDateTime, advanceBookingSearching, cardNo, driverFoundMsg, driverName,
          driverNotes, estimatedFare, fareTermsUrl, paymentMode, promoAmt, promoDesc, tripDesc,
          tripPurpose, tripType, vehicleDetails, vehicleNumber, zigPoints, driverInfo);
    }
    // Reached only through a break, with id set to the missing view; the message ends with a
    // resource name of the form package:id/cardNo when cardNo is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
