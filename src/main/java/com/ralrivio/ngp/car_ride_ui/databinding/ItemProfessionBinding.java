/*
 * Wraps the item_profession layout, whose ConstraintLayout root holds a single text view for a
 * profession name. inflate builds the view tree and hands it to bind, which finds the one required
 * child and throws if it is absent. A returned binding therefore always has both references set.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class ItemProfessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvProfessionName;

  private ItemProfessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvProfessionName) {
    this.rootView = rootView;
    this.tvProfessionName = tvProfessionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.item_profession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfessionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.tvProfessionName;
      TextView tvProfessionName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfessionName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after the child lookup succeeds, so a missing child
      // is reported by its ID before any root-type problem can surface.
      return new ItemProfessionBinding((ConstraintLayout) rootView, tvProfessionName);
    }
    // Reached only through the break, with id still set to R.id.tvProfessionName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
