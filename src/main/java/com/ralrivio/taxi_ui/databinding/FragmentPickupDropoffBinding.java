/*
 * Binds the pick-up and drop-off layout to typed view references, so callers can reach its inputs,
 * buttons, address list and Compose hosts without doing their own ID lookups. Callers either use
 * an inflate method, which inflates the layout and hands its root to bind, or call bind directly
 * on a view tree they already have. bind resolves the child views by ID in a fixed order. It then
 * either builds the binding through the private constructor or throws on the first ID it cannot
 * find. Once built, the binding holds only final references, and getRoot returns the outer
 * LinearLayout, which is the same object as pudoRoot.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

/**
 * View binding for the pick-up and drop-off layout.
 */
public final class FragmentPickupDropoffBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets both this field and pudoRoot to the same LinearLayout, so the
   * two are interchangeable.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.etPickUpPoint; it is a separate view from pickUpInput, which comes from
   * R.id.txtInputPickUpLocation.
   */
  @NonNull
  public final EditText pickUpPoint;

  @NonNull
  public final ImageView clearPickup;

  @NonNull
  public final EditText pickUpInput;

  @NonNull
  public final FrameLayout addDestinationLaterContainer;

  @NonNull
  public final EditText destinationInput;

  @NonNull
  public final LinearLayout addExtraDestination;

  @NonNull
  public final AppCompatImageView addDestinationLater;

  @NonNull
  public final TextView addDestinationLaterLabel;

  @NonNull
  public final FrameLayout doneContainer;

  @NonNull
  public final Button done;

  @NonNull
  public final TextView pudoTitle;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageButton searchLocationManually;

  /**
   * Found by R.id.rlDashToSecondDest, while dashToSecondDestination comes from
   * R.id.dashToSecondDest; the names are close, but they point to distinct IDs.
   */
  @NonNull
  public final RelativeLayout dashToSecondDestinationLayout;

  @NonNull
  public final ImageView secondClearDestination;

  @NonNull
  public final RelativeLayout secondDestination;

  @NonNull
  public final AppCompatTextView nearbyLocation;

  @NonNull
  public final ProgressBar addressesProgress;

  @NonNull
  public final RelativeLayout dashToSecondDestination;

  @NonNull
  public final LinearLayout addressDataView;

  @NonNull
  public final AppCompatTextView recentLocation;

  @NonNull
  public final ImageView destinationLogo;

  /**
   * savedPlaces and dialogContainer are both ComposeView, found by R.id.layoutSavedPlaces and
   * R.id.dialogContainer respectively.
   */
  @NonNull
  public final ComposeView savedPlaces;

  @NonNull
  public final ImageView firstClearDestination;

  @NonNull
  public final LinearLayout removeExtraDestination;

  /**
   * Found by R.id.llSuggestionList; addressDataView, from R.id.llAddressDataView, is a different
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout suggestionList;

  @NonNull
  public final ImageView pickUpLogo;

  @NonNull
  public final RelativeLayout linePickup;

  @NonNull
  public final RecyclerView addresses;

  @NonNull
  public final ImageView swapDestinations;

  @NonNull
  public final ComposeView dialogContainer;

  @NonNull
  public final ImageView firstAddDestination;

  @NonNull
  public final RelativeLayout pickup;

  @NonNull
  public final EditText intermediateDestinationInput;

  @NonNull
  public final ImageView secondRemoveDestination;

  @NonNull
  public final RelativeLayout dashedLinePickUp;

  /**
   * Not looked up by ID: bind takes it from the root view itself, so it can never be the missing
   * view that bind reports.
   */
  @NonNull
  public final LinearLayout pudoRoot;

  @NonNull
  public final ImageView intermediateDestinationLogo;

  @NonNull
  public final RelativeLayout firstDestination;

  /**
   * Only bind calls this, and its arguments must follow this parameter order rather than the field
   * order. Many parameters share a type such as ImageView or RelativeLayout, so a swapped pair
   * would still compile but would wire each field to the other's view.
   */
  private FragmentPickupDropoffBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addDestinationLater, @NonNull LinearLayout addExtraDestination,
      @NonNull ImageButton back, @NonNull Button done, @NonNull LinearLayout removeExtraDestination,
      @NonNull ImageButton searchLocationManually, @NonNull ImageView swapDestinations,
      @NonNull RelativeLayout dashToSecondDestination, @NonNull RelativeLayout dashedLinePickUp,
      @NonNull ComposeView dialogContainer, @NonNull EditText pickUpPoint,
      @NonNull FrameLayout addDestinationLaterContainer, @NonNull FrameLayout doneContainer,
      @NonNull ImageView destinationLogo, @NonNull ImageView intermediateDestinationLogo,
      @NonNull ImageView pickUpLogo, @NonNull ImageView clearPickup,
      @NonNull ImageView firstAddDestination, @NonNull ImageView firstClearDestination,
      @NonNull ImageView secondClearDestination, @NonNull ImageView secondRemoveDestination,
      @NonNull ComposeView savedPlaces, @NonNull TextView addDestinationLaterLabel,
      @NonNull TextView pudoTitle, @NonNull AppCompatTextView recentLocation,
      @NonNull LinearLayout addressDataView, @NonNull LinearLayout suggestionList,
      @NonNull ProgressBar addressesProgress, @NonNull RelativeLayout dashToSecondDestinationLayout,
      @NonNull RelativeLayout firstDestination, @NonNull RelativeLayout linePickup,
      @NonNull RelativeLayout pickup, @NonNull RelativeLayout secondDestination,
      @NonNull LinearLayout pudoRoot, @NonNull RecyclerView addresses,
      @NonNull AppCompatTextView nearbyLocation, @NonNull EditText destinationInput,
      @NonNull EditText intermediateDestinationInput, @NonNull EditText pickUpInput) {
    // Plain assignments with no checks; the @NonNull contract rests on bind having rejected every
    // null lookup first.
    this.rootView = rootView;
    this.pickUpPoint = pickUpPoint;
    this.clearPickup = clearPickup;
    this.pickUpInput = pickUpInput;
    this.addDestinationLaterContainer = addDestinationLaterContainer;
    this.destinationInput = destinationInput;
    this.addExtraDestination = addExtraDestination;
    this.addDestinationLater = addDestinationLater;
    this.addDestinationLaterLabel = addDestinationLaterLabel;
    this.doneContainer = doneContainer;
    this.done = done;
    this.pudoTitle = pudoTitle;
    this.back = back;
    this.searchLocationManually = searchLocationManually;
    this.dashToSecondDestinationLayout = dashToSecondDestinationLayout;
    this.secondClearDestination = secondClearDestination;
    this.secondDestination = secondDestination;
    this.nearbyLocation = nearbyLocation;
    this.addressesProgress = addressesProgress;
    this.dashToSecondDestination = dashToSecondDestination;
    this.addressDataView = addressDataView;
    this.recentLocation = recentLocation;
    this.destinationLogo = destinationLogo;
    this.savedPlaces = savedPlaces;
    this.firstClearDestination = firstClearDestination;
    this.removeExtraDestination = removeExtraDestination;
    this.suggestionList = suggestionList;
    this.pickUpLogo = pickUpLogo;
    this.linePickup = linePickup;
    this.addresses = addresses;
    this.swapDestinations = swapDestinations;
    this.dialogContainer = dialogContainer;
    this.firstAddDestination = firstAddDestination;
    this.pickup = pickup;
    this.intermediateDestinationInput = intermediateDestinationInput;
    this.secondRemoveDestination = secondRemoveDestination;
    this.dashedLinePickUp = dashedLinePickUp;
    this.pudoRoot = pudoRoot;
    this.intermediateDestinationLogo = intermediateDestinationLogo;
    this.firstDestination = firstDestination;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupDropoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupDropoffBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the layout's root, and bind would then search the wrong view; passing parent
    // still lets LayoutParams be built from it.
    View root = inflater.inflate(R.layout.fragment_pickup_dropoff, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same end state as attachToRoot true, while root still
      // refers to the inflated layout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupDropoffBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup leave with break while id still holds the failing
    // ID. Only a complete pass reaches the return inside the block, so the code after it runs only
    // on failure. With btnBack and btnDone both absent, for example, the break at btnBack fires
    // first and that ID is reported.
    missingId: {
      id = R.id.btnAddDestinationLater;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches or the root is not a ViewGroup.
      AppCompatImageView addDestinationLater = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (addDestinationLater == null) {
        break missingId;
      }

      // Lookup order differs from both field and constructor order; changing it only changes which
      // ID gets reported when several are missing.
      id = R.id.btnAddExtraDestination;
      LinearLayout addExtraDestination = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addExtraDestination == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton back = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button done = (Button) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.btnRemoveExtraDestination;
      LinearLayout removeExtraDestination = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (removeExtraDestination == null) {
        break missingId;
      }

      id = R.id.btnSearchLocationManually;
      ImageButton searchLocationManually = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchLocationManually == null) {
        break missingId;
      }

      id = R.id.btnSwapDestinations;
      ImageView swapDestinations = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (swapDestinations == null) {
        break missingId;
      }

      id = R.id.dashToSecondDest;
      RelativeLayout dashToSecondDestination = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dashToSecondDestination == null) {
        break missingId;
      }

      id = R.id.dashedLinePickUp;
      RelativeLayout dashedLinePickUp = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dashedLinePickUp == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ComposeView dialogContainer = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.etPickUpPoint;
      EditText pickUpPoint = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pickUpPoint == null) {
        break missingId;
      }

      id = R.id.flAddDestinationLater;
      FrameLayout addDestinationLaterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (addDestinationLaterContainer == null) {
        break missingId;
      }

      id = R.id.flDone;
      FrameLayout doneContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (doneContainer == null) {
        break missingId;
      }

      id = R.id.imgDestinationLogo;
      ImageView destinationLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (destinationLogo == null) {
        break missingId;
      }

      id = R.id.imgIntermediateDestinationLogo;
      ImageView intermediateDestinationLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (intermediateDestinationLogo == null) {
        break missingId;
      }

      id = R.id.imgPickUpLogo;
      ImageView pickUpLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pickUpLogo == null) {
        break missingId;
      }

      id = R.id.ivClearPickup;
      ImageView clearPickup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearPickup == null) {
        break missingId;
      }

      id = R.id.ivFirstAddDestination;
      ImageView firstAddDestination = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstAddDestination == null) {
        break missingId;
      }

      id = R.id.ivFirstClearDestination;
      ImageView firstClearDestination = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstClearDestination == null) {
        break missingId;
      }

      id = R.id.ivSecondClearDestination;
      ImageView secondClearDestination = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondClearDestination == null) {
        break missingId;
      }

      id = R.id.ivSecondRemoveDestination;
      ImageView secondRemoveDestination = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondRemoveDestination == null) {
        break missingId;
      }

      id = R.id.layoutSavedPlaces;
      ComposeView savedPlaces = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (savedPlaces == null) {
        break missingId;
      }

      id = R.id.lblAddDestinationLater;
      TextView addDestinationLaterLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addDestinationLaterLabel == null) {
        break missingId;
      }

      id = R.id.lblPUDOTitle;
      TextView pudoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pudoTitle == null) {
        break missingId;
      }

      id = R.id.lblRecentLocation;
      AppCompatTextView recentLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (recentLocation == null) {
        break missingId;
      }

      id = R.id.llAddressDataView;
      LinearLayout addressDataView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressDataView == null) {
        break missingId;
      }

      id = R.id.llSuggestionList;
      LinearLayout suggestionList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      id = R.id.pbAddresses;
      ProgressBar addressesProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (addressesProgress == null) {
        break missingId;
      }

      id = R.id.rlDashToSecondDest;
      RelativeLayout dashToSecondDestinationLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dashToSecondDestinationLayout == null) {
        break missingId;
      }

      id = R.id.rlFirstDestination;
      RelativeLayout firstDestination = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstDestination == null) {
        break missingId;
      }

      id = R.id.rlLinePickup;
      RelativeLayout linePickup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (linePickup == null) {
        break missingId;
      }

      id = R.id.rlPickup;
      RelativeLayout pickup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickup == null) {
        break missingId;
      }

      id = R.id.rlSecondDestination;
      RelativeLayout secondDestination = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondDestination == null) {
        break missingId;
      }

      // The root is the pudoRoot view itself; findChildViewById skips the root, so it is taken by
      // cast instead of by ID and needs no null check.
      LinearLayout pudoRoot = (LinearLayout) rootView;

      id = R.id.rvAddresses;
      RecyclerView addresses = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (addresses == null) {
        break missingId;
      }

      id = R.id.tvNearbyLocation;
      AppCompatTextView nearbyLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nearbyLocation == null) {
        break missingId;
      }

      id = R.id.txtInputDestinationLocation;
      EditText destinationInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (destinationInput == null) {
        break missingId;
      }

      id = R.id.txtInputIntermediateDestinationLocation;
      EditText intermediateDestinationInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (intermediateDestinationInput == null) {
        break missingId;
      }

      id = R.id.txtInputPickUpLocation;
      EditText pickUpInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pickUpInput == null) {
        break missingId;
      }

      // Arguments follow constructor-parameter order, not lookup order; pudoRoot and the cast
      // rootView are the same object.
      return new FragmentPickupDropoffBinding((LinearLayout) rootView, addDestinationLater,
          addExtraDestination, back, done, removeExtraDestination, searchLocationManually,
          swapDestinations, dashToSecondDestination, dashedLinePickUp, dialogContainer,
          pickUpPoint, addDestinationLaterContainer, doneContainer, destinationLogo,
          intermediateDestinationLogo, pickUpLogo, clearPickup, firstAddDestination,
          firstClearDestination, secondClearDestination, secondRemoveDestination, savedPlaces,
          addDestinationLaterLabel, pudoTitle, recentLocation, addressDataView, suggestionList,
          addressesProgress, dashToSecondDestinationLayout, firstDestination, linePickup, pickup,
          secondDestination, pudoRoot, addresses, nearbyLocation, destinationInput,
          intermediateDestinationInput, pickUpInput);
    }
    // Turns the failing integer ID into its full resource name of package, type and entry, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown although nothing was dereferenced, so callers handling a
    // binding failure must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
