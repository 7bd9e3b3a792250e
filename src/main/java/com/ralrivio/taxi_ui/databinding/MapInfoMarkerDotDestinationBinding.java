/*
 * Binds the map_info_marker_dot_destination layout, whose one required child is the marker image,
 * and keeps the root as a RelativeLayout. Both inflate methods inflate the layout, optionally
 * attach it, and pass the root to bind. bind creates the binding only after it finds the marker.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapInfoMarkerDotDestinationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vMarker;

  private MapInfoMarkerDotDestinationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vMarker) {
    this.rootView = rootView;
    this.vMarker = vMarker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoMarkerDotDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoMarkerDotDestinationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_info_marker_dot_destination, parent, false);
    // Attachment happens only here, and a null parent with the flag set throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoMarkerDotDestinationBinding bind(@NonNull View rootView) {
    // The ID is stored first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = R.id.v_marker;
      ImageView vMarker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vMarker == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new MapInfoMarkerDotDestinationBinding((RelativeLayout) rootView, vMarker);
    }
    // Only one ID is looked up, so a failure here always names v_marker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
