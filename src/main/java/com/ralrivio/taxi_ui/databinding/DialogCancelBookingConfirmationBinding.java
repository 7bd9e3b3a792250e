/*
 * Binds the dialog_cancel_booking_confirmation layout to typed fields for a close button, an
 * image, a nested RelativeLayout, a slide-to-confirm control and a title. Both inflate overloads
 * inflate the layout and pass its root to bind. bind resolves the five children in a fixed order
 * and constructs the binding only when all are present. The first absent one is reported by
 * resource name in a NullPointerException, and getRoot returns the RelativeLayout root.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivio.core.common.view.slidetoconfirm.SlideToConfirm;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogCancelBookingConfirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView ivDriverFound;

  @NonNull
  public final RelativeLayout llDialog;

  /**
   * Typed as the SlideToConfirm view from the core module, so the layout element with id
   * stav_cancel must be that class or a subclass for bind's cast to succeed.
   */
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

  @NonNull
  public static DialogCancelBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; when attachToParent is true the root is added by
    // hand below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.dialog_cancel_booking_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelBookingConfirmationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Example: with stav_cancel absent, btn_close, iv_driver_found and ll_dialog resolve, id
    // becomes R.id.stav_cancel, the lookup returns null and the break skips both tv_title and the
    // constructor.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_driver_found;
      ImageView ivDriverFound = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverFound == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      RelativeLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.stav_cancel;
      // The generic result is cast to SlideToConfirm on assignment. A view of another class here
      // throws ClassCastException instead of producing the missing-view message.
      SlideToConfirm stavCancel = ViewBindings.findChildViewById(rootView, id);
      if (stavCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails after all five lookups succeeded.
      return new DialogCancelBookingConfirmationBinding((RelativeLayout) rootView, btnClose,
          ivDriverFound, llDialog, stavCancel, tvTitle);
    }
    // The id left by the break is turned into a package:type/entry name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
