/*
 * Gives typed access to a dialog layout rooted in a RelativeLayout and to its two buttons,
 * dialogNo and dialogYes. Inflating and binding both end in bind, which looks both buttons up once
 * and stores them in final fields, or throws a NullPointerException when either is missing.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is only returned,
    // not attached.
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

  @NonNull
  public static DialogEvRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child view in order and stops at the first one missing.
    int id;
    missingId: {
      id = R.id.dialog_no;
      Button dialogNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogNo == null) {
        break missingId;
      }

      id = R.id.dialog_yes;
      Button dialogYes = ViewBindings.findChildViewById(rootView, id);
      if (dialogYes == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout.
      return new DialogEvRegisterBinding((RelativeLayout) rootView, dialogNo, dialogYes);
    }
    // getResourceName turns the failing id into a readable name of the form package:id/dialog_yes,
    // so the exception message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
