/*
 * Binds the map_info_second_destination_f layout: a RelativeLayout root with an address
 * RelativeLayout, two TextViews and a marker ImageView kept in final fields. Each inflate overload
 * creates the view tree and calls bind. bind searches for rl_address, tv_address, tv_c and
 * v_marker in turn and builds the holder only when all are present. If one is absent the search
 * stops there, and its resource name goes into a NullPointerException.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapInfoSecondDestinationFBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView markerImage;

  /**
   * Private; only bind calls it, after every child was found.
   */
  private MapInfoSecondDestinationFBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addressLayout, @NonNull TextView addressText,
      @NonNull TextView secondaryText, @NonNull ImageView markerImage) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressText = addressText;
    this.secondaryText = secondaryText;
    this.markerImage = markerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoSecondDestinationFBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoSecondDestinationFBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below lets a non-null parent provide layout parameters while the
    // flag decides on attaching; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.map_info_second_destination_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoSecondDestinationFBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rl_address;
      RelativeLayout addressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // secondaryText is the view with id tv_c.
      id = R.id.tv_c;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.v_marker;
      ImageView markerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new MapInfoSecondDestinationFBinding((RelativeLayout) rootView, addressLayout,
          addressText, secondaryText, markerImage);
    }
    // With v_marker missing and the other three present, id holds R.id.v_marker, so the message
    // names id/v_marker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
