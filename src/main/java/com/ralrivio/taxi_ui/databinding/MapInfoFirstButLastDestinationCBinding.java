/*
 * Gives typed access to the views of the map_info_first_but_last_destination_c layout: an address
 * container, two text views and a marker image. Every instance comes from bind, either directly or
 * through the inflate methods that inflate the layout first. bind checks four child IDs in order
 * and builds the binding only after all are found. The fields are therefore non-null and fixed,
 * and the root is kept privately for getRoot.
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

public final class MapInfoFirstButLastDestinationCBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final ImageView vMarker;

  /**
   * Takes views that bind has already checked, so it only stores them and does no validation.
   */
  private MapInfoFirstButLastDestinationCBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAddress, @NonNull TextView tvAddress, @NonNull TextView tvB,
      @NonNull ImageView vMarker) {
    this.rootView = rootView;
    this.rlAddress = rlAddress;
    this.tvAddress = tvAddress;
    this.tvB = tvB;
    this.vMarker = vMarker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoFirstButLastDestinationCBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the result
    // is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoFirstButLastDestinationCBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_info_first_but_last_destination_c, parent, false);
    // Attachment happens here and not inside inflate, and it needs a non-null parent when the flag
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoFirstButLastDestinationCBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a failed lookup can name the missing view.
    int id;
    missingId: {
      id = R.id.rl_address;
      RelativeLayout rlAddress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_b;
      TextView tvB = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.v_marker;
      // Worked case: if the first three views are found but v_marker is absent, id is
      // R.id.v_marker when the block exits, and that name is reported.
      ImageView vMarker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vMarker == null) {
        break missingId;
      }

      // This line is reached only after all four lookups return non-null, and the root must be a
      // RelativeLayout for the cast to succeed.
      return new MapInfoFirstButLastDestinationCBinding((RelativeLayout) rootView, rlAddress,
          tvAddress, tvB, vMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
