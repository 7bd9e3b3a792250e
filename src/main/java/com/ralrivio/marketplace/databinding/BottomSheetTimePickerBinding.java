/*
 * Gives typed access to the bottom_sheet_time_picker views: platform NumberPickers for hour,
 * minute and AM/PM, a TextView named separator, a Guideline, the pickers container, a title, a
 * description, and the cancel and confirm buttons. inflate builds the layout and hands the root to
 * bind. bind looks up ten child views by ID in a fixed order, returns an instance only when all of
 * them exist, and otherwise throws with the name of the first ID it could not find.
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
import androidx.constraintlayout.widget.Guideline;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetTimePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker amPmPicker;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout pickersLayout;

  /**
   * Guideline is a ConstraintLayout positioning helper, yet bind requires it like any other view.
   * Removing it from the layout makes bind throw even if no code reads this field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NumberPicker hourPicker;

  /**
   * Bound from ID minutesPicker, while the reskin binding's minute picker uses ID minutePicker.
   * Keep each layout's ID exactly as its own bind expects.
   */
  @NonNull
  public final NumberPicker minutePicker;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private BottomSheetTimePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull NumberPicker amPmPicker, @NonNull AppCompatButton cancelButton,
      @NonNull Button confirmButton, @NonNull ConstraintLayout pickersLayout,
      @NonNull Guideline guideline, @NonNull NumberPicker hourPicker,
      @NonNull NumberPicker minutePicker, @NonNull TextView separator,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.amPmPicker = amPmPicker;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.pickersLayout = pickersLayout;
    this.guideline = guideline;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.separator = separator;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own root. With attachToParent true the root is added
    // to parent next, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTimePickerBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the throw below can name the view that stopped the pass.
    int id;
    missingId: {
      // amPmPicker is searched first, so it is the one reported when it and any later view are
      // both missing.
      id = R.id.amPmPicker;
      NumberPicker amPmPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (amPmPicker == null) {
        break missingId;
      }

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
      ConstraintLayout pickersLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickersLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guideline extends View, so findChildViewById can return it. A null result here means the
      // layout has no view with this ID.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      NumberPicker hourPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minutesPicker;
      NumberPicker minutePicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      return new BottomSheetTimePickerBinding((RelativeLayout) rootView, amPmPicker, cancelButton,
          confirmButton, pickersLayout, guideline, hourPicker, minutePicker, separator, description,
          title);
    }
    // Example: if only guideline is absent, the first four lookups pass, id is R.id.guideline, and
    // the message ends with id/guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
