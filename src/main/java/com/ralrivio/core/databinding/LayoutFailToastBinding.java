/*
 * A view binding for the fail toast layout. inflate builds the views from the layout resource, and
 * bind looks up the four child views by ID. The result holds those views in its fields, and its
 * root is the layout's FrameLayout. A caller can inflate a fresh layout or bind a view inflated
 * elsewhere. Either way, a missing child view throws at once instead of leaving a null field.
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

/** Binding for layout_fail_toast: the error toast card with its message, an optional action and a close button. */
public final class LayoutFailToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView failToastCardView;

  @NonNull
  public final TextView toastContent;

  private LayoutFailToastBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAction, @NonNull ImageView btnClose, @NonNull CardView failToastCardView, @NonNull TextView toastContent) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.failToastCardView = failToastCardView;
    this.toastContent = toastContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFailToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFailToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout parameters. The view
    // is added by hand below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fail_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFailToastBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. On a break, the labelled block is left
    // with id naming the first child that was not found.
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.failToastCardView;
      CardView failToastCardView = ViewBindings.findChildViewById(rootView, id);
      if (failToastCardView == null) {
        break missingId;
      }

      id = R.id.toastContent;
      TextView toastContent = ViewBindings.findChildViewById(rootView, id);
      if (toastContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; binding any other root throws
      // ClassCastException.
      return new LayoutFailToastBinding((FrameLayout) rootView, btnAction, btnClose, failToastCardView, toastContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
