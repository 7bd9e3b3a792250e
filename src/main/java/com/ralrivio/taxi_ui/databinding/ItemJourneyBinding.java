/*
 * Binds the item_journey layout, a RelativeLayout root with two text children, to typed fields.
 * inflate creates the layout and forwards the root to bind. bind looks up both children by id and
 * throws, naming the missing id, if either is absent.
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

public final class ItemJourneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvJourneyName;

  /**
   * Private, so every instance comes from bind with both text views confirmed non-null.
   */
  private ItemJourneyBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvEdit,
      @NonNull TextView tvJourneyName) {
    this.rootView = rootView;
    this.tvEdit = tvEdit;
    this.tvJourneyName = tvJourneyName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand when asked, which needs a non-null parent; the binding
   * always wraps the layout root.
   */
  @NonNull
  public static ItemJourneyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJourneyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Leaving this block early means a lookup failed; id then holds the id of the one that failed.
    missingId: {
      id = R.id.tvEdit;
      TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvJourneyName;
      TextView tvJourneyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJourneyName == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a non-RelativeLayout root
      // would throw ClassCastException.
      return new ItemJourneyBinding((RelativeLayout) rootView, tvEdit, tvJourneyName);
    }
    // Only the first missing id is reported. If both are absent, the message names tvEdit, because
    // it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
