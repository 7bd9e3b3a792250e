/*
 * Inflates or wraps the dialog_unsupported_browser_error layout, whose root is a MaterialCardView,
 * and exposes its two text views. inflate delegates to bind. bind resolves each required child and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.ralrivio.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.payment.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogUnsupportedBrowserErrorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  private DialogUnsupportedBrowserErrorBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnsupportedBrowserErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnsupportedBrowserErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached through addView when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unsupported_browser_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogUnsupportedBrowserErrorBinding.bind(root);
  }

  @NonNull
  public static DialogUnsupportedBrowserErrorBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // error_text_view is checked before text_view. Reaching the code after this block means a
    // break fired, and id then names the missing view. The cast below fails unless the root is a
    // MaterialCardView.
    missingId: {
      id = R.id.error_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // text_view feeds secondTextView and error_text_view feeds firstTextView, so swapping these
      // ids in the layout swaps the fields.
      id = R.id.text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      return new DialogUnsupportedBrowserErrorBinding((MaterialCardView) rootView, firstTextView,
          secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
