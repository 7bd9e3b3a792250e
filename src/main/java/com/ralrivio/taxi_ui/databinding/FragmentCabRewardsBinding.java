/*
 * Binds the views of the fragment_cab_rewards layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds 23 child views by id in a fixed order and wraps the included progress view in
 * its own LayoutProgressBinding before calling the private constructor. If any required view is
 * absent, bind throws before an instance exists, so every view looked up here is non-null in a
 * constructed binding.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class FragmentCabRewardsBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the same View that bind received, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button bookARideButton;

  @NonNull
  public final Button signUpCabRewardsButton;

  @NonNull
  public final CoordinatorLayout cabRewardsLayout;

  @NonNull
  public final ConstraintLayout nonCabRewardsLayout;

  @NonNull
  public final FrameLayout expiringPointsContainer;

  /**
   * Holds a nested binding rather than a View: the included progress layout's own views are
   * reached through this object, which LayoutProgressBinding.bind builds from the view with id
   * layoutProgress.
   */
  @NonNull
  public final LayoutProgressBinding progressLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RecyclerView transactionsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout transactionsRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView cabPointsText;

  @NonNull
  public final TextView cabPointsLabelText;

  @NonNull
  public final TextView enoughPointsDescriptionText;

  @NonNull
  public final TextView expiringPointsText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView linkNonCabRewardsText;

  @NonNull
  public final TextView moreDetailsText;

  @NonNull
  public final TextView nonCabRewardsMemberMsgText;

  @NonNull
  public final TextView notEnoughPointsDescriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has succeeded.
   * Parameters keep the resource id names while fields use longer names, for example ablTop is
   * stored as appBarLayout and tvCabpointsLabel as cabPointsLabelText, so a search by id name
   * finds the parameter, not the field.
   */
  private FragmentCabRewardsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout ablTop, @NonNull ImageButton btnBack, @NonNull Button btnBookARide,
      @NonNull Button btnSignUpCabRewards, @NonNull CoordinatorLayout clCabRewards,
      @NonNull ConstraintLayout clNonCabRewards, @NonNull FrameLayout containerExpiringPoints,
      @NonNull LayoutProgressBinding layoutProgress, @NonNull RelativeLayout rlEmpty,
      @NonNull RelativeLayout rlToolbar, @NonNull RecyclerView rvTransactions,
      @NonNull SwipeRefreshLayout srlTransactions, @NonNull Toolbar toolbar,
      @NonNull TextView tvCabPoints, @NonNull TextView tvCabpointsLabel,
      @NonNull TextView tvEnoughPointsDescription, @NonNull TextView tvExpiringPoints,
      @NonNull TextView tvLink, @NonNull TextView tvLinkNonCabRewards,
      @NonNull TextView tvMoreDetails, @NonNull TextView tvNonCabRewardsMemberMsg,
      @NonNull TextView tvNotEnoughPointsDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = ablTop;
    this.backButton = btnBack;
    this.bookARideButton = btnBookARide;
    this.signUpCabRewardsButton = btnSignUpCabRewards;
    this.cabRewardsLayout = clCabRewards;
    this.nonCabRewardsLayout = clNonCabRewards;
    this.expiringPointsContainer = containerExpiringPoints;
    this.progressLayout = layoutProgress;
    this.emptyLayout = rlEmpty;
    this.toolbarLayout = rlToolbar;
    this.transactionsRecyclerView = rvTransactions;
    this.transactionsRefreshLayout = srlTransactions;
    this.toolbar = toolbar;
    this.cabPointsText = tvCabPoints;
    this.cabPointsLabelText = tvCabpointsLabel;
    this.enoughPointsDescriptionText = tvEnoughPointsDescription;
    this.expiringPointsText = tvExpiringPoints;
    this.linkText = tvLink;
    this.linkNonCabRewardsText = tvLinkNonCabRewards;
    this.moreDetailsText = tvMoreDetails;
    this.nonCabRewardsMemberMsgText = tvNonCabRewardsMemberMsg;
    this.notEnoughPointsDescriptionText = tvNotEnoughPointsDescription;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view given to bind, already typed as RelativeLayout, so callers need
    // no cast.
    return rootView;
  }

  @NonNull
  public static FragmentCabRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument overload when a parent is at hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCabRewardsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout parameters can be generated for it. attachToRoot is
    // always false, so inflate returns the layout's own root rather than the parent, and that root
    // is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_cab_rewards, parent, false);
    // Attaching happens here instead; attachToParent true needs a non-null parent, since addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCabRewardsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The id variable is set before every lookup, so a break leaves it holding the id of the first
    // view not found, and later views are not checked at all. The order of these blocks therefore
    // decides which id the error message names when several are missing.
    missingId: {
      id = R.id.ablTop;
      // findChildViewById searches beneath rootView and returns null instead of throwing when
      // nothing matches, which is what each null check relies on.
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
      // Held as a plain View, since only LayoutProgressBinding needs its concrete type.
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Wrapped right away, before the remaining lookups, so anything LayoutProgressBinding.bind
      // throws surfaces ahead of a missing-id error for any later view such as rlEmpty.
      LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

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

      // Reached only when all 23 lookups succeeded. The cast assumes the root is a RelativeLayout;
      // passing any other view to bind fails here with ClassCastException after the lookups, not
      // with the missing-view message.
      return new FragmentCabRewardsBinding((RelativeLayout) rootView, ablTop, btnBack, btnBookARide,
          btnSignUpCabRewards, clCabRewards, clNonCabRewards, containerExpiringPoints,
          binding_layoutProgress, rlEmpty, rlToolbar, rvTransactions, srlTransactions, toolbar,
          tvCabPoints, tvCabpointsLabel, tvEnoughPointsDescription, tvExpiringPoints, tvLink,
          tvLinkNonCabRewards, tvMoreDetails, tvNonCabRewardsMemberMsg,
          tvNotEnoughPointsDescription, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message, for example a name ending in id/tvTitle when tvTitle was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads never yield a
    // partial binding; callers whose view may lack these ids must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
