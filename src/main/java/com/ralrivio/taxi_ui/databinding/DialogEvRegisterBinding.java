/*
 * Holds the RelativeLayout root of the dialog_ev_register layout and its two Button children. bind
 * checks dialogNo first and then dialogYes, and creates the binding only when both are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogEvRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogNo;

  @NonNull
  public final Button dialogYes;

  private DialogEvRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button dialogNo,
      @NonNull Button dialogYes) {
    this.rootView = rootView;
    this.dialogNo = dialogNo;
    this.dialogYes = dialogYes;
  }

  @NonNull
  public static DialogEvRegisterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialogNo;
      Button dialogNo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogNo == null) {
        break missingId;
      }

      id = R.id.dialogYes;
      Button dialogYes = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogYes == null) {
        break missingId;
      }

      // The root is only cast, not looked up by id, so a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new DialogEvRegisterBinding((RelativeLayout) rootView, dialogNo, dialogYes);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvRegisterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ev_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
