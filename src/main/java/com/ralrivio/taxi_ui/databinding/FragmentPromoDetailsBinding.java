/*
 * Binds the promo details layout, whose root is a RelativeLayout, to typed references for its
 * apply and terms buttons, back button, image, title and top bar. The inflate overloads inflate
 * the layout and pass its root to bind. bind finds six child views by ID and either builds the
 * binding or throws, naming the first missing ID.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

/**
 * View binding for the promo details layout.
 */
public final class FragmentPromoDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyPromo;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final Button termsAndConditions;

  @NonNull
  public final ImageView promo;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Parameter order puts topBar before title, unlike the field order. applyPromo and
   * termsAndConditions are both Button, so swapping those two arguments in bind would still
   * compile but mix up the buttons.
   */
  private FragmentPromoDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button applyPromo, @NonNull ImageButton back, @NonNull Button termsAndConditions,
      @NonNull ImageView promo, @NonNull RelativeLayout topBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.applyPromo = applyPromo;
    this.back = back;
    this.termsAndConditions = termsAndConditions;
    this.promo = promo;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the inflated root rather than parent; when
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_promo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still set to that view's ID, and the code after the block
    // turns it into a resource name for the exception.
    missingId: {
      id = R.id.btnApplyPromo;
      Button applyPromo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (applyPromo == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton back = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnTermsAndConditions;
      Button termsAndConditions = (Button) ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.ivPromo;
      ImageView promo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (promo == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, so a root of any other type throws
      // ClassCastException even when all six children were found.
      return new FragmentPromoDetailsBinding((RelativeLayout) rootView, applyPromo, back,
          termsAndConditions, promo, topBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
