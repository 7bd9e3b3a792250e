/*
 * Wraps the dialog_deeplink_check layout, whose FrameLayout root has no bound children, so the
 * binding holds only that root. inflate and bind share this single path, and bind needs no
 * lookups.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.ralrivio.taxi_ui.R;

public final class DialogDeeplinkCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogDeeplinkCheckBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeeplinkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeeplinkCheckBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.dialog_deeplink_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeeplinkCheckBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only validation bind does before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new DialogDeeplinkCheckBinding((FrameLayout) rootView);
  }
}
