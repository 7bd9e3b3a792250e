/*
 * Binds the views of the fragment_ngp_pickup_dropoff layout to typed fields, so a caller reaches
 * each child view without doing its own lookups. A caller either inflates the layout through one
 * of the inflate methods or passes an already inflated root to bind. Both routes end in bind,
 * which finds every required child, and then in the private constructor, which stores them. The
 * resulting object holds only final references and does no work after construction. If any listed
 * view is absent, bind throws instead of returning a partial binding.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Each public field is final and non-null once construction succeeds, because bind never builds an
 * instance while any lookup has come back null.
 */
public final class FragmentNgpPickupDropoffBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot with its LinearLayout type so callers need no
   * cast; it is the same object as rootPudo.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSearchLocationManually;

  @NonNull
  public final ComposeView cpAddDestinationLater;

  @NonNull
  public final ComposeView cpAirportCompose;

  @NonNull
  public final ComposeView cpEmptyData;

  @NonNull
  public final ComposeView cpJourneyCompose;

  @NonNull
  public final ComposeView cpOffline;

  @NonNull
  public final ComposeView cpSavedPlace;

  @NonNull
  public final ComposeView cpSelectFromMapFloating;

  @NonNull
  public final ComposeView cpSnackbar;

  @NonNull
  public final ComposeView cvJourneyPlanner;

  @NonNull
  public final ComposeView dialogContainer;

  @NonNull
  public final MaterialCardView flAddDestinationLater;

  @NonNull
  public final FrameLayout flAddressContent;

  @NonNull
  public final ComposeView layoutSavedPlaces;

  @NonNull
  public final TextView lblPUDOTitle;

  @NonNull
  public final LinearLayout llAddressDataView;

  @NonNull
  public final LinearLayout llSuggestionList;

  @NonNull
  public final LinearLayout lnTabContainer;

  @NonNull
  public final ProgressBar pbAddresses;

  /**
   * Not looked up by ID: bind assigns it the root view itself, so it and getRoot always refer to
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootPudo;

  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final TextView tvTabAirport;

  @NonNull
  public final TextView tvTabJourney;

  @NonNull
  public final TextView tvTabRecent;

  @NonNull
  public final TextView tvTabSaved;

  /**
   * Only bind calls this constructor, so every instance is tied to views already checked for
   * presence. The call in bind must list its arguments in this parameter order, because many
   * neighbours share a type and a swap would still compile.
   */
  private FragmentNgpPickupDropoffBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnSearchLocationManually,
      @NonNull ComposeView cpAddDestinationLater, @NonNull ComposeView cpAirportCompose,
      @NonNull ComposeView cpEmptyData, @NonNull ComposeView cpJourneyCompose,
      @NonNull ComposeView cpOffline, @NonNull ComposeView cpSavedPlace,
      @NonNull ComposeView cpSelectFromMapFloating, @NonNull ComposeView cpSnackbar,
      @NonNull ComposeView cvJourneyPlanner, @NonNull ComposeView dialogContainer,
      @NonNull MaterialCardView flAddDestinationLater, @NonNull FrameLayout flAddressContent,
      @NonNull ComposeView layoutSavedPlaces, @NonNull TextView lblPUDOTitle,
      @NonNull LinearLayout llAddressDataView, @NonNull LinearLayout llSuggestionList,
      @NonNull LinearLayout lnTabContainer, @NonNull ProgressBar pbAddresses,
      @NonNull LinearLayout rootPudo, @NonNull RecyclerView rvAddresses,
      @NonNull TextView tvTabAirport, @NonNull TextView tvTabJourney, @NonNull TextView tvTabRecent,
      @NonNull TextView tvTabSaved) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearchLocationManually = btnSearchLocationManually;
    this.cpAddDestinationLater = cpAddDestinationLater;
    this.cpAirportCompose = cpAirportCompose;
    this.cpEmptyData = cpEmptyData;
    this.cpJourneyCompose = cpJourneyCompose;
    this.cpOffline = cpOffline;
    this.cpSavedPlace = cpSavedPlace;
    this.cpSelectFromMapFloating = cpSelectFromMapFloating;
    this.cpSnackbar = cpSnackbar;
    this.cvJourneyPlanner = cvJourneyPlanner;
    this.dialogContainer = dialogContainer;
    this.flAddDestinationLater = flAddDestinationLater;
    this.flAddressContent = flAddressContent;
    this.layoutSavedPlaces = layoutSavedPlaces;
    this.lblPUDOTitle = lblPUDOTitle;
    this.llAddressDataView = llAddressDataView;
    this.llSuggestionList = llSuggestionList;
    this.lnTabContainer = lnTabContainer;
    this.pbAddresses = pbAddresses;
    this.rootPudo = rootPudo;
    this.rvAddresses = rvAddresses;
    this.tvTabAirport = tvTabAirport;
    this.tvTabJourney = tvTabJourney;
    this.tvTabRecent = tvTabRecent;
    this.tvTabSaved = tvTabSaved;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a detached tree: with a null parent, the layout_ attributes on the
   * layout's root are not turned into layout params, and the caller must add the returned root to
   * a container itself.
   */
  @NonNull
  public static FragmentNgpPickupDropoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNgpPickupDropoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater uses parent only to build matching
    // layout params and returns the new root rather than the parent; the add is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_ngp_pickup_dropoff, parent, false);
    // When attachToParent is true a non-null parent is required; a null parent here throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if a view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNgpPickupDropoffBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, so control
    // reaches the exception code with id still holding the ID that was tried last.
    missingId: {
      // Lookups run in field order. With both btnSearchLocationManually and tvTabSaved absent, the
      // message names only btnSearchLocationManually, and tvTabSaved is reported only once the
      // first is restored.
      id = R.id.btnBack;
      // findChildViewById returns a generically typed result, so a view of the wrong class under
      // this ID surfaces as a ClassCastException at this assignment rather than as the
      // missing-view error.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearchLocationManually;
      ImageButton btnSearchLocationManually = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchLocationManually == null) {
        break missingId;
      }

      id = R.id.cpAddDestinationLater;
      ComposeView cpAddDestinationLater = ViewBindings.findChildViewById(rootView, id);
      if (cpAddDestinationLater == null) {
        break missingId;
      }

      id = R.id.cpAirportCompose;
      ComposeView cpAirportCompose = ViewBindings.findChildViewById(rootView, id);
      if (cpAirportCompose == null) {
        break missingId;
      }

      id = R.id.cpEmptyData;
      ComposeView cpEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (cpEmptyData == null) {
        break missingId;
      }

      id = R.id.cpJourneyCompose;
      ComposeView cpJourneyCompose = ViewBindings.findChildViewById(rootView, id);
      if (cpJourneyCompose == null) {
        break missingId;
      }

      id = R.id.cpOffline;
      ComposeView cpOffline = ViewBindings.findChildViewById(rootView, id);
      if (cpOffline == null) {
        break missingId;
      }

      id = R.id.cpSavedPlace;
      ComposeView cpSavedPlace = ViewBindings.findChildViewById(rootView, id);
      if (cpSavedPlace == null) {
        break missingId;
      }

      id = R.id.cpSelectFromMapFloating;
      ComposeView cpSelectFromMapFloating = ViewBindings.findChildViewById(rootView, id);
      if (cpSelectFromMapFloating == null) {
        break missingId;
      }

      id = R.id.cpSnackbar;
      ComposeView cpSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (cpSnackbar == null) {
        break missingId;
      }

      id = R.id.cvJourneyPlanner;
      ComposeView cvJourneyPlanner = ViewBindings.findChildViewById(rootView, id);
      if (cvJourneyPlanner == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ComposeView dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.flAddDestinationLater;
      MaterialCardView flAddDestinationLater = ViewBindings.findChildViewById(rootView, id);
      if (flAddDestinationLater == null) {
        break missingId;
      }

      id = R.id.flAddressContent;
      FrameLayout flAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (flAddressContent == null) {
        break missingId;
      }

      id = R.id.layoutSavedPlaces;
      ComposeView layoutSavedPlaces = ViewBindings.findChildViewById(rootView, id);
      if (layoutSavedPlaces == null) {
        break missingId;
      }

      id = R.id.lblPUDOTitle;
      TextView lblPUDOTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblPUDOTitle == null) {
        break missingId;
      }

      id = R.id.llAddressDataView;
      LinearLayout llAddressDataView = ViewBindings.findChildViewById(rootView, id);
      if (llAddressDataView == null) {
        break missingId;
      }

      id = R.id.llSuggestionList;
      LinearLayout llSuggestionList = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestionList == null) {
        break missingId;
      }

      id = R.id.lnTabContainer;
      LinearLayout lnTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnTabContainer == null) {
        break missingId;
      }

      id = R.id.pbAddresses;
      ProgressBar pbAddresses = ViewBindings.findChildViewById(rootView, id);
      if (pbAddresses == null) {
        break missingId;
      }

      // A cast, not a lookup: if the layout's root is not a LinearLayout this throws
      // ClassCastException before the remaining lookups run, instead of the missing-view error.
      LinearLayout rootPudo = (LinearLayout) rootView;

      id = R.id.rvAddresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.tvTabAirport;
      TextView tvTabAirport = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAirport == null) {
        break missingId;
      }

      id = R.id.tvTabJourney;
      TextView tvTabJourney = ViewBindings.findChildViewById(rootView, id);
      if (tvTabJourney == null) {
        break missingId;
      }

      id = R.id.tvTabRecent;
      TextView tvTabRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRecent == null) {
        break missingId;
      }

      id = R.id.tvTabSaved;
      TextView tvTabSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSaved == null) {
        break missingId;
      }

      // Reached only after all 25 lookups returned non-null views, so every argument meets the
      // constructor's non-null annotations.
      return new FragmentNgpPickupDropoffBinding((LinearLayout) rootView, btnBack,
          btnSearchLocationManually, cpAddDestinationLater, cpAirportCompose, cpEmptyData,
          cpJourneyCompose, cpOffline, cpSavedPlace, cpSelectFromMapFloating, cpSnackbar,
          cvJourneyPlanner, dialogContainer, flAddDestinationLater, flAddressContent,
          layoutSavedPlaces, lblPUDOTitle, llAddressDataView, llSuggestionList, lnTabContainer,
          pbAddresses, rootPudo, rvAddresses, tvTabAirport, tvTabJourney, tvTabRecent, tvTabSaved);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example ending in id/rvAddresses, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here: the exception propagates out of bind and, through it, out of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
