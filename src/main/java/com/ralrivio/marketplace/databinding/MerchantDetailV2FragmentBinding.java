/*
 * Gives typed access to the views of the merchant_detail_v2_fragment layout, whose root is a
 * RelativeLayout, through public final fields. Both inflate methods inflate that layout and pass
 * the result to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * looks up each id beneath the root in a fixed order, wraps the two included sub-layouts with
 * their own bindings, and feeds everything to the private constructor. A missing view stops the
 * process with a NullPointerException naming the first id not found, so a returned instance always
 * has every field set.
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
 * Fields are final and assigned once, so an instance stays tied to the tree it was bound to; a new
 * inflation needs a new call to bind or inflate.
 */
@SuppressWarnings("unused")
public final class MerchantDetailV2FragmentBinding implements ViewBinding {
  /**
   * First lookup in bind, so when this view is missing the error names it even if later views are
   * missing too.
   */
  @NonNull
  public final CardView bottomLayout;

  @NonNull
  public final CardView cardDeals;

  @NonNull
  public final CardView cardSimilar;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSimilarTo;

  /**
   * Same object as the root and as getRoot(): bind casts the root rather than searching for an id.
   */
  @NonNull
  public final RelativeLayout detailsRoot;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivMerchant;

  @NonNull
  public final ImageView ivTaxi;

  @NonNull
  public final LayoutMerchantContactActionsBinding layoutContactActions;

  /**
   * Built by LayoutMerchantActionsV2Binding.bind on the include found under the
   * layoutMerchantActions id; that nested bind's own checks run inside this class's bind.
   */
  @NonNull
  public final LayoutMerchantActionsV2Binding layoutMerchantActions;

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

  /**
   * A TextView found by its own id and held separately from toolbar; bind requires it to exist
   * somewhere beneath the root.
   */
  @NonNull
  public final TextView toolbarTitle;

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
   * This field and tvMoreSimilar are declared as Button, so the views with these ids must be
   * Buttons or subclasses, or the assignments in bind throw ClassCastException.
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
   * Private, so instances come only from bind, after every argument has passed its null check; the
   * body just stores references.
   */
  private MerchantDetailV2FragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView bottomLayout, @NonNull CardView cardDeals, @NonNull CardView cardSimilar,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSimilarTo,
      @NonNull RelativeLayout detailsRoot, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivMerchant, @NonNull ImageView ivTaxi,
      @NonNull LayoutMerchantContactActionsBinding layoutContactActions,
      @NonNull LayoutMerchantActionsV2Binding layoutMerchantActions,
      @NonNull NestedScrollView nestedScrollview,
      @NonNull CircularProgressIndicator progress,
      @NonNull RelativeLayout rlReservationInfo,
      @NonNull RelativeLayout rlTaxiBookingInfo,
      @NonNull RecyclerView rvDeals,
      @NonNull RecyclerView rvSimilar,
      @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvAddressLabel, @NonNull TextView tvCuisine, @NonNull TextView tvDeals,
      @NonNull TextView tvDebugLink, @NonNull TextView tvDescription, @NonNull TextView tvHours,
      @NonNull TextView tvHoursMayDiffer, @NonNull TextView tvMerchantAddress,
      @NonNull TextView tvMerchantName, @NonNull Button tvMoreDeals,
      @NonNull Button tvMoreSimilar, @NonNull TextView tvOpeningHours,
      @NonNull TextView tvReservationInfo, @NonNull TextView tvSimilar,
      @NonNull TextView tvTaxiBookingInfo, @NonNull TextView tvToggleDescription) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cardDeals = cardDeals;
    this.cardSimilar = cardSimilar;
    this.clContent = clContent;
    this.clSimilarTo = clSimilarTo;
    this.detailsRoot = detailsRoot;
    this.ivCalendar = ivCalendar;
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
    this.toolbarTitle = toolbarTitle;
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
   * Returns the top of the bound tree, for a fragment to return from onCreateView or a caller to
   * add to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Backing field for getRoot, typed as RelativeLayout so getRoot can return that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * With no parent, no layout params are built for the root and nothing is attached; the caller
   * adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static MerchantDetailV2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout params for the root and is never asked to attach
   * it. When attachToParent is true, addView is called on parent afterwards, so parent must be
   * non-null in that case or a NullPointerException follows.
   */
  @NonNull
  public static MerchantDetailV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.merchant_detail_v2_fragment, parent, false);
    // Attachment happens before bind, so a missing-id failure in bind leaves the inflated view
    // already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with all the required ids beneath it; a different root type
   * fails at the detailsRoot cast with ClassCastException.
   */
  @NonNull
  @SuppressWarnings("Range")
  public static MerchantDetailV2FragmentBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it still names the lookup that failed.
    int id;
    // Any null lookup breaks out here and jumps to the throw after the block; the only normal exit
    // is the return at its end. Example: bottomLayout found, cardDeals absent, so id was just set
    // to R.id.cardDeals, the break fires and no later id is tried.
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById searches only beneath rootView, not rootView itself, returning null when
      // no descendant has the id; a match of another class fails the cast on assignment.
      CardView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cardDeals;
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

      // The root is this view, so it is cast instead of looked up and cannot be null here.
      RelativeLayout detailsRoot = (RelativeLayout) rootView;

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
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
      // The include's own bind validates its inner views and may throw its own missing-id error
      // from this line, ahead of the remaining lookups.
      LayoutMerchantContactActionsBinding binding_layoutContactActions = LayoutMerchantContactActionsBinding.bind(layoutContactActions);

      id = R.id.layoutMerchantActions;
      View layoutMerchantActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutMerchantActions == null) {
        break missingId;
      }
      LayoutMerchantActionsV2Binding binding_layoutMerchantActions = LayoutMerchantActionsV2Binding.bind(layoutMerchantActions);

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

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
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

      // Reached only when every lookup succeeded. Arguments go to the constructor by position
      // among many same-typed TextView parameters, so a swapped pair still compiles but binds the
      // wrong views.
      return new MerchantDetailV2FragmentBinding((RelativeLayout) rootView, bottomLayout,
          cardDeals, cardSimilar, clContent, clSimilarTo, detailsRoot, ivCalendar,
          ivMerchant, ivTaxi, binding_layoutContactActions, binding_layoutMerchantActions,
          nestedScrollview, progress, rlReservationInfo, rlTaxiBookingInfo,
          rvDeals, rvSimilar, toolbar, toolbarTitle, tvAddressLabel,
          tvCuisine, tvDeals, tvDebugLink, tvDescription, tvHours, tvHoursMayDiffer,
          tvMerchantAddress, tvMerchantName, tvMoreDeals, tvMoreSimilar, tvOpeningHours,
          tvReservationInfo, tvSimilar, tvTaxiBookingInfo, tvToggleDescription);
    }
    // getResourceName maps the numeric id to its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; further missing ids surface one by
    // one as earlier ones are restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
