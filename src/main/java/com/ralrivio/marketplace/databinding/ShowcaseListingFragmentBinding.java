/*
 * Holds typed references to the fourteen views of a listing screen rooted in a CoordinatorLayout.
 * These include an app bar, a toolbar area with its own title and close icon, a second title and
 * close icon, a description, a progress indicator, an empty-state view, an animation view and a
 * RecyclerView. inflate builds the tree from its layout and passes the root to bind. bind finds
 * every view by ID in a fixed order, stops at the first missing one and throws a
 * NullPointerException naming it; otherwise it casts the root and builds the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.marketplace.widget.EmptyView;
import com.ralrivio.marketplace.widget.OurPicksAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;

public final class ShowcaseListingFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivToolbarClose;

  @NonNull
  public final OurPicksAnimationView lottieView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView showcaseRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed only as View, so callers get no widget-specific methods, and the layout may use any view
   * class for this ID.
   */
  @NonNull
  public final View toolbarPlaceholder;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final View viewTopBg;

  /**
   * The parameters empty, lottie and progress fill the fields emptyView, lottieView and
   * progressIndicator. All other parameters match their field names.
   */
  private ShowcaseListingFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout clToolbar,
      @NonNull EmptyView empty, @NonNull ImageView ivClose, @NonNull ImageView ivToolbarClose,
      @NonNull OurPicksAnimationView lottie,
      @NonNull CircularProgressIndicator progress,
      @NonNull RecyclerView showcaseRecyclerView, @NonNull Toolbar toolbar,
      @NonNull View toolbarPlaceholder, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull TextView tvToolbarTitle, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.clToolbar = clToolbar;
    this.emptyView = empty;
    this.ivClose = ivClose;
    this.ivToolbarClose = ivToolbarClose;
    this.lottieView = lottie;
    this.progressIndicator = progress;
    this.showcaseRecyclerView = showcaseRecyclerView;
    this.toolbar = toolbar;
    this.toolbarPlaceholder = toolbarPlaceholder;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseListingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseListingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView, so bind always
    // receives the inflated root, and attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.showcase_listing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseListingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each block assigns id before its lookup, so the break leaves the failing ID in id. Lookups
    // run top to bottom: if emptyView and viewTopBg were both absent, the error would name only
    // emptyView.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      // The ID names cl_toolbar and, further down, toolbar_placeholder differ from their
      // camel-case field names.
      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivToolbarClose;
      ImageView ivToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarClose == null) {
        break missingId;
      }

      id = R.id.lottieView;
      // The result is assigned to the app's own animation view type, so a different widget under
      // this ID fails with ClassCastException at this assignment rather than returning null.
      OurPicksAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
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

      id = R.id.toolbar_placeholder;
      View toolbarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Arguments are passed by position in constructor order. Swapping two of the same type, such
      // as the three TextViews, would still compile but bind the wrong views.
      return new ShowcaseListingFragmentBinding((CoordinatorLayout) rootView, appbarLayout,
          clToolbar, emptyView, ivClose, ivToolbarClose, lottieView, progressIndicator,
          showcaseRecyclerView, toolbar, toolbarPlaceholder, tvDescription, tvTitle, tvToolbarTitle,
          viewTopBg);
    }
    // Only reached after a break. getResourceName turns the numeric ID into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
