/*
 * Wraps the fragment_cab_rewards layout in an object whose public final fields hold resolved,
 * typed references to its child views, so callers read fields instead of repeating findViewById.
 * Both inflate overloads inflate the layout and end in bind, which can also be called on a view
 * that is already inflated. bind resolves the 23 child IDs in field order and wraps the progress
 * sub-layout in its own NgpLayoutProgressBinding. Only then does it call the private constructor,
 * so an instance never holds a null field. If the layout lacks any of the IDs, bind throws
 * NullPointerException instead.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrivio.ngp.car_ride_ui.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCabRewardsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the view it is given to RelativeLayout, so
   * the layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablTop;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnBookARide;

  @NonNull
  public final Button btnSignUpCabRewards;

  @NonNull
  public final CoordinatorLayout clCabRewards;

  @NonNull
  public final ConstraintLayout clNonCabRewards;

  @NonNull
  public final FrameLayout containerExpiringPoints;

  /**
   * This is a nested binding, not a View; bind builds it with NgpLayoutProgressBinding.bind from
   * the view found at R.id.layoutProgress.
   */
  @NonNull
  public final NgpLayoutProgressBinding layoutProgress;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final SwipeRefreshLayout srlTransactions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCabPoints;

  @NonNull
  public final TextView tvCabpointsLabel;

  @NonNull
  public final TextView tvEnoughPointsDescription;

  @NonNull
  public final TextView tvExpiringPoints;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvLinkNonCabRewards;

  @NonNull
  public final TextView tvMoreDetails;

  @NonNull
  public final TextView tvNonCabRewardsMemberMsg;

  @NonNull
  public final TextView tvNotEnoughPointsDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind. Arguments follow field order, and many share a type
   * (two Buttons, three RelativeLayouts counting the root, ten TextViews), so a swapped pair would
   * compile while pointing fields at the wrong views.
   */
  private FragmentCabRewardsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout ablTop,
      @NonNull ImageButton btnBack, @NonNull Button btnBookARide,
      @NonNull Button btnSignUpCabRewards, @NonNull CoordinatorLayout clCabRewards,
      @NonNull ConstraintLayout clNonCabRewards, @NonNull FrameLayout containerExpiringPoints,
      @NonNull NgpLayoutProgressBinding layoutProgress, @NonNull RelativeLayout rlEmpty,
      @NonNull RelativeLayout rlToolbar, @NonNull RecyclerView rvTransactions,
      @NonNull SwipeRefreshLayout srlTransactions, @NonNull Toolbar toolbar,
      @NonNull TextView tvCabPoints, @NonNull TextView tvCabpointsLabel,
      @NonNull TextView tvEnoughPointsDescription, @NonNull TextView tvExpiringPoints,
      @NonNull TextView tvLink, @NonNull TextView tvLinkNonCabRewards,
      @NonNull TextView tvMoreDetails, @NonNull TextView tvNonCabRewardsMemberMsg,
      @NonNull TextView tvNotEnoughPointsDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ablTop = ablTop;
    this.btnBack = btnBack;
    this.btnBookARide = btnBookARide;
    this.btnSignUpCabRewards = btnSignUpCabRewards;
    this.clCabRewards = clCabRewards;
    this.clNonCabRewards = clNonCabRewards;
    this.containerExpiringPoints = containerExpiringPoints;
    this.layoutProgress = layoutProgress;
    this.rlEmpty = rlEmpty;
    this.rlToolbar = rlToolbar;
    this.rvTransactions = rvTransactions;
    this.srlTransactions = srlTransactions;
    this.toolbar = toolbar;
    this.tvCabPoints = tvCabPoints;
    this.tvCabpointsLabel = tvCabpointsLabel;
    this.tvEnoughPointsDescription = tvEnoughPointsDescription;
    this.tvExpiringPoints = tvExpiringPoints;
    this.tvLink = tvLink;
    this.tvLinkNonCabRewards = tvLinkNonCabRewards;
    this.tvMoreDetails = tvMoreDetails;
    this.tvNonCabRewardsMemberMsg = tvNonCabRewardsMemberMsg;
    this.tvNotEnoughPointsDescription = tvNotEnoughPointsDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflater has no container from which to build
   * the root's layout params.
   */
  @NonNull
  public static FragmentCabRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here. When parent is given, it only supplies layout params to the
   * inflater, and attaching is done separately with addView, so attachToParent true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentCabRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cab_rewards, parent, false);
    // Attaching precedes bind, so if bind throws, the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup so that a break leaves it holding the ID that failed. For
   * example, if ablTop resolves but R.id.btnBack does not, id equals R.id.btnBack when control
   * jumps out and the exception names btnBack. The error path after the block runs only through a
   * break, since the block ends in a return.
   */
  @NonNull
  public static FragmentCabRewardsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.ablTop;
      // findChildViewById is generic, so assigning its result to a typed local inserts a cast; a
      // view with this ID but another class throws ClassCastException here rather than yielding
      // null.
      AppBarLayout ablTop = ViewBindings.findChildViewById(rootView, id);
      if (ablTop == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBookARide;
      Button btnBookARide = ViewBindings.findChildViewById(rootView, id);
      if (btnBookARide == null) {
        break missingId;
      }

      id = R.id.btnSignUpCabRewards;
      Button btnSignUpCabRewards = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUpCabRewards == null) {
        break missingId;
      }

      id = R.id.clCabRewards;
      CoordinatorLayout clCabRewards = ViewBindings.findChildViewById(rootView, id);
      if (clCabRewards == null) {
        break missingId;
      }

      id = R.id.clNonCabRewards;
      ConstraintLayout clNonCabRewards = ViewBindings.findChildViewById(rootView, id);
      if (clNonCabRewards == null) {
        break missingId;
      }

      id = R.id.containerExpiringPoints;
      FrameLayout containerExpiringPoints = ViewBindings.findChildViewById(rootView, id);
      if (containerExpiringPoints == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Built before the remaining lookups, so NgpLayoutProgressBinding.bind runs even when a
      // later lookup fails and no FragmentCabRewardsBinding is returned.
      NgpLayoutProgressBinding binding_layoutProgress = NgpLayoutProgressBinding.bind(layoutProgress);

      id = R.id.rlEmpty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.srlTransactions;
      SwipeRefreshLayout srlTransactions = ViewBindings.findChildViewById(rootView, id);
      if (srlTransactions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCabPoints;
      TextView tvCabPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvCabPoints == null) {
        break missingId;
      }

      id = R.id.tvCabpointsLabel;
      TextView tvCabpointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCabpointsLabel == null) {
        break missingId;
      }

      id = R.id.tvEnoughPointsDescription;
      TextView tvEnoughPointsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEnoughPointsDescription == null) {
        break missingId;
      }

      id = R.id.tvExpiringPoints;
      TextView tvExpiringPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiringPoints == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvLinkNonCabRewards;
      TextView tvLinkNonCabRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkNonCabRewards == null) {
        break missingId;
      }

      id = R.id.tvMoreDetails;
      TextView tvMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDetails == null) {
        break missingId;
      }

      id = R.id.tvNonCabRewardsMemberMsg;
      TextView tvNonCabRewardsMemberMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNonCabRewardsMemberMsg == null) {
        break missingId;
      }

      id = R.id.tvNotEnoughPointsDescription;
      TextView tvNotEnoughPointsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotEnoughPointsDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes only after every child was found; a root of another type throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentCabRewardsBinding((RelativeLayout) rootView, ablTop, btnBack,
          btnBookARide, btnSignUpCabRewards, clCabRewards, clNonCabRewards,
          containerExpiringPoints, binding_layoutProgress, rlEmpty, rlToolbar, rvTransactions,
          srlTransactions, toolbar, tvCabPoints, tvCabpointsLabel, tvEnoughPointsDescription,
          tvExpiringPoints, tvLink, tvLinkNonCabRewards, tvMoreDetails, tvNonCabRewardsMemberMsg,
          tvNotEnoughPointsDescription, tvTitle);
    }
    // getResourceName renders the failing numeric ID in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
