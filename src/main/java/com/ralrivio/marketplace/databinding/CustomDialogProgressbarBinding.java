/*
 * Wraps the custom_dialog_progressbar layout by its RelativeLayout root alone. There are no child
 * fields, so code reaches inner views only through getRoot. bind does no ID lookup, only a null
 * check and a cast.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;

public final class CustomDialogProgressbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CustomDialogProgressbarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.custom_dialog_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogProgressbarBinding bind(@NonNull View rootView) {
    // Throws on a null root with the message rootView. A root that is not a RelativeLayout throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomDialogProgressbarBinding((RelativeLayout) rootView);
  }
}
