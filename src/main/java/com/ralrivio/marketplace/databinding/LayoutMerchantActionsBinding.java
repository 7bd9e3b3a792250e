/*
 * Binds the merchant actions card layout to typed fields, so callers can reach its dividers,
 * order, reserve and ride rows, ride duration text, taxi image and disabled overlays without doing
 * their own lookups. Both inflate overloads build the tree from R.layout.layout_merchant_actions
 * and hand its root to bind. bind finds each child by id and then either fills every field or
 * throws, naming the first id it could not find. The binding holds only final references, so it
 * keeps the views found at bind time and never searches again.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class LayoutMerchantActionsBinding implements ViewBinding {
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

  /**
   * Found under R.id.divider1, an id that does not match this field's name.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final LinearLayout reserveLayout;

  @NonNull
  public final ConstraintLayout rideLayout;

  @NonNull
  public final TextView rideDuration;

  /**
   * Found under R.id.divider2.
   */
  @NonNull
  public final View secondDivider;

  @NonNull
  public final ImageView taxiImage;

  /**
   * Private, so a binding is built only by bind, and only after every one of its eleven child
   * lookups has succeeded.
   */
  private LayoutMerchantActionsBinding(@NonNull CardView rootView, @NonNull CardView cardActions,
      @NonNull View disabledOrderView, @NonNull View disabledReserveView,
      @NonNull View disabledRideView, @NonNull View disabledView, @NonNull View firstDivider,
      @NonNull LinearLayout orderLayout, @NonNull LinearLayout reserveLayout,
      @NonNull ConstraintLayout rideLayout, @NonNull TextView rideDuration,
      @NonNull View secondDivider, @NonNull ImageView taxiImage) {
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
    this.rideDuration = rideDuration;
    this.secondDivider = secondDivider;
    this.taxiImage = taxiImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout params and is left detached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root gets layout params made
   * for that parent. It is then added only when attachToParent is true, after inflation has
   * finished.
   */
  @NonNull
  public static LayoutMerchantActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_merchant_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself must be a CardView, or the cast below throws ClassCastException before any
   * child is searched.
   */
  @NonNull
  public static LayoutMerchantActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block past the constructor call to the shared
    // error path, with id still holding the id that failed. The label and the later String local
    // share a name, but Java keeps labels and variables in separate namespaces.
    missingId: {
      // The root is the card, so no lookup is needed for it.
      CardView cardActions = (CardView) rootView;

      // Lookups run in this fixed order, and that order decides which id is reported when several
      // are missing. For example, if divider1 and divider2 are found but taxiImage is absent, the
      // search stops at taxiImage and the later views are never checked.
      id = R.id.divider1;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.taxiImage;
      ImageView taxiImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (taxiImage == null) {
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
      ConstraintLayout rideLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rideLayout == null) {
        break missingId;
      }

      id = R.id.rideDuration;
      TextView rideDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rideDuration == null) {
        break missingId;
      }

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

      return new LayoutMerchantActionsBinding((CardView) rootView, cardActions, disabledOrderView,
          disabledReserveView, disabledRideView, disabledView, firstDivider, orderLayout,
          reserveLayout, rideLayout, rideDuration, secondDivider, taxiImage);
    }
    // getResourceName returns the full package:type/entry form, so in the example above the
    // message ends with id/taxiImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
