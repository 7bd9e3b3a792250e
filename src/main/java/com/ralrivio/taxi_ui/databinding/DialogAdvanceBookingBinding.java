/*
 * Binds the dialog_advance_booking layout's eight required child views to typed fields. inflate
 * builds the tree and passes its root to bind, which looks up each ID in turn and creates the
 * binding only when all eight are found. A missing ID makes bind throw a NullPointerException
 * naming it, so a returned binding never holds a null view.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogAdvanceBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three Button fields map to btn_cancel, btn_remove and btn_schedule. Each view must be a
   * Button or a subclass of it.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final Button btnSchedule;

  @NonNull
  public final ImageView ivAdvanceBooking;

  /**
   * The three pickers map to np_date, np_hour and np_minute and must be NumberPicker views in the
   * layout.
   */
  @NonNull
  public final NumberPicker npDate;

  @NonNull
  public final NumberPicker npHour;

  @NonNull
  public final NumberPicker npMinute;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: only bind calls it, after every lookup has succeeded.
   */
  private DialogAdvanceBookingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnRemove, @NonNull Button btnSchedule, @NonNull ImageView ivAdvanceBooking,
      @NonNull NumberPicker npDate, @NonNull NumberPicker npHour, @NonNull NumberPicker npMinute,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRemove = btnRemove;
    this.btnSchedule = btnSchedule;
    this.ivAdvanceBooking = ivAdvanceBooking;
    this.npDate = npDate;
    this.npHour = npHour;
    this.npMinute = npMinute;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvanceBookingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvanceBookingBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand, so bind always receives the layout root.
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_advance_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvanceBookingBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null leaves this block with id still set to that ID.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_schedule;
      Button btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.iv_advance_booking;
      ImageView ivAdvanceBooking = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvanceBooking == null) {
        break missingId;
      }

      // A view of another class under np_date throws ClassCastException at this assignment instead
      // of breaking out.
      id = R.id.np_date;
      NumberPicker npDate = ViewBindings.findChildViewById(rootView, id);
      if (npDate == null) {
        break missingId;
      }

      id = R.id.np_hour;
      NumberPicker npHour = ViewBindings.findChildViewById(rootView, id);
      if (npHour == null) {
        break missingId;
      }

      id = R.id.np_minute;
      NumberPicker npMinute = ViewBindings.findChildViewById(rootView, id);
      if (npMinute == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout, or this cast throws.
      return new DialogAdvanceBookingBinding((RelativeLayout) rootView, btnCancel, btnRemove,
          btnSchedule, ivAdvanceBooking, npDate, npHour, npMinute, tvTitle);
    }
    // The message is "Missing required view with ID: " followed by the resource name. For example,
    // if only tv_title were absent, the name would end in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
