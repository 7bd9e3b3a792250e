/*
 * Holds typed references to the views of a screen rooted in a CoordinatorLayout: an app bar and
 * toolbar, a progress indicator, a search area made of a layout, card and icon, and a toggle group
 * plus two buttons. inflate builds the tree from its layout and passes the root to bind. bind
 * finds all nine views by ID in a fixed order and throws a NullPointerException naming the first
 * one missing.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralrivio.marketplace.widget.InnerTabButtonToggleGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;

public final class UserSyncFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final MaterialButton dineInButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RelativeLayout globalSearchLayout;

  @NonNull
  public final MaterialButton takeawayButton;

  @NonNull
  public final InnerTabButtonToggleGroup toggleGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Six parameter names differ from the fields they fill: cvSearch sets searchCard, dineIn sets
   * dineInButton, iconSearch sets searchIcon, progress sets progressIndicator, rlGlobalSearch sets
   * globalSearchLayout and takeaway sets takeawayButton. Arguments are positional, so the call in
   * bind must keep this order.
   */
  private UserSyncFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CardView cvSearch,
      @NonNull MaterialButton dineIn, @NonNull ImageView iconSearch,
      @NonNull CircularProgressIndicator progress,
      @NonNull RelativeLayout rlGlobalSearch, @NonNull MaterialButton takeaway,
      @NonNull InnerTabButtonToggleGroup toggleGroup, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.searchCard = cvSearch;
    this.dineInButton = dineIn;
    this.searchIcon = iconSearch;
    this.progressIndicator = progress;
    this.globalSearchLayout = rlGlobalSearch;
    this.takeawayButton = takeaway;
    this.toggleGroup = toggleGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSyncFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSyncFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned. When attachToParent is true, the
    // root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_sync_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSyncFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so the break leaves it holding the first missing ID.
    // Example: if search_icon and toolbar are both absent, the search stops at search_icon and the
    // message names only that one.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // ID names here use underscores while the fields are camel case, as with search_card for
      // searchCard.
      id = R.id.search_card;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.dine_in_button;
      MaterialButton dineInButton = ViewBindings.findChildViewById(rootView, id);
      if (dineInButton == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.global_search_layout;
      RelativeLayout globalSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchLayout == null) {
        break missingId;
      }

      id = R.id.takeaway_button;
      MaterialButton takeawayButton = ViewBindings.findChildViewById(rootView, id);
      if (takeawayButton == null) {
        break missingId;
      }

      id = R.id.toggle_group;
      InnerTabButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new UserSyncFragmentBinding((CoordinatorLayout) rootView, appbarLayout, searchCard,
          dineInButton, searchIcon, progressIndicator, globalSearchLayout, takeawayButton,
          toggleGroup, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
