/*
 * Gives typed, non-null access to the views of the fragment_active_booking layout. Both inflate
 * overloads inflate that layout and pass its root to bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up each required view by id in a fixed order and wraps the two
 * included bottom sheets in their own binding classes. It throws on the first id it cannot find,
 * so an instance only exists when all views were found. Every field is final and set once by the
 * private constructor.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerMapView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class FragmentActiveBookingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores this same object in
   * contentContainer as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a raw view: bind passes the view found under the
   * driverFoundBottomSheet id to that class's own bind.
   */
  @NonNull
  public final LayoutDriverFoundBottomSheetBinding driverFoundBottomSheet;

  @NonNull
  public final TextView addTrip;

  /**
   * Filled from the backCard id, so renaming that id in the layout breaks this lookup, not one
   * named back.
   */
  @NonNull
  public final CardView back;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Not found by id: bind casts the root view itself, so this field and getRoot() refer to the
   * same object.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ConsumerMapView mapView;

  @NonNull
  public final ImageView whereAmI;

  /**
   * Nested binding built from the view found under the bookingDetailsSheet id, the same way as
   * driverFoundBottomSheet.
   */
  @NonNull
  public final LayoutActiveBookingBottomSheetBinding bookingDetailsSheet;

  @NonNull
  public final RelativeLayout mapContents;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final View alphaView;

  /**
   * Private, so bind is the only caller, and it runs only after every lookup succeeded; that is
   * what makes each public field non-null.
   */
  private FragmentActiveBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutDriverFoundBottomSheetBinding driverFoundBottomSheet,
      @NonNull TextView addTrip, @NonNull CardView back, @NonNull CoordinatorLayout coordinator,
      @NonNull RelativeLayout contentContainer, @NonNull ConsumerMapView mapView,
      @NonNull ImageView whereAmI, @NonNull LayoutActiveBookingBottomSheetBinding bookingDetailsSheet,
      @NonNull RelativeLayout mapContents, @NonNull RelativeLayout topBar, @NonNull View alphaView) {
    this.rootView = rootView;
    this.driverFoundBottomSheet = driverFoundBottomSheet;
    this.addTrip = addTrip;
    this.back = back;
    this.coordinator = coordinator;
    this.contentContainer = contentContainer;
    this.mapView = mapView;
    this.whereAmI = whereAmI;
    this.bookingDetailsSheet = bookingDetailsSheet;
    this.mapContents = mapContents;
    this.topBar = topBar;
    this.alphaView = alphaView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveBookingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params, and
    // attaching happens once, below.
    View root = inflater.inflate(R.layout.fragment_active_booking, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveBookingBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the first missing view.
    int id;
    // Each step assigns id before searching, so when control leaves this block early, id names the
    // view that was missing.
    missingId: {
      id = R.id.driverFoundBottomSheet;
      View driverFoundBottomSheet = ViewBindings.findChildViewById(rootView, id);
      // Unlike the later checks this one wraps the rest instead of breaking: if the sheet is
      // absent, control skips the whole block and reaches the throw with id still set to
      // driverFoundBottomSheet.
      if (driverFoundBottomSheet != null) {
        LayoutDriverFoundBottomSheetBinding binding_driverFoundBottomSheet = LayoutDriverFoundBottomSheetBinding.bind(driverFoundBottomSheet);
        id = R.id.addTrip;
        TextView addTrip = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (addTrip == null) {
          break missingId;
        }

        id = R.id.backCard;
        CardView back = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (back == null) {
          break missingId;
        }

        id = R.id.coordinator;
        CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
        if (coordinator == null) {
          break missingId;
        }

        // This cast, and the one in the constructor call, require a RelativeLayout root; any other
        // root type fails with a ClassCastException here, before the remaining ids are checked.
        RelativeLayout contentContainer = (RelativeLayout) rootView;

        id = R.id.mapView;
        ConsumerMapView mapView = (ConsumerMapView) ViewBindings.findChildViewById(rootView, id);
        if (mapView == null) {
          break missingId;
        }

        id = R.id.whereAmI;
        ImageView whereAmI = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (whereAmI == null) {
          break missingId;
        }

        id = R.id.bookingDetailsSheet;
        View bookingDetailsSheet = ViewBindings.findChildViewById(rootView, id);
        if (bookingDetailsSheet == null) {
          break missingId;
        }
        LayoutActiveBookingBottomSheetBinding binding_bookingDetailsSheet = LayoutActiveBookingBottomSheetBinding.bind(bookingDetailsSheet);

        id = R.id.mapContents;
        RelativeLayout mapContents = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (mapContents == null) {
          break missingId;
        }

        id = R.id.topBar;
        RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (topBar == null) {
          break missingId;
        }

        id = R.id.alphaView;
        View alphaView = ViewBindings.findChildViewById(rootView, id);
        if (alphaView == null) {
          break missingId;
        }

        return new FragmentActiveBookingBinding((RelativeLayout) rootView,
            binding_driverFoundBottomSheet, addTrip, back, coordinator, contentContainer, mapView,
            whereAmI, binding_bookingDetailsSheet, mapContents, topBar, alphaView);
      }
    }
    // Example: if only whereAmI is absent, id holds R.id.whereAmI here and the message ends with
    // that id's full resource name, of the form package:id/whereAmI.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
