package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import unnamed.ViewIds;
import unnamed.qx8;
import unnamed.rx8;
import unnamed.FragmentLayouts;

/**
 * Binds a CardView root holding a single CheckBox; bind fails if it is absent.
 */
@SuppressWarnings("unused")
public final class FilterItemBinding implements qx8 {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkbox;

  private FilterItemBinding(@NonNull CardView rootView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; addView below attaches only when asked, and then needs
    // a non-null parent.
    final View root = inflater.inflate(FragmentLayouts.filterItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.checkbox;
      CheckBox checkbox = rx8.a(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a CardView, even when the checkbox was found.
      return new FilterItemBinding((CardView) rootView, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
