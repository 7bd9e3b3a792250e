/*
 * Binds the dialog_streethail_book_with_cash layout: a RelativeLayout root, two TextView children
 * and a LinearLayout child. bind resolves btnOk, llDialog and tvMessage in that order and
 * constructs the binding only when all three are present. A missing one raises a
 * NullPointerException naming its id, so callers never get a binding with null fields.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogStreethailBookWithCashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final TextView tvMessage;

  private DialogStreethailBookWithCashBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnOk, @NonNull LinearLayout llDialog, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.llDialog = llDialog;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static DialogStreethailBookWithCashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnOk;
      // Any TextView subclass, such as a Button, satisfies this cast.
      TextView btnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // If llDialog is absent, id is R.id.llDialog at the break, tvMessage is not searched, and
      // the message names llDialog.
      id = R.id.llDialog;
      LinearLayout llDialog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogStreethailBookWithCashBinding((RelativeLayout) rootView, btnOk, llDialog,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreethailBookWithCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreethailBookWithCashBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params but not attached here, so the returned view is the
    // inflated root. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_streethail_book_with_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
