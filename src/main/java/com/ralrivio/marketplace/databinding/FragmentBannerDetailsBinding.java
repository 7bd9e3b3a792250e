/*
 * Binds the fragment_banner_details layout: a collapsing app bar with banner image and toolbar, a
 * deal title and summary block, validity and terms text, a copy-code button, a deal details list
 * and a progress indicator. Callers either inflate through one of the inflate overloads, which
 * delegate to bind, or call bind on an existing tree. bind resolves fourteen children in a fixed
 * order. It either returns a holder referencing all of them, or throws, naming the first id it
 * could not find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;

public final class FragmentBannerDetailsBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the given view, so the layout's root must be
   * one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found under the id ivBanner.
   */
  @NonNull
  public final ImageView bannerImage;

  /**
   * Found under the id toolbarLayout; the toolbar field below is a separate view found under the
   * id toolbar.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Found under the id btnCopyCode.
   */
  @NonNull
  public final Button copyCodeButton;

  @NonNull
  public final RecyclerView dealDetailsList;

  @NonNull
  public final TextView dealSummaryText;

  @NonNull
  public final TextView dealTitleText;

  @NonNull
  public final RelativeLayout dealsSummaryLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Found under the id tvTandC.
   */
  @NonNull
  public final TextView termsText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView validDateText;

  @NonNull
  public final TextView validTitleText;

  /**
   * Only bind calls this, with views already checked for null. Argument order differs from lookup
   * order: bannerImage comes second here but third in bind, so edits must match by name rather
   * than position.
   */
  private FragmentBannerDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView bannerImage,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Button copyCodeButton,
      @NonNull RecyclerView dealDetailsList, @NonNull TextView dealSummaryText,
      @NonNull TextView dealTitleText, @NonNull RelativeLayout dealsSummaryLayout,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView termsText,
      @NonNull MaterialToolbar toolbar, @NonNull TextView titleText,
      @NonNull TextView validDateText, @NonNull TextView validTitleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerImage = bannerImage;
    this.collapsingToolbar = collapsingToolbar;
    this.copyCodeButton = copyCodeButton;
    this.dealDetailsList = dealDetailsList;
    this.dealSummaryText = dealSummaryText;
    this.dealTitleText = dealTitleText;
    this.dealsSummaryLayout = dealsSummaryLayout;
    this.progressIndicator = progressIndicator;
    this.termsText = termsText;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.validDateText = validDateText;
    this.validTitleText = validTitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // done by addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_banner_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With several ids missing, the one checked earliest is reported; for example, if both
    // appbarLayout and tvValidTitle are absent, the message names appbarLayout.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnCopyCode;
      Button copyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeButton == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rlDealsSummary;
      RelativeLayout dealsSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealsSummaryLayout == null) {
        break missingId;
      }

      id = R.id.rvDealDetails;
      RecyclerView dealDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (dealDetailsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.tvDealSummary;
      TextView dealSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (dealSummaryText == null) {
        break missingId;
      }

      id = R.id.tvDealTitle;
      TextView dealTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dealTitleText == null) {
        break missingId;
      }

      id = R.id.tvTandC;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvValidDate;
      TextView validDateText = ViewBindings.findChildViewById(rootView, id);
      if (validDateText == null) {
        break missingId;
      }

      id = R.id.tvValidTitle;
      TextView validTitleText = ViewBindings.findChildViewById(rootView, id);
      if (validTitleText == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only after all fourteen lookups succeed, so a wrongly
      // typed root surfaces as ClassCastException here rather than as the missing-view error.
      return new FragmentBannerDetailsBinding((CoordinatorLayout) rootView, appBar, bannerImage,
          collapsingToolbar, copyCodeButton, dealDetailsList, dealSummaryText, dealTitleText,
          dealsSummaryLayout, progressIndicator, termsText, toolbar, titleText, validDateText,
          validTitleText);
    }
    // Reached only through a break, with id holding the lookup that returned null; getResourceName
    // expands it for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
