/*
 * Resolves the promo search layout into typed fields: the app bar, back icon, search input and its
 * layout, two promo lists, merchant and title texts, an empty view and a progress indicator. Both
 * inflate overloads inflate fragment_promo_search and hand off to bind. bind looks up twelve
 * children by id in a fixed sequence and casts each to its field type. An id with no matching view
 * stops the sequence with a NullPointerException carrying that id's resource name. Otherwise the
 * root is cast to RelativeLayout and every view passes through the private constructor.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.marketplace.widget.EmptyView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPromoSearchBinding implements ViewBinding {

  private final RelativeLayout rootLayout;

  public final AppBarLayout appBarLayout;

  public final EmptyView emptyView;

  public final ImageView backImage;

  public final CircularProgressIndicator progressIndicator;

  /**
   * Bound to the rvHiddenPromos id. It and publicPromosRecyclerView are separate views, and bind
   * requires both.
   */
  public final RecyclerView hiddenPromosRecyclerView;

  public final RecyclerView publicPromosRecyclerView;

  public final TextInputEditText searchEditText;

  public final TextInputLayout searchInputLayout;

  public final Toolbar toolbar;

  public final TextView merchantNameText;

  public final TextView titleText;

  public final TextView toolbarTitleText;

  private FragmentPromoSearchBinding(
      RelativeLayout rootView,
      AppBarLayout appbarLayout,
      EmptyView empty,
      ImageView ivBack,
      CircularProgressIndicator progress,
      RecyclerView rvHiddenPromos,
      RecyclerView rvPublicPromos,
      TextInputEditText searchEditText,
      TextInputLayout searchInputLayout,
      Toolbar toolbar,
      TextView tvMerchantName,
      TextView tvTitle,
      TextView tvToolbarTitle) {
    rootLayout = rootView;
    appBarLayout = appbarLayout;
    emptyView = empty;
    backImage = ivBack;
    progressIndicator = progress;
    hiddenPromosRecyclerView = rvHiddenPromos;
    publicPromosRecyclerView = rvPublicPromos;
    // These parameters have the same names as their fields, so this. is needed to reach the final
    // fields. Without it the parameters would be assigned to themselves and the fields left unset.
    this.searchEditText = searchEditText;
    this.searchInputLayout = searchInputLayout;
    this.toolbar = toolbar;
    merchantNameText = tvMerchantName;
    titleText = tvTitle;
    toolbarTitleText = tvToolbarTitle;
  }

  public static FragmentPromoSearchBinding bind(View rootView) {
    int id;
    // Twelve lookups share one id variable and one exit, and the first null decides the error. For
    // example, with appbarLayout through rvHiddenPromos present and rvPublicPromos absent, id
    // holds R.id.rvPublicPromos when the break jumps to the throw. searchEditText onward are never
    // looked up.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.empty;
      EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rvHiddenPromos;
      RecyclerView hiddenPromosRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hiddenPromosRecyclerView == null) {
        break missingId;
      }

      id = R.id.rvPublicPromos;
      RecyclerView publicPromosRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (publicPromosRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      // A view found under this id must be a TextInputEditText or a subclass. Otherwise the cast
      // throws ClassCastException rather than reporting the view as missing.
      TextInputEditText searchEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView merchantNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (merchantNameText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView toolbarTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, because several share a type.
      // Swapping the two RecyclerViews, or two of the three TextViews, would still compile but
      // bind fields to the wrong views.
      return new FragmentPromoSearchBinding((RelativeLayout) rootView, appBarLayout, emptyView, backImage, progressIndicator, hiddenPromosRecyclerView, publicPromosRecyclerView, searchEditText, searchInputLayout, toolbar, merchantNameText, titleText, toolbarTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static FragmentPromoSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPromoSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters based on the parent, while
    // inflate still returns the root itself, which bind requires. addView then attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_promo_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
