/*
 * Binds the layout_nta_enhance_bottomsheet layout, whose single required child is an
 * NgpSelectMeterRideView, to a typed field. inflate hands the new root to bind, which looks up
 * that child and builds the binding only if it exists; otherwise it throws an exception that names
 * the missing id's resource.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;
import com.ralrivio.ngp.car_ride_ui.booking.search.selectmeterride.NgpSelectMeterRideView;

public final class LayoutNtaEnhanceBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NgpSelectMeterRideView meterRideView;

  private LayoutNtaEnhanceBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull NgpSelectMeterRideView meterRideView) {
    this.rootView = rootView;
    this.meterRideView = meterRideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNtaEnhanceBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNtaEnhanceBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and passed to bind. Any
    // attaching happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_nta_enhance_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNtaEnhanceBottomsheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // With only one lookup, a break always means meterRideView is missing, so the message names
    // that id. The constructor call also requires the root to be a LinearLayout.
    missingId: {
      id = R.id.meterRideView;
      NgpSelectMeterRideView meterRideView = ViewBindings.findChildViewById(rootView, id);
      if (meterRideView == null) {
        break missingId;
      }

      return new LayoutNtaEnhanceBottomsheetBinding((LinearLayout) rootView, meterRideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
