/*
 * Gives typed access to the bottom_sheet_date_picker layout: a RelativeLayout root holding cancel
 * and confirm buttons, a SingleDateAndTimePicker widget and two TextViews. The inflate overloads
 * create the layout and pass its root to bind, which finds each child by ID in order and throws
 * naming the first missing one; only when all five are found does the private constructor store
 * them.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetDatePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnCancel is typed as AppCompatButton but btnConfirm as a plain Button, so the two lookups in
   * bind cast to different classes.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * The picker comes from the third-party singledateandtimepicker library; this class only finds
   * and holds it and sets no date or listener.
   */
  @NonNull
  public final SingleDateAndTimePicker picker;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetDatePickerBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatButton btnCancel, @NonNull final Button btnConfirm,
      @NonNull final SingleDateAndTimePicker picker, @NonNull final TextView tvDescription,
      @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.picker = picker;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDatePickerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDatePickerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; addView below attaches
    // it when requested.
    final View root = inflater.inflate(R.layout.bottom_sheet_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDatePickerBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.picker;
      // The cast requires SingleDateAndTimePicker or a subclass at this ID; a different view type
      // throws ClassCastException, not the missing-view error.
      SingleDateAndTimePicker picker = (SingleDateAndTimePicker) ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetDatePickerBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          picker, tvDescription, tvTitle);
    }
    // Example: without tv_description, id is R.id.tv_description, the tv_title lookup never runs,
    // and the message names tv_description.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
