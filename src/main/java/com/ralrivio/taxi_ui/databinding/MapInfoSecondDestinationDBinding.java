/*
 * Binds the map_info_second_destination_d layout: a RelativeLayout root plus an address
 * RelativeLayout, two TextViews and a marker ImageView, each in a final field. The inflate
 * overloads create the tree and pass it to bind. bind looks up rl_address, tv_address, tv_c and
 * v_marker in that order and returns a holder only when all four exist. Otherwise it stops at the
 * first missing id and throws a NullPointerException carrying that id's resource name, so later
 * ids are not checked.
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

public final class MapInfoSecondDestinationDBinding implements ViewBinding {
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
   * Private, so instances come only from bind once every child was found.
   */
  private MapInfoSecondDestinationDBinding(@NonNull RelativeLayout rootView,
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
  public static MapInfoSecondDestinationDBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoSecondDestinationDBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under the control of attachToParent, while a non-null parent
    // still supplies layout parameters; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.map_info_second_destination_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoSecondDestinationDBinding bind(@NonNull View rootView) {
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

      // secondaryText takes the view with id tv_c.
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

      // The root is cast to RelativeLayout, so a layout with another root type throws
      // ClassCastException here.
      return new MapInfoSecondDestinationDBinding((RelativeLayout) rootView, addressLayout,
          addressText, secondaryText, markerImage);
    }
    // id holds the failed lookup; with tv_address missing the message names id/tv_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
