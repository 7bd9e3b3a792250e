/*
 * Binds the map_info_window_destination layout: a LinearLayout root with an ImageView, an address
 * RelativeLayout and two TextViews in final fields. The inflate overloads create the tree and hand
 * it to bind. bind checks iv_add first, then rl_address, tv_address and tv_b, and returns a holder
 * only when all four exist. If iv_add is absent nothing after it is checked, and the
 * NullPointerException names iv_add.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapInfoWindowDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Private; bind is the only route to an instance, after every lookup succeeded.
   */
  private MapInfoWindowDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addImage, @NonNull RelativeLayout addressLayout,
      @NonNull TextView addressText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.addressLayout = addressLayout;
    this.addressText = addressText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoWindowDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoWindowDestinationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only lends layout parameters; the addView below attaches, and a
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.map_info_window_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoWindowDestinationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView addImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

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

      // secondaryText here comes from tv_b, not tv_c as in the second-destination bindings.
      id = R.id.tv_b;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; another root type throws ClassCastException.
      return new MapInfoWindowDestinationBinding((LinearLayout) rootView, addImage, addressLayout,
          addressText, secondaryText);
    }
    // For a missing tv_address, id holds R.id.tv_address and the message ends in id/tv_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
