/*
 * Binds the item_custom_checkbox layout, a CardView root with a CheckBox and a separate label
 * TextView, into typed fields. inflate builds the tree, attaches it on request, and hands the root
 * to bind. bind looks up checkbox, then checkbox_text, and throws a NullPointerException naming
 * the first id not found.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCustomCheckboxBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * The label text sits in its own TextView rather than in the CheckBox, so text and check state
   * are held by two views.
   */
  @NonNull
  public final TextView checkboxText;

  private ItemCustomCheckboxBinding(@NonNull CardView rootView, @NonNull CheckBox checkbox,
      @NonNull TextView checkboxText) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxText = checkboxText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_text;
      TextView checkboxText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkboxText == null) {
        break missingId;
      }

      return new ItemCustomCheckboxBinding((CardView) rootView, checkbox, checkboxText);
    }
    // Only reached by a break, with id set to R.id.checkbox or R.id.checkbox_text, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
