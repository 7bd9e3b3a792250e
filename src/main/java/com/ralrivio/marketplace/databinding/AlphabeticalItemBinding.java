/*
 * Gives typed access to a layout whose root is a single TextView: both inflate overloads build the
 * alphabetical_item layout and pass its root to bind, which casts it and wraps it.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;

public final class AlphabeticalItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AlphabeticalItemBinding(@NonNull final TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlphabeticalItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlphabeticalItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the TextView itself rather
    // than the parent; parent is still passed so the root gets layout params from it.
    final View root = inflater.inflate(R.layout.alphabetical_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlphabeticalItemBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlphabeticalItemBinding((TextView) rootView);
  }
}
