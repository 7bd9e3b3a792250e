/*
 * Binds the map_info_second_destination_a layout: its RelativeLayout root plus an address
 * RelativeLayout, two TextViews and a marker ImageView, each kept in a final field. Both inflate
 * overloads end in bind, which looks the four children up by id in a fixed order and builds the
 * holder only when all of them are present. The first missing view ends the search, so a layout
 * lacking both tv_c and v_marker reports only tv_c. Callers then read the fields directly instead
 * of searching the tree again.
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

public final class MapInfoSecondDestinationABinding implements ViewBinding {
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
   * Private, so every instance comes from bind with all four children already found.
   */
  private MapInfoSecondDestinationABinding(@NonNull RelativeLayout rootView,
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
  public static MapInfoSecondDestinationABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoSecondDestinationABinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's layout parameters while
    // attachToParent decides on attaching; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.map_info_second_destination_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoSecondDestinationABinding bind(@NonNull View rootView) {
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

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new MapInfoSecondDestinationABinding((RelativeLayout) rootView, addressLayout,
          addressText, secondaryText, markerImage);
    }
    // If tv_address is absent, id still holds R.id.tv_address, and getResourceName turns it into
    // the package:id/tv_address form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
