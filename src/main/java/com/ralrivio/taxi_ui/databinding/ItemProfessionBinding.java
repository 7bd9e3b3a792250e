/*
 * Binds the item_profession layout, a ConstraintLayout root holding one TextView,
 * tvProfessionName. inflate builds the tree, and bind checks for the text view before the private
 * constructor stores both references.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since parent.addView is called directly
   * when attaching.
   */
  @NonNull
  public static ItemProfessionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfessionBinding bind(@NonNull View rootView) {

    // One lookup only, so the failure path is inline and no labeled block is needed. If
    // tv_profession_name is not below rootView, the NullPointerException message ends in
    // id/tv_profession_name.
    int id = R.id.tv_profession_name;
    TextView tvProfessionName = ViewBindings.findChildViewById(rootView, id);
    if (tvProfessionName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItemProfessionBinding((ConstraintLayout) rootView, tvProfessionName);
  }
}
