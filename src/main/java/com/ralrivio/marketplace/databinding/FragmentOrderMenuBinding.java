/*
 * Binds the order menu screen layout to typed fields: an app bar, a toolbar, category and menu
 * lists, a loading indicator, a mode layout with its switch, and the view-cart area with its
 * labels. The inflate overloads inflate the layout and pass the root to bind. bind finds each
 * required view by id in a fixed order and hands them to the private constructor. The first id not
 * found ends binding with a NullPointerException naming it, so a returned binding has every public
 * field set.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.marketplace.widget.CTCSwitch;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOrderMenuBinding implements ViewBinding {
  /**
   * Holds the root passed to bind. It is private and reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Looked up under R.id.btnViewCart but typed as RelativeLayout, so it is a container holding
   * viewCartText and countText's siblings, not a Button. Click handling is set on the layout
   * itself.
   */
  @NonNull
  public final RelativeLayout viewCartLayout;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final ConstraintLayout ctcModeLayout;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final RecyclerView menuList;

  /**
   * Looked up under R.id.switchCTCMode as a CTCSwitch. The declared class must match the view's
   * class in the layout, or the lookup's cast fails.
   */
  @NonNull
  public final CTCSwitch ctcSwitch;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView viewCartText;

  @NonNull
  public final TextView waitTimeText;

  /**
   * Only bind calls this, after each lookup has returned non-null.
   */
  private FragmentOrderMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout viewCartLayout,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull ConstraintLayout ctcModeLayout, @NonNull RecyclerView categoriesList,
      @NonNull RecyclerView menuList, @NonNull CTCSwitch ctcSwitch,
      @NonNull MaterialToolbar toolbar, @NonNull TextView countText,
      @NonNull TextView viewCartText, @NonNull TextView waitTimeText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.viewCartLayout = viewCartLayout;
    this.loadingIndicator = loadingIndicator;
    this.ctcModeLayout = ctcModeLayout;
    this.categoriesList = categoriesList;
    this.menuList = menuList;
    this.ctcSwitch = ctcSwitch;
    this.toolbar = toolbar;
    this.countText = countText;
    this.viewCartText = viewCartText;
    this.waitTimeText = waitTimeText;
  }

  /**
   * Returns the view bind received. After inflate(inflater) it has no parent until the caller adds
   * it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root's layout params are not generated from a
   * container.
   */
  @NonNull
  public static FragmentOrderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach false to get its layout params, then adds the root by hand
   * when attachToParent is true. A null parent with true throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentOrderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup leaves the root attached.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout with every id below among its descendants.
   */
  @NonNull
  public static FragmentOrderMenuBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so after a break it names the first view not found in
    // this sequence.
    missingId: {
      id = R.id.appbarLayout;
      // findChildViewById searches below rootView only and returns null on no match. A view of a
      // different class under the id throws ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnViewCart;
      RelativeLayout viewCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCartLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.rlCTCMode;
      ConstraintLayout ctcModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctcModeLayout == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.switchCTCMode;
      CTCSwitch ctcSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ctcSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvViewCart;
      TextView viewCartText = ViewBindings.findChildViewById(rootView, id);
      if (viewCartText == null) {
        break missingId;
      }

      id = R.id.tvWaitTime;
      TextView waitTimeText = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups pass, and a root of another class
      // throws ClassCastException here.
      return new FragmentOrderMenuBinding((RelativeLayout) rootView, appBarLayout, viewCartLayout,
          loadingIndicator, ctcModeLayout, categoriesList, menuList, ctcSwitch, toolbar, countText,
          viewCartText, waitTimeText);
    }
    // getResourceName returns the full package:id/entry name. A missing tvWaitTime, for example,
    // gives a message ending in id/tvWaitTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
