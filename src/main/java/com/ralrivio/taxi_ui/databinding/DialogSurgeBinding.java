/*
 * Binds the three child views of the dialog_surge layout to typed fields. An inflate method builds
 * the tree and passes its root to bind. bind looks up btnOk, llDialog and tvFlatFareChanged in
 * that order and throws on the first one missing. Only after all three are found is the private
 * constructor called.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogSurgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView flatFareChangedText;

  private DialogSurgeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout llDialog, @NonNull TextView tvFlatFareChanged) {
    this.rootView = rootView;
    this.okButton = btnOk;
    this.dialogLayout = llDialog;
    this.flatFareChangedText = tvFlatFareChanged;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSurgeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind always receives the layout's own root.
    // Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_surge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurgeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup. With btnOk found and llDialog absent, the error
    // names llDialog and tvFlatFareChanged is never searched.
    missingId: {
      id = R.id.btnOk;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.llDialog;
      LinearLayout dialogLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.tvFlatFareChanged;
      TextView flatFareChangedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flatFareChangedText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new DialogSurgeBinding((RelativeLayout) rootView, okButton, dialogLayout,
          flatFareChangedText);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
