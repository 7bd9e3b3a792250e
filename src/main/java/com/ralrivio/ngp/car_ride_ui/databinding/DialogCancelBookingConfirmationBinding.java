/*
 * Holds typed references to the root RelativeLayout of one dialog layout and to five of its child
 * views. Both inflate overloads create the view tree and hand it to bind, which resolves every
 * child once, and the resulting fields never change. If any required child is absent, bind throws
 * a NullPointerException naming that id instead of returning a partial binding.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivio.core.common.view.slidetoconfirm.SlideToConfirm;
import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCancelBookingConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivDriverFound;

  @NonNull
  public final RelativeLayout llDialog;

  @NonNull
  public final SlideToConfirm stavCancel;

  @NonNull
  public final TextView tvTitle;

  private DialogCancelBookingConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnClose, @NonNull ImageView ivDriverFound, @NonNull RelativeLayout llDialog,
      @NonNull SlideToConfirm stavCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivDriverFound = ivDriverFound;
    this.llDialog = llDialog;
    this.stavCancel = stavCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's XML layout_ attributes are not turned into layout params and
   * the root is not attached anywhere.
   */
  @NonNull
  public static DialogCancelBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build the root's layout params, but attaching is
    // done separately below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_cancel_booking_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelBookingConfirmationBinding bind(@NonNull View rootView) {
    // Looks up each required child view in order and stops at the first one missing.
    int id;
    // id is reassigned before each lookup, so after a break it holds the failing id: with btnClose
    // found but ivDriverFound absent, the message names R.id.ivDriverFound.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivDriverFound;
      ImageView ivDriverFound = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverFound == null) {
        break missingId;
      }

      id = R.id.llDialog;
      RelativeLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.stavCancel;
      SlideToConfirm stavCancel = ViewBindings.findChildViewById(rootView, id);
      if (stavCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; any other root type throws
      // ClassCastException after all five lookups succeed.
      return new DialogCancelBookingConfirmationBinding((RelativeLayout) rootView, btnClose,
          ivDriverFound, llDialog, stavCancel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
