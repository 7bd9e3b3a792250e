/*
 * Binds the six views of the fragment_promo_details layout, under a RelativeLayout root, to typed
 * fields. These are two Buttons, an ImageButton, an image, a top bar and a title. The inflate
 * methods build the tree and hand it to bind. bind resolves each id in turn and builds an instance
 * only when all six are present. A missing view ends in a NullPointerException that names its
 * resource id.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor leaves bind as the only source of instances, so callers can use every
 * field without null checks.
 */
public final class FragmentPromoDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as RelativeLayout after bind's cast and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnApplyPromo and btnTermsAndConditions are both Buttons, so a swap of their ids in the layout
   * would pass the casts in bind unnoticed.
   */
  @NonNull
  public final Button btnApplyPromo;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnTermsAndConditions;

  @NonNull
  public final ImageView ivPromo;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TextView tvTitle;

  private FragmentPromoDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnApplyPromo, @NonNull ImageButton btnBack,
      @NonNull Button btnTermsAndConditions, @NonNull ImageView ivPromo,
      @NonNull RelativeLayout rlTopBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnApplyPromo = btnApplyPromo;
    this.btnBack = btnBack;
    this.btnTermsAndConditions = btnTermsAndConditions;
    this.ivPromo = ivPromo;
    this.rlTopBar = rlTopBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentPromoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so root is the layout root. The addView call then needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_promo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup means a break leaves it holding the id that failed.
    missingId: {
      id = R.id.btnApplyPromo;
      Button btnApplyPromo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnApplyPromo == null) {
        break missingId;
      }

      id = R.id.btnBack;
      // btnBack is looked up as an ImageButton. A plain Button under this id would throw
      // ClassCastException rather than reach the null check.
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTermsAndConditions;
      Button btnTermsAndConditions = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.ivPromo;
      ImageView ivPromo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPromo == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires rootView to be a
      // RelativeLayout.
      return new FragmentPromoDetailsBinding((RelativeLayout) rootView, btnApplyPromo, btnBack,
          btnTermsAndConditions, ivPromo, rlTopBar, tvTitle);
    }
    // Turns the failed id into its full resource name, for example "<package>:id/rlTopBar" when
    // that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
