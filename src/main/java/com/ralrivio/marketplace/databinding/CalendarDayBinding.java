/*
 * Wraps the calendar_day layout, whose root is itself a TextView, so bind does no ID lookup: it
 * checks for null, casts, and stores the same object as both the root and dayText.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dayText;

  private CalendarDayBinding(@NonNull TextView rootView, @NonNull TextView dayText) {
    this.rootView = rootView;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    // Checked by hand because @NonNull is not enforced at runtime. Casting null would otherwise
    // succeed and build an instance holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dayText and getRoot() are one view, so changes made through either show on the other.
    TextView calendarDayText = (TextView) rootView;

    return new CalendarDayBinding((TextView) rootView, calendarDayText);
  }
}
