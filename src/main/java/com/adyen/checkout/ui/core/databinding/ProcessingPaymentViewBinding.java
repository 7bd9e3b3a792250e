/*
 * Gives typed access to a progress bar and a message view that are inflated straight into a
 * caller's container. Unlike the other holders here, inflate takes a required parent and the
 * parent itself becomes the root. bind then searches the parent's children for both views and
 * throws with the resource name of the first one missing.
 */
package com.adyen.checkout.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProcessingPaymentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView message;

  private ProcessingPaymentViewBinding(@NonNull final View rootView,
      @NonNull final ProgressBar progressBar, @NonNull final TextView message) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessingPaymentViewBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // A null parent is rejected before inflating because the layout is added to it and it then
    // serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches the layout's views to parent, so
    // parent, not a new view, is passed to bind.
    inflater.inflate(com.adyen.checkout.ui.core.R.layout.processing_payment_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProcessingPaymentViewBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = com.adyen.checkout.ui.core.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.adyen.checkout.ui.core.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ProcessingPaymentViewBinding(rootView, progressBar, message);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
