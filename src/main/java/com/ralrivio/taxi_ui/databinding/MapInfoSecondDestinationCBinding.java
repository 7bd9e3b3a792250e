/*
 * Binds the map_info_second_destination_c layout, keeping its RelativeLayout root, an address
 * RelativeLayout, two TextViews and a marker ImageView in final fields. Each inflate path ends in
 * bind, which checks the four children by id one after another and constructs the holder only when
 * every one is present. A missing child stops the checks at that point and its resource name goes
 * into a NullPointerException. Callers use the fields directly afterwards and get the whole tree
 * from getRoot.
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

public final class MapInfoSecondDestinationCBinding implements ViewBinding {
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
   * Private; bind is the only caller, so all fields are non-null by construction.
   */
  private MapInfoSecondDestinationCBinding(@NonNull RelativeLayout rootView,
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
  public static MapInfoSecondDestinationCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoSecondDestinationCBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater only borrows the parent's layout parameters; attaching is
    // left to the flag below, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.map_info_second_destination_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoSecondDestinationCBinding bind(@NonNull View rootView) {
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

      // The id tv_c feeds the secondaryText field.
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

      // Assumes the layout root is a RelativeLayout; another root type throws ClassCastException.
      return new MapInfoSecondDestinationCBinding((RelativeLayout) rootView, addressLayout,
          addressText, secondaryText, markerImage);
    }
    // For a missing v_marker, id holds R.id.v_marker, giving a message ending in id/v_marker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
