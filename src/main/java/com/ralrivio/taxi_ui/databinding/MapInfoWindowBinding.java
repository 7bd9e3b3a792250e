/*
 * Binds the map_info_window layout, whose root is a LinearLayout holding an address RelativeLayout
 * and three TextViews. Both inflate overloads pass the new tree to bind, which looks up
 * rl_address, tv_a, tv_address and tv_b in that order. The holder is built only when all four are
 * found. Otherwise the first missing id is reported in a NullPointerException, so a layout lacking
 * tv_a and tv_b names only tv_a.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MapInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private, so instances exist only after bind found every child.
   */
  private MapInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addressLayout, @NonNull TextView titleText,
      @NonNull TextView addressText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.titleText = titleText;
    this.addressText = addressText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoWindowBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.rl_address;
      RelativeLayout addressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      // titleText is bound to the view with id tv_a, and subtitleText further down to tv_b.
      id = R.id.tv_a;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_b;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Unlike the marker bindings, this root is cast to LinearLayout; any other root type throws
      // ClassCastException.
      return new MapInfoWindowBinding((LinearLayout) rootView, addressLayout, titleText, addressText,
          subtitleText);
    }
    // id holds the failed lookup, for example R.id.tv_b when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
