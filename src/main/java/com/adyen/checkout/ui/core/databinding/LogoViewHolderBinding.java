/*
 * Gives typed access to the rounded logo image held in a FrameLayout root. inflate builds the tree
 * and hands it to bind, which finds the logo by ID, casts the root and throws with the ID's
 * resource name when the logo is missing.
 */
package com.adyen.checkout.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.ui.core.internal.ui.view.RoundCornerImageView;

public final class LogoViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView logo;

  private LogoViewHolderBinding(@NonNull final FrameLayout rootView,
      @NonNull final RoundCornerImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoViewHolderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoViewHolderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout params only; the root is added to it below if asked, so
    // attachToParent true needs a non-null parent.
    final View root = inflater.inflate(com.adyen.checkout.ui.core.R.layout.logo_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoViewHolderBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = com.adyen.checkout.ui.core.R.id.logo;
      RoundCornerImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a FrameLayout.
      return new LogoViewHolderBinding((FrameLayout) rootView, logo);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
