/*
 * Binds the single TextView tvNote inside the item_note layout, whose root is a RelativeLayout,
 * and exposes it alongside that root.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNote;

  private ItemNoteBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params. Attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteBinding bind(@NonNull View rootView) {

    // With only one required view there is no labeled block: a failed lookup throws at once, with
    // a message ending in id/tv_note.
    int id = R.id.tv_note;
    TextView tvNote = ViewBindings.findChildViewById(rootView, id);
    if (tvNote == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires rootView to be a RelativeLayout; any other root type throws
    // ClassCastException here.
    return new ItemNoteBinding((RelativeLayout) rootView, tvNote);
  }
}
