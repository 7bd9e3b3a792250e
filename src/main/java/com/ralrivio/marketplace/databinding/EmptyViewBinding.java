/*
 * Holds the description text and icon of the empty_view layout, found below a given root. Here the
 * layout is inflated straight into a required parent and the lookups then run against that parent,
 * so the binding's root is the parent rather than a view of the layout itself.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

@SuppressWarnings("unused")
public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ImageView emptyIcon;

  private EmptyViewBinding(@NonNull View rootView, @NonNull TextView emptyDescription,
      @NonNull ImageView emptyIcon) {
    this.rootView = rootView;
    this.emptyDescription = emptyDescription;
    this.emptyIcon = emptyIcon;
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // Each lookup sets id first; on the first null the block is left and later views are not
    // looked up, so the message names exactly one missing view.
    missingId: {
      id = R.id.emptyDescription;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      return new EmptyViewBinding(rootView, emptyDescription, emptyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why bind is given parent
    // rather than the return value.
    inflater.inflate(R.layout.empty_view, parent);
    return bind(parent);
  }
}
