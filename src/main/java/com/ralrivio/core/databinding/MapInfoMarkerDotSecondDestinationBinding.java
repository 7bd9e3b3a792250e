/*
 * Wraps the inflated map_info_marker_dot_second_destination layout, holding its RelativeLayout
 * root and the vMarker image. Both inflate overloads end in bind, and bind is the only caller of
 * the private constructor, so every instance holds a found vMarker.
 */
package com.ralrivio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.core.R;

public final class MapInfoMarkerDotSecondDestinationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vMarker;

  @NonNull
  public static MapInfoMarkerDotSecondDestinationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoMarkerDotSecondDestinationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new layout root rather than parent. Attaching
    // is done by hand below, which needs a non-null parent whenever attachToParent is true.
    View view = inflater.inflate(R.layout.map_info_marker_dot_second_destination, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private MapInfoMarkerDotSecondDestinationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vMarker) {
    this.rootView = rootView;
    this.vMarker = vMarker;
  }

  @NonNull
  public static MapInfoMarkerDotSecondDestinationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.vMarker;
      ImageView vMarker = ViewBindings.findChildViewById(rootView, id);
      if (vMarker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
      return new MapInfoMarkerDotSecondDestinationBinding((RelativeLayout) rootView, vMarker);
    }
    // getResourceName turns the int id into its resource name for the message. The failure is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
