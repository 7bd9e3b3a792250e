/*
 * Gives typed access to a small layout with an info icon and a text view, which the driver-found
 * bottom sheet binds as its vNodeReEnterPromoCode. bind casts the root into clReEnterPromoCode,
 * looks up the two children by id and builds the holder only when both are found. A missing child
 * makes bind throw a NullPointerException naming that child's id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNodeReEnterPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView and getRoot, because bind assigns the cast root to it.
   */
  @NonNull
  public final ConstraintLayout clReEnterPromoCode;

  @NonNull
  public final ImageView ivInfoMeterRide;

  @NonNull
  public final TextView tvInfoMeterRide;

  private LayoutNodeReEnterPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReEnterPromoCode, @NonNull ImageView ivInfoMeterRide,
      @NonNull TextView tvInfoMeterRide) {
    this.rootView = rootView;
    this.clReEnterPromoCode = clReEnterPromoCode;
    this.ivInfoMeterRide = ivInfoMeterRide;
    this.tvInfoMeterRide = tvInfoMeterRide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNodeReEnterPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNodeReEnterPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached, and attaches afterwards only if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_node_re_enter_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNodeReEnterPromoCodeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with a ClassCastException before either
      // child is checked. Inside the bottom sheet's bind, that exception stops the outer bind as
      // well.
      ConstraintLayout clReEnterPromoCode = (ConstraintLayout) rootView;

      // The icon is looked up before the text, so if both are missing the error names
      // ivInfoMeterRide.
      id = R.id.ivInfoMeterRide;
      ImageView ivInfoMeterRide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfoMeterRide == null) {
        break missingId;
      }

      id = R.id.tvInfoMeterRide;
      TextView tvInfoMeterRide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMeterRide == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed.
      return new LayoutNodeReEnterPromoCodeBinding((ConstraintLayout) rootView,
          clReEnterPromoCode, ivInfoMeterRide, tvInfoMeterRide);
    }
    // getResourceName gives the readable name of the missing child's id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
