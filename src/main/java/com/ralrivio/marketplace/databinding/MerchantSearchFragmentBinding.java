/*
 * Binds the merchant search layout, which has a RelativeLayout root, to typed references. These
 * cover the app bar, the toolbar, a RecyclerView, an EmptyView, a circular progress indicator, and
 * a text input field together with its TextInputLayout. The inflate overloads read
 * merchant_search_fragment and pass the root to bind. bind checks seven ids in turn and builds the
 * binding only if all of them resolve. Otherwise it throws with the name of the first one that
 * does not.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.marketplace.widget.EmptyView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import com.ralrivio.marketplace.R;

public final class MerchantSearchFragmentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind, so getRoot gives callers RelativeLayout
   * methods without a further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView concatRecyclerview;

  @NonNull
  public final EmptyView evSearch;

  @NonNull
  public final CircularProgressIndicator loadingView;

  /**
   * The edit text and its TextInputLayout are looked up independently by id. bind does not check
   * that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private MerchantSearchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView concatRecyclerview,
      @NonNull EmptyView evSearch, @NonNull CircularProgressIndicator loadingView,
      @NonNull TextInputEditText searchEditText, @NonNull TextInputLayout searchInputLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.concatRecyclerview = concatRecyclerview;
    this.evSearch = evSearch;
    this.loadingView = loadingView;
    this.searchEditText = searchEditText;
    this.searchInputLayout = searchInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. The caller must attach getRoot to a container before the views become
    // visible.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the method still returns the layout
    // root. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.merchant_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantSearchFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // The seven lookups stop at the first null. If loading_view and toolbar are both absent, the
    // exception names loading_view, because it is checked earlier.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.concat_recyclerview;
      RecyclerView concatRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (concatRecyclerview == null) {
        break missingId;
      }

      id = R.id.ev_search;
      EmptyView evSearch = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (evSearch == null) {
        break missingId;
      }

      id = R.id.loading_view;
      CircularProgressIndicator loadingView = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      TextInputEditText searchEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_input_layout;
      TextInputLayout searchInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found. A root of another
      // class therefore surfaces as ClassCastException only when no child is missing.
      return new MerchantSearchFragmentBinding((RelativeLayout) rootView, appbar,
          concatRecyclerview, evSearch, loadingView, searchEditText, searchInputLayout, toolbar);
    }
    // The id left by the failing lookup is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
