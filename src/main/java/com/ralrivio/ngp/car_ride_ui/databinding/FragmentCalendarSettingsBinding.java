/*
 * Binds the fragment_calendar_settings layout, whose root must be a LinearLayout, to typed
 * references for its ImageView and Switch. Either inflate overload ends in bind, which looks up
 * both IDs and builds an instance only when both exist; otherwise it throws NullPointerException
 * carrying the name of the absent resource.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCalendarSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Switch swCalendar;

  private FragmentCalendarSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Switch swCalendar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.swCalendar = swCalendar;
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

  /**
   * Inflates with attachToRoot false and adds the root itself, so attachToParent true needs a
   * non-null parent or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentCalendarSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Reached only if btnBack resolved; if swCalendar is absent, id now holds R.id.swCalendar
      // and the message names it.
      id = R.id.swCalendar;
      Switch swCalendar = ViewBindings.findChildViewById(rootView, id);
      if (swCalendar == null) {
        break missingId;
      }

      return new FragmentCalendarSettingsBinding((LinearLayout) rootView, btnBack, swCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
