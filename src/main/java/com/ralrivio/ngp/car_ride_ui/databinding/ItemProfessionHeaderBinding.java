/*
 * Binds the item_profession_header layout: a LinearLayout root containing a header text view and a
 * nested RecyclerView for profession rows. Both inflate overloads end in bind, which checks the
 * RecyclerView first and the header second. When both are absent, the error names the
 * RecyclerView. Nothing here sets an adapter or layout manager on rvProfession; the reference is
 * handed out as found in the layout.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class ItemProfessionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvProfession;

  @NonNull
  public final TextView tvHeader;

  private ItemProfessionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvProfession, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.rvProfession = rvProfession;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfessionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form yields a detached view that the caller must add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfessionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.item_profession_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfessionHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.rvProfession;
      RecyclerView rvProfession = ViewBindings.findChildViewById(rootView, id);
      if (rvProfession == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemProfessionHeaderBinding((LinearLayout) rootView, rvProfession, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
