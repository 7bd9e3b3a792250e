/*
 * Binds the children of the dialog_advance_booking_confirmed layout to typed final fields, so
 * callers reach the close button, the details text, two frames, an image and two text views
 * without their own lookups. Both inflate overloads inflate that layout and pass its root to bind.
 * bind resolves every child id before it calls the private constructor, so an instance exists only
 * when all eight children were found. A missing child ends bind with a NullPointerException that
 * names the view's resource.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogAdvanceBookingConfirmedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * Typed as TextView rather than Button, so the layout element with this id must be a TextView or
   * a subclass of it for bind's cast to succeed.
   */
  @NonNull
  public final TextView btnViewMoreDetails;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final ImageView ivDriverFound;

  @NonNull
  public final RelativeLayout llDialog;

  @NonNull
  public final TextView tvAdvanceBookingDateTime;

  @NonNull
  public final TextView tvTitle;

  private DialogAdvanceBookingConfirmedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnClose, @NonNull TextView btnViewMoreDetails,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flMap, @NonNull ImageView ivDriverFound,
      @NonNull RelativeLayout llDialog, @NonNull TextView tvAdvanceBookingDateTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnViewMoreDetails = btnViewMoreDetails;
    this.flContent = flContent;
    this.flMap = flMap;
    this.ivDriverFound = ivDriverFound;
    this.llDialog = llDialog;
    this.tvAdvanceBookingDateTime = tvAdvanceBookingDateTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvanceBookingConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvanceBookingConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params for the
    // root. The manual addView below then keeps the result the layout root, not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_advance_booking_confirmed, parent, false);
    // A true flag needs a non-null parent, or addView throws; the one-argument overload passes
    // false and never reaches this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvanceBookingConfirmedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_close;
      // findChildViewById searches below the root but not the root itself. Its result is cast to
      // Button on assignment, so a view with this id but another class throws ClassCastException
      // before the null check.
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_view_more_details;
      TextView btnViewMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMoreDetails == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_map;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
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

      id = R.id.tv_advance_booking_date_time;
      TextView tvAdvanceBookingDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceBookingDateTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws even when every child was
      // found.
      return new DialogAdvanceBookingConfirmedBinding((RelativeLayout) rootView, btnClose,
          btnViewMoreDetails, flContent, flMap, ivDriverFound, llDialog, tvAdvanceBookingDateTime,
          tvTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string ending in, for
    // example, id/fl_map, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
