/*
 * Wraps the calendar_month_header layout, whose root is a single TextView exposed both by getRoot
 * and as headerText. bind checks it for null and casts it without any ID lookup, so the root's own
 * ID is never checked.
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

public final class CalendarMonthHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerText;

  private CalendarMonthHeaderBinding(@NonNull TextView rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthHeaderBinding bind(@NonNull View rootView) {
    // Explicit because @NonNull is only an annotation, and a null here would otherwise pass
    // through both casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // headerText is the root itself, not a child, so text set on it is the whole view's content.
    TextView headerText = (TextView) rootView;

    return new CalendarMonthHeaderBinding((TextView) rootView, headerText);
  }
}
