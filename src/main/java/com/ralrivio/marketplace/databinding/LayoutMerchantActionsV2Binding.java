/*
 * Binds the second version of the merchant actions card, from R.layout.layout_merchant_actions_v2,
 * to typed fields for its two dividers, its order, reserve and ride rows, and its disabled
 * overlays. inflate builds the tree and passes its root to bind. bind looks up each child by id in
 * a fixed order and either builds the binding or throws, naming the first missing id. Unlike the
 * first actions binding, the ride row here is read as a LinearLayout and there are no ride
 * duration or taxi image fields, so one class cannot stand in for the other.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class LayoutMerchantActionsV2Binding implements ViewBinding {
  /**
   * Same object as cardActions, because bind passes the cast root for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardActions;

  @NonNull
  public final View disabledOrderView;

  @NonNull
  public final View disabledReserveView;

  @NonNull
  public final View disabledRideView;

  @NonNull
  public final View disabledView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final LinearLayout reserveLayout;

  /**
   * Cast to LinearLayout, so a different view type under R.id.rideLayout makes bind throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final LinearLayout rideLayout;

  @NonNull
  public final View secondDivider;

  /**
   * Private, so only bind calls it, after all nine child lookups have succeeded.
   */
  private LayoutMerchantActionsV2Binding(@NonNull CardView rootView, @NonNull CardView cardActions,
      @NonNull View disabledOrderView, @NonNull View disabledReserveView,
      @NonNull View disabledRideView, @NonNull View disabledView, @NonNull View firstDivider,
      @NonNull LinearLayout orderLayout, @NonNull LinearLayout reserveLayout,
      @NonNull LinearLayout rideLayout, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.cardActions = cardActions;
    this.disabledOrderView = disabledOrderView;
    this.disabledReserveView = disabledReserveView;
    this.disabledRideView = disabledRideView;
    this.disabledView = disabledView;
    this.firstDivider = firstDivider;
    this.orderLayout = orderLayout;
    this.reserveLayout = reserveLayout;
    this.rideLayout = rideLayout;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantActionsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by an explicit addView after inflation, so the returned binding's root is
   * the same view that was added to the parent.
   */
  @NonNull
  public static LayoutMerchantActionsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_merchant_actions_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMerchantActionsV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before any lookup runs.
      CardView cardActions = (CardView) rootView;

      // Here the divider ids match the field names, unlike divider1 and divider2 in the first
      // actions binding.
      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.orderLayout;
      LinearLayout orderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.reserveLayout;
      LinearLayout reserveLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reserveLayout == null) {
        break missingId;
      }

      id = R.id.rideLayout;
      LinearLayout rideLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rideLayout == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // The four disabled views are checked last, so a missing disabledView is reported only when
      // every row and divider was found.
      id = R.id.disabledView;
      View disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      id = R.id.disabledOrderView;
      View disabledOrderView = ViewBindings.findChildViewById(rootView, id);
      if (disabledOrderView == null) {
        break missingId;
      }

      id = R.id.disabledReserveView;
      View disabledReserveView = ViewBindings.findChildViewById(rootView, id);
      if (disabledReserveView == null) {
        break missingId;
      }

      id = R.id.disabledRideView;
      View disabledRideView = ViewBindings.findChildViewById(rootView, id);
      if (disabledRideView == null) {
        break missingId;
      }

      return new LayoutMerchantActionsV2Binding((CardView) rootView, cardActions, disabledOrderView,
          disabledReserveView, disabledRideView, disabledView, firstDivider, orderLayout,
          reserveLayout, rideLayout, secondDivider);
    }
    // The message carries the full resource name of the first id that failed, for example one
    // ending in id/disabledView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
