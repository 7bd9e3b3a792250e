/*
 * Gives typed access to the views of bottom_sheet_day_and_time_picker_reskin. In this layout, time
 * is chosen with separate hour, minute and period pickers beside a day picker and a picker named
 * dotPicker, along with a not-available TextView, a title, a description and two buttons. inflate
 * creates the layout and passes its root to bind, which looks up twelve child views by ID in a
 * fixed order and throws naming the first one it cannot find. Every picker field is
 * com.shawnlin.numberpicker.NumberPicker, not the platform NumberPicker used by the non-reskin
 * bindings.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.shawnlin.numberpicker.NumberPicker;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetDayAndTimePickerReskinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Bound from ID clPickers but cast to FrameLayout here, while BottomSheetDayAndTimePickerBinding
   * casts that ID to ConstraintLayout. Changing the container type in either layout breaks the
   * matching cast.
   */
  @NonNull
  public final FrameLayout pickersLayout;

  @NonNull
  public final NumberPicker dayPicker;

  @NonNull
  public final NumberPicker dotPicker;

  @NonNull
  public final NumberPicker hourPicker;

  @NonNull
  public final NumberPicker minutePicker;

  /**
   * Bound from ID notAvailableTxt, not notAvailableText.
   */
  @NonNull
  public final TextView notAvailableText;

  @NonNull
  public final NumberPicker periodPicker;

  /**
   * Bound from ID picker. This is a separate view from pickersLayout, which comes from clPickers.
   */
  @NonNull
  public final LinearLayout pickerLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private BottomSheetDayAndTimePickerReskinBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull Button confirmButton,
      @NonNull FrameLayout pickersLayout, @NonNull NumberPicker dayPicker,
      @NonNull NumberPicker dotPicker, @NonNull NumberPicker hourPicker,
      @NonNull NumberPicker minutePicker, @NonNull TextView notAvailableText,
      @NonNull NumberPicker periodPicker, @NonNull LinearLayout pickerLayout,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.pickersLayout = pickersLayout;
    this.dayPicker = dayPicker;
    this.dotPicker = dotPicker;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.notAvailableText = notAvailableText;
    this.periodPicker = periodPicker;
    this.pickerLayout = pickerLayout;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDayAndTimePickerReskinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDayAndTimePickerReskinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns this layout's root. When attachToParent is true the
    // root is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_day_and_time_picker_reskin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDayAndTimePickerReskinBinding bind(@NonNull View rootView) {
    // Always holds the ID of the latest lookup, which is what the error message reports.
    int id;
    missingId: {
      // Lookups run from btnCancel down to tvTitle. The first failure skips the rest and jumps
      // past the return to the throw.
      id = R.id.btnCancel;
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
      FrameLayout pickersLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickersLayout == null) {
        break missingId;
      }

      id = R.id.dayPicker;
      // The cast targets the library NumberPicker, so a platform NumberPicker with this ID in the
      // layout throws ClassCastException rather than the missing-ID error.
      NumberPicker dayPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.dotPicker;
      NumberPicker dotPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (dotPicker == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      NumberPicker hourPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      NumberPicker minutePicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.notAvailableTxt;
      TextView notAvailableText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notAvailableText == null) {
        break missingId;
      }

      id = R.id.periodPicker;
      NumberPicker periodPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (periodPicker == null) {
        break missingId;
      }

      id = R.id.picker;
      LinearLayout pickerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetDayAndTimePickerReskinBinding((RelativeLayout) rootView, cancelButton,
          confirmButton, pickersLayout, dayPicker, dotPicker, hourPicker, minutePicker,
          notAvailableText, periodPicker, pickerLayout, description, title);
    }
    // Example: if every lookup before periodPicker passes and periodPicker is missing, id is
    // R.id.periodPicker. picker and the two text views are never searched, and the message names
    // id/periodPicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
