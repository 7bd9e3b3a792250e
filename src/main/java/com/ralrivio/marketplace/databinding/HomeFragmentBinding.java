/*
 * Binds the home screen layout, whose root is a CoordinatorLayout, to typed fields for its app
 * bar, search and location rows, dine-in and takeaway toggle, list, progress indicator, toolbar
 * and an included floating cart button. inflate builds R.layout.home_fragment and passes the root
 * to bind. bind looks up each id in order, wraps the cart include in its own binding, and reuses
 * the root itself as homeRoot. A missing view stops bind with a NullPointerException naming its
 * id.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.marketplace.widget.InnerTabButtonToggleGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout; it is the same object as homeRoot.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbarLayout;

  /**
   * A binding of the included cart layout, not a view; the views inside are reached through its
   * fields.
   */
  public final LayoutButtonCartFloatingBinding btnCart;

  public final CardView cvSearch;

  public final MaterialButton dineIn;

  public final RecyclerView exploreRecyclerView;

  /**
   * Not looked up by id: bind assigns the root itself here, so homeRoot and getRoot() return one
   * object.
   */
  public final CoordinatorLayout homeRoot;

  public final ImageView iconSearch;

  public final ImageView ivLocation;

  public final CircularProgressIndicator progress;

  public final RelativeLayout rlGlobalSearch;

  public final RelativeLayout rlLocationSearch;

  public final MaterialButton takeaway;

  public final InnerTabButtonToggleGroup toggleGroup;

  public final MaterialToolbar toolbar;

  public final TextView tvShowResultNear;

  private HomeFragmentBinding(CoordinatorLayout rootView, AppBarLayout appbarLayout,
      LayoutButtonCartFloatingBinding btnCart, CardView cvSearch, MaterialButton dineIn,
      RecyclerView exploreRecyclerView, CoordinatorLayout homeRoot, ImageView iconSearch,
      ImageView ivLocation, CircularProgressIndicator progress, RelativeLayout rlGlobalSearch,
      RelativeLayout rlLocationSearch, MaterialButton takeaway, InnerTabButtonToggleGroup toggleGroup,
      MaterialToolbar toolbar, TextView tvShowResultNear) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnCart = btnCart;
    this.cvSearch = cvSearch;
    this.dineIn = dineIn;
    this.exploreRecyclerView = exploreRecyclerView;
    this.homeRoot = homeRoot;
    this.iconSearch = iconSearch;
    this.ivLocation = ivLocation;
    this.progress = progress;
    this.rlGlobalSearch = rlGlobalSearch;
    this.rlLocationSearch = rlLocationSearch;
    this.takeaway = takeaway;
    this.toggleGroup = toggleGroup;
    this.toolbar = toolbar;
    this.tvShowResultNear = tvShowResultNear;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching is done separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnCart;
      // Found as a plain View because it is an included layout. The child bind that follows may
      // throw for views missing inside the include.
      View btnCart = ViewBindings.findChildViewById(rootView, id);
      if (btnCart == null) {
        break missingId;
      }
      LayoutButtonCartFloatingBinding binding_btnCart = LayoutButtonCartFloatingBinding.bind(btnCart);

      id = R.id.cvSearch;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.dineIn;
      MaterialButton dineIn = ViewBindings.findChildViewById(rootView, id);
      if (dineIn == null) {
        break missingId;
      }

      id = R.id.exploreRecyclerView;
      RecyclerView exploreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (exploreRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched for. The cast comes after the first five lookups, so
      // a root of the wrong type throws ClassCastException only if those five views were found.
      CoordinatorLayout homeRoot = (CoordinatorLayout) rootView;

      id = R.id.iconSearch;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlGlobalSearch;
      RelativeLayout rlGlobalSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlGlobalSearch == null) {
        break missingId;
      }

      id = R.id.rlLocationSearch;
      RelativeLayout rlLocationSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationSearch == null) {
        break missingId;
      }

      id = R.id.takeaway;
      MaterialButton takeaway = ViewBindings.findChildViewById(rootView, id);
      if (takeaway == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      InnerTabButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvShowResultNear;
      TextView tvShowResultNear = ViewBindings.findChildViewById(rootView, id);
      if (tvShowResultNear == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again here, and homeRoot
      // already holds the same object.
      return new HomeFragmentBinding((CoordinatorLayout) rootView, appbarLayout, binding_btnCart,
          cvSearch, dineIn, exploreRecyclerView, homeRoot, iconSearch, ivLocation, progress,
          rlGlobalSearch, rlLocationSearch, takeaway, toggleGroup, toolbar, tvShowResultNear);
    }
    // Example: if toggleGroup is absent, every earlier check passes and id is R.id.toggleGroup
    // here, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
