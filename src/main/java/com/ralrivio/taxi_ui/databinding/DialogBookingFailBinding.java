/*
 * Binds the dialog_booking_fail layout, rooted in a ConstraintLayout, to four typed fields: one
 * button, one image and two text views. Either inflate overload inflates the layout and passes the
 * root to bind. bind checks each child in turn and constructs the binding only when all four
 * resolve, otherwise it throws a NullPointerException naming the first absent id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogBookingFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBookWithoutPromo;

  @NonNull
  public final ImageView ivBookingFail;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogBookingFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBookWithoutPromo, @NonNull ImageView ivBookingFail,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBookWithoutPromo = btnBookWithoutPromo;
    this.ivBookingFail = ivBookingFail;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingFailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching happens separately below, so
    // the value passed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.dialog_booking_fail, parent, false);
    // Needs a non-null parent when true; with the one-argument overload this branch is never
    // taken.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingFailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Example: a layout missing only tv_message resolves btn_book_without_promo and
    // iv_booking_fail, then sets id to R.id.tv_message, breaks, and the message ends with
    // id/tv_message; tv_title is never looked up.
    missingId: {
      id = R.id.btn_book_without_promo;
      Button btnBookWithoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnBookWithoutPromo == null) {
        break missingId;
      }

      id = R.id.iv_booking_fail;
      ImageView ivBookingFail = ViewBindings.findChildViewById(rootView, id);
      if (ivBookingFail == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // lookup has already succeeded.
      return new DialogBookingFailBinding((ConstraintLayout) rootView, btnBookWithoutPromo,
          ivBookingFail, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
