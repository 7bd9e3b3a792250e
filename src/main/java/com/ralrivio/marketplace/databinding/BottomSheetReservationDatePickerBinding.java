/*
 * Gives typed access to the reservation date bottom sheet: a CalendarView from the kizitonwose
 * calendar library, a close ImageView, a TextView, and an included legend exposed as its own
 * CalendarDayLegendBinding. bind finds each view by ID in order, wraps the legend's root in a
 * nested binding, and throws naming the first ID that is missing.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kizitonwose.calendarview.CalendarView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetReservationDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView closeButton;

  /**
   * A nested binding rather than a view. Reach the legend's LinearLayout through
   * legendLayout.getRoot().
   */
  @NonNull
  public final CalendarDayLegendBinding legendLayout;

  @NonNull
  public final TextView selectDateText;

  private BottomSheetReservationDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView closeButton,
      @NonNull CalendarDayLegendBinding legendLayout, @NonNull TextView selectDateText) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.closeButton = closeButton;
    this.legendLayout = legendLayout;
    this.selectDateText = selectDateText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReservationDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReservationDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_reservation_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReservationDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      // Fetched as a plain View because the nested binding on the next line does the typing. The
      // null check keeps the missing-ID message, since the nested bind would only report rootView.
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // The nested bind casts to LinearLayout, so a legend root of another type throws
      // ClassCastException here, before selectDate is searched.
      CalendarDayLegendBinding binding_legendLayout = CalendarDayLegendBinding.bind(legendLayout);

      // The layout ID is selectDate, while the field is selectDateText.
      id = R.id.selectDate;
      TextView selectDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectDateText == null) {
        break missingId;
      }

      return new BottomSheetReservationDatePickerBinding((LinearLayout) rootView, calendarView,
          closeButton, binding_legendLayout, selectDateText);
    }
    // Example: with no legendLayout view, the message names id/legendLayout and selectDate is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
