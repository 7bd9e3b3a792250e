/*
 * Wraps the fragment_marketplace layout and exposes only its ConstraintLayout root, since no child
 * views are bound. inflate builds the layout and passes its root to bind, which checks the root
 * for null and casts it.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;

public final class FragmentMarketplaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  private FragmentMarketplaceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  @NonNull
  public static FragmentMarketplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static FragmentMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_marketplace, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static FragmentMarketplaceBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only thing stopping a null root from being
    // stored and later returned by getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new FragmentMarketplaceBinding((ConstraintLayout) rootView);
  }
}
