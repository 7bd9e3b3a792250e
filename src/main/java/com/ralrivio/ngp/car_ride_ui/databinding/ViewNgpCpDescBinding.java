/*
 * Binds an inflated layout with a LinearLayout root to typed references for the root, which is
 * also exposed as llComfortProtectDesc, for an ImageView iv and for an AppCompatTextView. Both
 * inflation paths end in bind. bind looks up the two children by id and throws with the resource
 * name of the first missing one, or else builds the binding through the private constructor.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class ViewNgpCpDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llComfortProtectDesc;

  @NonNull
  public final AppCompatTextView tvComfortProtectDescription;

  private ViewNgpCpDescBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout llComfortProtectDesc,
      @NonNull AppCompatTextView tvComfortProtectDescription) {
    this.rootView = rootView;
    this.iv = iv;
    this.llComfortProtectDesc = llComfortProtectDesc;
    this.tvComfortProtectDescription = tvComfortProtectDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNgpCpDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNgpCpDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ngp_cp_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNgpCpDescBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // iv is searched before the root is cast, so a missing iv is reported even when the root is
      // not a LinearLayout.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Unlike the two children, the root needs no lookup; this cast throws ClassCastException if
      // the layout root is another type, but only once iv has been found.
      LinearLayout llComfortProtectDesc = (LinearLayout) rootView;

      id = R.id.tvComfortProtectDescription;
      AppCompatTextView tvComfortProtectDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvComfortProtectDescription == null) {
        break missingId;
      }

      // rootView and llComfortProtectDesc are the same object, so either can be used to reach the
      // root.
      return new ViewNgpCpDescBinding((LinearLayout) rootView, iv, llComfortProtectDesc,
          tvComfortProtectDescription);
    }
    // Reached only by a break, with id holding R.id.iv or R.id.tvComfortProtectDescription,
    // depending on which lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
