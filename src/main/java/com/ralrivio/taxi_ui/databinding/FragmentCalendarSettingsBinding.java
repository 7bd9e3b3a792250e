/*
 * Binds the two views of the fragment_calendar_settings layout, an ImageView and a Switch, to
 * final fields under a LinearLayout root. Inflating hands the root to bind, which looks up both
 * views by id and throws naming the first one absent, so a constructed binding holds both.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class FragmentCalendarSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Switch calendarSwitch;

  private FragmentCalendarSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Switch swCalendar) {
    this.rootView = rootView;
    // The ImageView with id btnBack is stored as backImage, and swCalendar is stored as
    // calendarSwitch.
    this.backImage = btnBack;
    this.calendarSwitch = swCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root itself; attaching is done next
    // with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.swCalendar;
      Switch swCalendar = ViewBindings.findChildViewById(rootView, id);
      if (swCalendar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type fails here with
      // ClassCastException.
      return new FragmentCalendarSettingsBinding((LinearLayout) rootView, btnBack, swCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
