/*
 * Binds a FrameLayout-rooted layout that exposes no child views, so the binding holds only its
 * root. inflate builds the tree from its layout, and bind wraps the root after a null check.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.ralrivio.marketplace.R;

public final class ShowcaseSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShowcaseSearchFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.showcase_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseSearchFragmentBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-ID path. A null root is rejected with the
    // parameter name, and a root that is not a FrameLayout fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShowcaseSearchFragmentBinding((FrameLayout) rootView);
  }
}
