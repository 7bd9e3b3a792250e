/*
 * Binds the map_info_marker_dot_destination layout, whose RelativeLayout root must contain one
 * ImageView child, into a typed holder. The inflate overloads inflate without attaching,
 * optionally add the view to the parent, then call bind. bind looks up the child by ID and either
 * builds the holder or throws with the name of the missing ID.
 */
package com.ralrivio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.core.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoMarkerDotDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_info_marker_dot_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoMarkerDotDestinationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out with id still set, so the code after it
    // can report which resource ID was absent.
    missingId: {
      id = R.id.vMarker;
      ImageView vMarker = ViewBindings.findChildViewById(rootView, id);
      if (vMarker == null) {
        break missingId;
      }

      return new MapInfoMarkerDotDestinationBinding((RelativeLayout) rootView, vMarker);
    }
    // getResourceName turns the int ID into its full package:type/entry name, such as one ending
    // in id/vMarker, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
