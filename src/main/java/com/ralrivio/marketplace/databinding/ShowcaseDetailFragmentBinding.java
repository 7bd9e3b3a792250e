/*
 * Holds typed references to the views of a detail screen rooted in a CoordinatorLayout: an app bar
 * with a collapsing toolbar and toolbar, back and banner images, a description text and a
 * RecyclerView. inflate builds the tree from its layout and passes the root to bind. bind looks up
 * seven views by ID in a fixed order and returns a binding only when every one is found.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;

public final class ShowcaseDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RecyclerView showcaseRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  private ShowcaseDetailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView ivBack, @NonNull ImageView ivBanner,
      @NonNull RecyclerView showcaseRecyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.ivBack = ivBack;
    this.ivBanner = ivBanner;
    this.showcaseRecyclerView = showcaseRecyclerView;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against a container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching, when asked for,
    // is done by addView below, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.showcase_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one sets id first, so a break leaves id pointing at the
    // first missing view. Example: if both ivBanner and toolbar are absent, the search stops at
    // ivBanner and only that ID is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The layout ID is collapsing_toolbar while the field is collapsingToolbar, so a search by
      // the field name will not find it in layouts.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.showcaseRecyclerView;
      RecyclerView showcaseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (showcaseRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new ShowcaseDetailFragmentBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbar, ivBack, ivBanner, showcaseRecyclerView, toolbar, tvDescription);
    }
    // getResourceName yields the full resource name, so the message identifies which layout ID was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
