/*
 * Holds typed references to the views of the merchant_detail_fragment layout, rooted at a
 * RelativeLayout, so callers use fields instead of searching the tree by id. Callers either
 * inflate the layout through one of the two inflate methods or hand an already inflated tree to
 * bind. Both paths end in bind, which resolves each id under the root in a fixed order and passes
 * the results to the private constructor. The two included sub-layouts are wrapped in binding
 * objects built by their own bind methods. If a required view is absent, bind throws a
 * NullPointerException naming the first missing id instead of returning a partly filled object.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and set once in the constructor, so one instance always points at
 * the same view tree; a freshly inflated tree needs a new call to bind or inflate.
 */
@SuppressWarnings("unused")
public final class MerchantDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final CardView cardDeals;

  @NonNull
  public final CardView cardSimilar;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSimilarTo;

  /**
   * Not found by id: bind casts the root view itself to RelativeLayout, so this field, the private
   * rootView field and getRoot all refer to the same object.
   */
  @NonNull
  public final RelativeLayout detailsRoot;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivMerchant;

  @NonNull
  public final ImageView ivTaxi;

  /**
   * Wrapper around the included contact-actions sub-layout; views inside that include are reached
   * through this binding's own fields, and it is built only after the include's root has been
   * found under this layout's root.
   */
  @NonNull
  public final LayoutMerchantContactActionsBinding layoutContactActions;

  @NonNull
  public final LayoutMerchantActionsBinding layoutMerchantActions;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RelativeLayout rlReservationInfo;

  @NonNull
  public final RelativeLayout rlTaxiBookingInfo;

  @NonNull
  public final RecyclerView rvDeals;

  @NonNull
  public final RecyclerView rvSimilar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvCuisine;

  @NonNull
  public final TextView tvDeals;

  @NonNull
  public final TextView tvDebugLink;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvHoursMayDiffer;

  @NonNull
  public final TextView tvMerchantAddress;

  @NonNull
  public final TextView tvMerchantName;

  /**
   * Typed as Button, so the view carrying this id must be a Button or a subclass of it; any other
   * type makes the assignment in bind throw ClassCastException rather than yield null.
   */
  @NonNull
  public final Button tvMoreDeals;

  @NonNull
  public final Button tvMoreSimilar;

  @NonNull
  public final TextView tvOpeningHours;

  @NonNull
  public final TextView tvReservationInfo;

  @NonNull
  public final TextView tvSimilar;

  @NonNull
  public final TextView tvTaxiBookingInfo;

  @NonNull
  public final TextView tvToggleDescription;

  /**
   * Private, so bind is the only way to create an instance, and by the time it runs every argument
   * has passed a null check; it only stores references and does no lookups.
   */
  private MerchantDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardDeals, @NonNull CardView cardSimilar,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSimilarTo,
      @NonNull RelativeLayout detailsRoot, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivFavourite, @NonNull ImageView ivMerchant, @NonNull ImageView ivTaxi,
      @NonNull LayoutMerchantContactActionsBinding layoutContactActions,
      @NonNull LayoutMerchantActionsBinding layoutMerchantActions,
      @NonNull NestedScrollView nestedScrollview,
      @NonNull CircularProgressIndicator progress,
      @NonNull RelativeLayout rlReservationInfo,
      @NonNull RelativeLayout rlTaxiBookingInfo,
      @NonNull RecyclerView rvDeals,
      @NonNull RecyclerView rvSimilar,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAddressLabel,
      @NonNull TextView tvCuisine, @NonNull TextView tvDeals, @NonNull TextView tvDebugLink,
      @NonNull TextView tvDescription, @NonNull TextView tvHours,
      @NonNull TextView tvHoursMayDiffer, @NonNull TextView tvMerchantAddress,
      @NonNull TextView tvMerchantName, @NonNull Button tvMoreDeals,
      @NonNull Button tvMoreSimilar, @NonNull TextView tvOpeningHours,
      @NonNull TextView tvReservationInfo, @NonNull TextView tvSimilar,
      @NonNull TextView tvTaxiBookingInfo, @NonNull TextView tvToggleDescription) {
    this.rootView = rootView;
    this.cardDeals = cardDeals;
    this.cardSimilar = cardSimilar;
    this.clContent = clContent;
    this.clSimilarTo = clSimilarTo;
    this.detailsRoot = detailsRoot;
    this.ivCalendar = ivCalendar;
    this.ivFavourite = ivFavourite;
    this.ivMerchant = ivMerchant;
    this.ivTaxi = ivTaxi;
    this.layoutContactActions = layoutContactActions;
    this.layoutMerchantActions = layoutMerchantActions;
    this.nestedScrollview = nestedScrollview;
    this.progress = progress;
    this.rlReservationInfo = rlReservationInfo;
    this.rlTaxiBookingInfo = rlTaxiBookingInfo;
    this.rvDeals = rvDeals;
    this.rvSimilar = rvSimilar;
    this.toolbar = toolbar;
    this.tvAddressLabel = tvAddressLabel;
    this.tvCuisine = tvCuisine;
    this.tvDeals = tvDeals;
    this.tvDebugLink = tvDebugLink;
    this.tvDescription = tvDescription;
    this.tvHours = tvHours;
    this.tvHoursMayDiffer = tvHoursMayDiffer;
    this.tvMerchantAddress = tvMerchantAddress;
    this.tvMerchantName = tvMerchantName;
    this.tvMoreDeals = tvMoreDeals;
    this.tvMoreSimilar = tvMoreSimilar;
    this.tvOpeningHours = tvOpeningHours;
    this.tvReservationInfo = tvReservationInfo;
    this.tvSimilar = tvSimilar;
    this.tvTaxiBookingInfo = tvTaxiBookingInfo;
    this.tvToggleDescription = tvToggleDescription;
  }

  /**
   * Returns the top of the bound tree, the view a fragment returns from onCreateView or a caller
   * adds to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Inflates with no parent, so the inflater builds no layout params for the root and attaches it
   * nowhere; the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static MerchantDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater create layout params for the root from that container, while
   * attachToRoot is always false so the inflater never adds the view itself. When attachToParent
   * is true the root is added with addView afterwards, so parent must then be non-null or that
   * call throws NullPointerException.
   */
  @NonNull
  public static MerchantDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.merchant_detail_fragment, parent, false);
    // The view is attached before bind runs, so if bind then throws for a missing id the inflated
    // view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws. rootView must be a RelativeLayout holding all these ids
   * beneath it; any other root type fails at the detailsRoot cast with ClassCastException.
   */
  @NonNull
  @SuppressWarnings("Range")
  public static MerchantDetailFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // just failed, which the code after the block turns into the error message.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw below. Example: if cardDeals is found but cardSimilar is not, id was just set to
    // R.id.cardSimilar, the break fires, and none of the later lookups are tried.
    missingId: {
      id = R.id.cardDeals;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id; the result is cast to the declared type, so a view with
      // this id but another class makes this assignment throw ClassCastException.
      CardView cardDeals = ViewBindings.findChildViewById(rootView, id);
      if (cardDeals == null) {
        break missingId;
      }

      id = R.id.cardSimilar;
      CardView cardSimilar = ViewBindings.findChildViewById(rootView, id);
      if (cardSimilar == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clSimilarTo;
      ConstraintLayout clSimilarTo = ViewBindings.findChildViewById(rootView, id);
      if (clSimilarTo == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than searched for and needs no null
      // check; findChildViewById would skip it anyway, since that search starts below the root.
      RelativeLayout detailsRoot = (RelativeLayout) rootView;

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivFavourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.ivMerchant;
      ImageView ivMerchant = ViewBindings.findChildViewById(rootView, id);
      if (ivMerchant == null) {
        break missingId;
      }

      id = R.id.ivTaxi;
      ImageView ivTaxi = ViewBindings.findChildViewById(rootView, id);
      if (ivTaxi == null) {
        break missingId;
      }

      id = R.id.layoutContactActions;
      View layoutContactActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactActions == null) {
        break missingId;
      }
      // The nested bind checks the include's own required views and can throw its own missing-id
      // NullPointerException from here, before the remaining lookups in this method run.
      LayoutMerchantContactActionsBinding binding_layoutContactActions = LayoutMerchantContactActionsBinding.bind(layoutContactActions);

      id = R.id.layoutMerchantActions;
      View layoutMerchantActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutMerchantActions == null) {
        break missingId;
      }
      LayoutMerchantActionsBinding binding_layoutMerchantActions = LayoutMerchantActionsBinding.bind(layoutMerchantActions);

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlReservationInfo;
      RelativeLayout rlReservationInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlReservationInfo == null) {
        break missingId;
      }

      id = R.id.rlTaxiBookingInfo;
      RelativeLayout rlTaxiBookingInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlTaxiBookingInfo == null) {
        break missingId;
      }

      id = R.id.rvDeals;
      RecyclerView rvDeals = ViewBindings.findChildViewById(rootView, id);
      if (rvDeals == null) {
        break missingId;
      }

      id = R.id.rvSimilar;
      RecyclerView rvSimilar = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddressLabel;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tvCuisine;
      TextView tvCuisine = ViewBindings.findChildViewById(rootView, id);
      if (tvCuisine == null) {
        break missingId;
      }

      id = R.id.tvDeals;
      TextView tvDeals = ViewBindings.findChildViewById(rootView, id);
      if (tvDeals == null) {
        break missingId;
      }

      id = R.id.tvDebugLink;
      TextView tvDebugLink = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugLink == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvHoursMayDiffer;
      TextView tvHoursMayDiffer = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursMayDiffer == null) {
        break missingId;
      }

      id = R.id.tvMerchantAddress;
      TextView tvMerchantAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantAddress == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvMoreDeals;
      Button tvMoreDeals = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDeals == null) {
        break missingId;
      }

      id = R.id.tvMoreSimilar;
      Button tvMoreSimilar = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSimilar == null) {
        break missingId;
      }

      id = R.id.tvOpeningHours;
      TextView tvOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningHours == null) {
        break missingId;
      }

      id = R.id.tvReservationInfo;
      TextView tvReservationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationInfo == null) {
        break missingId;
      }

      id = R.id.tvSimilar;
      TextView tvSimilar = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilar == null) {
        break missingId;
      }

      id = R.id.tvTaxiBookingInfo;
      TextView tvTaxiBookingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxiBookingInfo == null) {
        break missingId;
      }

      id = R.id.tvToggleDescription;
      TextView tvToggleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleDescription == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments match the constructor by position, and
      // many neighbouring parameters share the TextView type, so reordering them here or there
      // still compiles but binds fields to the wrong views.
      return new MerchantDetailFragmentBinding((RelativeLayout) rootView, cardDeals, cardSimilar,
          clContent, clSimilarTo, detailsRoot, ivCalendar, ivFavourite, ivMerchant,
          ivTaxi, binding_layoutContactActions, binding_layoutMerchantActions, nestedScrollview,
          progress, rlReservationInfo, rlTaxiBookingInfo, rvDeals,
          rvSimilar, toolbar, tvAddressLabel, tvCuisine, tvDeals, tvDebugLink,
          tvDescription, tvHours, tvHoursMayDiffer, tvMerchantAddress, tvMerchantName,
          tvMoreDeals, tvMoreSimilar, tvOpeningHours, tvReservationInfo, tvSimilar,
          tvTaxiBookingInfo, tvToggleDescription);
    }
    // getResourceName turns the numeric id back into its full name in package:type/entry form, so
    // the message shows which id is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id in lookup order, so a layout lacking several ids
    // reports them one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
