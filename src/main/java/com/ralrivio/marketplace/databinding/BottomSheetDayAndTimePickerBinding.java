/*
 * Gives typed access to the views of the bottom_sheet_day_and_time_picker layout: two platform
 * NumberPickers for day and time, the rows, labels and text fields around them, three dividers, a
 * title, a description, and cancel and confirm buttons. inflate builds the layout and hands its
 * root to bind, and callers that already hold the root call bind directly. bind looks up sixteen
 * child views by ID in a fixed order and builds the instance only when every one is found;
 * otherwise it throws. All fields are final and set once in the private constructor, so an
 * instance stays tied to one view tree.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetDayAndTimePickerBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout returned by getRoot. bind casts the given root to this type, so a
   * root of another type fails with ClassCastException instead of the missing-ID message.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from ID btnCancel. Several fields here are named differently from their layout IDs, so
   * check bind for the real ID before editing the layout.
   */
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Bound from ID clPickers as a ConstraintLayout. The reskin binding casts the same ID to
   * FrameLayout, so each layout must keep its own container type.
   */
  @NonNull
  public final ConstraintLayout pickersLayout;

  @NonNull
  public final NumberPicker dayPicker;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final RelativeLayout selectDateLayout;

  @NonNull
  public final RelativeLayout selectTimeLayout;

  @NonNull
  public final NumberPicker timePicker;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView selectDateLabel;

  @NonNull
  public final TextView selectTimeLabel;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TextView selectedTime;

  @NonNull
  public final TextView title;

  private BottomSheetDayAndTimePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull Button confirmButton,
      @NonNull ConstraintLayout pickersLayout, @NonNull NumberPicker dayPicker,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull RelativeLayout selectDateLayout, @NonNull RelativeLayout selectTimeLayout,
      @NonNull NumberPicker timePicker, @NonNull TextView description,
      @NonNull TextView selectDateLabel, @NonNull TextView selectTimeLabel,
      @NonNull TextView selectedDate, @NonNull TextView selectedTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.pickersLayout = pickersLayout;
    this.dayPicker = dayPicker;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.selectDateLayout = selectDateLayout;
    this.selectTimeLayout = selectTimeLayout;
    this.timePicker = timePicker;
    this.description = description;
    this.selectDateLabel = selectDateLabel;
    this.selectTimeLabel = selectTimeLabel;
    this.selectedDate = selectedDate;
    this.selectedTime = selectedTime;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDayAndTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDayAndTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would otherwise return parent
    // instead of the new root. parent still supplies layout params, and the root is added by hand
    // below. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_day_and_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDayAndTimePickerBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still names the view that was not found.
    int id;
    // Each missing view breaks out of this labeled block to the throw, and only a full pass
    // reaches the return. The lookup order decides which ID is reported when several are missing.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // ID. A view with the ID but a different type passes the null check and throws
      // ClassCastException at the cast.
      AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.clPickers;
      ConstraintLayout pickersLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickersLayout == null) {
        break missingId;
      }

      id = R.id.dayPicker;
      NumberPicker dayPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.rlSelectDate;
      RelativeLayout selectDateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectDateLayout == null) {
        break missingId;
      }

      id = R.id.rlSelectTime;
      RelativeLayout selectTimeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectTimeLayout == null) {
        break missingId;
      }

      id = R.id.timePicker;
      NumberPicker timePicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvSelectDateLabel;
      TextView selectDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectDateLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectTimeLabel;
      TextView selectTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectedDate;
      TextView selectedDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.tvSelectedTime;
      TextView selectedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetDayAndTimePickerBinding((RelativeLayout) rootView, cancelButton,
          confirmButton, pickersLayout, dayPicker, divider1, divider2, divider3, selectDateLayout,
          selectTimeLayout, timePicker, description, selectDateLabel, selectTimeLabel, selectedDate,
          selectedTime, title);
    }
    // Example: with btnConfirm absent, id still holds R.id.btnConfirm, so the message ends with
    // id/btnConfirm and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
