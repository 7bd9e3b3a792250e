/*
 * Binds the deal_detail_fragment layout, a CoordinatorLayout root with a Button for the promo code
 * and a MaterialToolbar. inflate builds the tree and passes its root to bind. bind finds
 * promoCodeButton and then toolbar by ID, throws naming the first one missing, and casts the root
 * only when both were found.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DealDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button promoCodeButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private DealDetailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button promoCodeButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.promoCodeButton = promoCodeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CoordinatorLayout itself is returned. parent is only used for
    // layout params until the optional addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.deal_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.promoCodeButton;
      Button promoCodeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (promoCodeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // MaterialToolbar subclasses the androidx Toolbar, so a plain Toolbar with this ID passes
      // the null check but fails the cast with ClassCastException.
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DealDetailFragmentBinding((CoordinatorLayout) rootView, promoCodeButton, toolbar);
    }
    // Example: a layout lacking toolbar yields a message ending with id/toolbar, because id still
    // holds R.id.toolbar from the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
