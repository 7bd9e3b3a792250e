/*
 * Binds the item_profession_header layout: a LinearLayout root holding a header TextView and a
 * RecyclerView, rvProfession. The inflate overloads hand the inflated root to bind. bind resolves
 * both views by id and throws NullPointerException naming the first one that is absent, so a
 * returned instance has both fields set.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfessionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching needs a non-null parent, because addView is called on it when attachToParent is
   * true.
   */
  @NonNull
  public static ItemProfessionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root, not parent; that root is the
    // view bind must receive.
    View root = inflater.inflate(R.layout.item_profession_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfessionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first missing view.
    missingId: {
      // rv_profession is checked before tv_header. If both are missing, only rv_profession appears
      // in the message.
      id = R.id.rv_profession;
      RecyclerView rvProfession = ViewBindings.findChildViewById(rootView, id);
      if (rvProfession == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only with both views found; the cast requires a LinearLayout root.
      return new ItemProfessionHeaderBinding((LinearLayout) rootView, rvProfession, tvHeader);
    }
    // The message carries the resource name of whichever id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
