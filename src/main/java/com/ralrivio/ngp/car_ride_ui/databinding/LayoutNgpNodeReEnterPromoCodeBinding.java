package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

/**
 * Binding class for R.layout.layout_ngp_node_re_enter_promo_code.
 *
 * It provides direct view references, null-safety, and type-safety for the layout.
 */
public final class LayoutNgpNodeReEnterPromoCodeBinding implements ViewBinding {
  /**
   * The root view of the layout R.layout.layout_ngp_node_re_enter_promo_code.
   * This is the high-level container that holds all other views in the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view "@+id/clReEnterPromoCode".
   */
  @NonNull
  public final ConstraintLayout clReEnterPromoCode;

  /**
   * The view "@+id/ivInfoMeterRide".
   */
  @NonNull
  public final AppCompatImageView ivInfoMeterRide;

  /**
   * The view "@+id/tvInfoMeterRide".
   */
  @NonNull
  public final TextView tvInfoMeterRide;

  /**
   * Only bind creates instances. rootView and clReEnterPromoCode are the same ConstraintLayout.
   */
  private LayoutNgpNodeReEnterPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReEnterPromoCode, @NonNull AppCompatImageView ivInfoMeterRide,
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

  /**
   * Inflates R.layout.layout_ngp_node_re_enter_promo_code.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static LayoutNgpNodeReEnterPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.layout_ngp_node_re_enter_promo_code.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent ViewGroup to attach to if attachToParent is true.
   * @param attachToParent Whether to attach the inflated view to the parent.
   * @return A new instance of the binding class.
   */
  @NonNull
  public static LayoutNgpNodeReEnterPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ngp_node_re_enter_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views in the provided root view to the corresponding binding class properties.
   *
   * @param rootView The root view of the layout R.layout.layout_ngp_node_re_enter_promo_code.
   * @return A binding instance representing the provided layout.
   * @throws NullPointerException If any required view is missing.
   */
  @NonNull
  public static LayoutNgpNodeReEnterPromoCodeBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout. Because it is also clReEnterPromoCode, that id is not
    // looked up among the children.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    // id is assigned before each lookup, so after a break it names the first absent view. The
    // image is checked before the text.
    missingId: {
      id = R.id.ivInfoMeterRide;
      AppCompatImageView ivInfoMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoMeterRide == null) {
        break missingId;
      }

      id = R.id.tvInfoMeterRide;
      TextView tvInfoMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMeterRide == null) {
        break missingId;
      }

      return new LayoutNgpNodeReEnterPromoCodeBinding(root, root, ivInfoMeterRide, tvInfoMeterRide);
    }
    // When the bottom sheet's bind is running, this exception passes straight out of that method
    // as well, naming an id from this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
