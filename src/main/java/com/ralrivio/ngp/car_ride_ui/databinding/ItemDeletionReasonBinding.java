/*
 * Wraps the item_deletion_reason layout, whose whole content is a single MaterialRadioButton used
 * as the root. There are no child views to find, so bind only checks the view and casts it.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.ngp.car_ride_ui.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBinding;

public final class ItemDeletionReasonBinding implements ViewBinding {
  @NonNull
  private final MaterialRadioButton rootView;

  private ItemDeletionReasonBinding(@NonNull MaterialRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeletionReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeletionReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deletion_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Passes the root straight to bind, which performs no id lookups for this layout.
    return bind(root);
  }

  @NonNull
  public static ItemDeletionReasonBinding bind(@NonNull View rootView) {
    // No lookup here ever touches rootView, and casting null succeeds. Without this check, a null
    // root would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The given view must itself be a MaterialRadioButton; any other class throws
    // ClassCastException.
    return new ItemDeletionReasonBinding((MaterialRadioButton) rootView);
  }
}
