/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes only that root, with no child
 * lookups.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralrivio.ngp.car_ride_ui.R;

public final class NgpLayoutProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private NgpLayoutProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgpLayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgpLayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ngp_layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NgpLayoutProgressBinding bind(@NonNull View rootView) {
    // bind does no id lookups, so its only check is this explicit null test, which throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because of this cast, a root of any type other than FrameLayout throws ClassCastException.
    return new NgpLayoutProgressBinding((FrameLayout) rootView);
  }
}
