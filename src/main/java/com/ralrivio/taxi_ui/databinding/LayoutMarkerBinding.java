/*
 * Wraps a FrameLayout layout that has no child fields, so the holder only returns the inflated
 * root through getRoot.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;

public final class LayoutMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutMarkerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so that bind receives the FrameLayout, then adds it to the parent only on
    // request.
    View root = inflater.inflate(R.layout.layout_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkerBinding bind(@NonNull View rootView) {
    // Having no children to look up, bind checks only for a null root. A non-null root that is not
    // a FrameLayout then fails the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMarkerBinding((FrameLayout) rootView);
  }
}
