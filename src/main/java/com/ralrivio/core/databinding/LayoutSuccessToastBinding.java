/*
 * A view binding for the success toast layout, with three child views: the close button, the card
 * and the message text. inflate builds the views from the layout resource and hands the root to
 * bind. bind finds each child by ID and wraps them with the root FrameLayout. A layout lacking any
 * of them throws NullPointerException naming the missing ID.
 */
package com.ralrivio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.core.R;

/** Binding for layout_success_toast: the success toast card with its message and a close button. */
public final class LayoutSuccessToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView successToastCardView;

  @NonNull
  public final TextView toastContent;

  private LayoutSuccessToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose, @NonNull CardView successToastCardView, @NonNull TextView toastContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.successToastCardView = successToastCardView;
    this.toastContent = toastContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuccessToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuccessToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here sets only the layout parameters of the inflated root. Attaching happens in
    // the next step, so bind always receives the root itself. A true attachToParent with a null
    // parent fails at that step.
    View root = inflater.inflate(R.layout.layout_success_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuccessToastBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order and stop at the first missing view, leaving its ID in id for
    // the message below.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.successToastCardView;
      CardView successToastCardView = ViewBindings.findChildViewById(rootView, id);
      if (successToastCardView == null) {
        break missingId;
      }

      id = R.id.toastContent;
      TextView toastContent = ViewBindings.findChildViewById(rootView, id);
      if (toastContent == null) {
        break missingId;
      }

      return new LayoutSuccessToastBinding((FrameLayout) rootView, btnClose, successToastCardView, toastContent);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
