/*
 * Binds the item_home_promo_code layout, whose root is a DottedEdgesCutCornerView from the
 * shapeofview library, to typed fields. inflate creates the layout and forwards its root to bind.
 * bind checks that the eight child ids exist under that root and reuses the root itself for
 * itemHomePromoCode. If a required id is absent, bind throws and names the first one missing.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.github.florent37.shapeofview.shapes.DottedEdgesCutCornerView;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomePromoCodeBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot; it is the same object as itemHomePromoCode.
   */
  @NonNull
  private final DottedEdgesCutCornerView rootView;

  @NonNull
  public final CheckBox cbPromoCode;

  /**
   * Set from the root cast, not from an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final DottedEdgesCutCornerView itemHomePromoCode;

  @NonNull
  public final ImageView ivPromoCodePaymentMode;

  @NonNull
  public final RelativeLayout rlPromoCodeColour;

  @NonNull
  public final TextView tvDayCounter;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvPromoCode;

  @NonNull
  public final TextView tvPromoCodeDescription;

  @NonNull
  public final TextView tvTermsAndConditions;

  private ItemHomePromoCodeBinding(@NonNull DottedEdgesCutCornerView rootView,
      @NonNull CheckBox cbPromoCode, @NonNull DottedEdgesCutCornerView itemHomePromoCode,
      @NonNull ImageView ivPromoCodePaymentMode, @NonNull RelativeLayout rlPromoCodeColour,
      @NonNull TextView tvDayCounter, @NonNull TextView tvExpiryDate,
      @NonNull TextView tvPromoCode, @NonNull TextView tvPromoCodeDescription,
      @NonNull TextView tvTermsAndConditions) {
    this.rootView = rootView;
    this.cbPromoCode = cbPromoCode;
    this.itemHomePromoCode = itemHomePromoCode;
    this.ivPromoCodePaymentMode = ivPromoCodePaymentMode;
    this.rlPromoCodeColour = rlPromoCodeColour;
    this.tvDayCounter = tvDayCounter;
    this.tvExpiryDate = tvExpiryDate;
    this.tvPromoCode = tvPromoCode;
    this.tvPromoCodeDescription = tvPromoCodeDescription;
    this.tvTermsAndConditions = tvTermsAndConditions;
  }

  /**
   * Narrows the ViewBinding return type to the shape view, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public DottedEdgesCutCornerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and then added by hand, so the returned binding wraps the
   * layout root rather than parent. A null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static ItemHomePromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePromoCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from this block skips the return and falls through to the error path, with id left
    // at the id that failed.
    missingId: {
      id = R.id.cbPromoCode;
      CheckBox cbPromoCode = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbPromoCode == null) {
        break missingId;
      }

      // The root is cast only after cbPromoCode is found, so a missing cbPromoCode is reported
      // even when the root is of the wrong type; with cbPromoCode present, a wrong root type
      // throws ClassCastException here.
      DottedEdgesCutCornerView itemHomePromoCode = (DottedEdgesCutCornerView) rootView;

      id = R.id.ivPromoCodePaymentMode;
      ImageView ivPromoCodePaymentMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPromoCodePaymentMode == null) {
        break missingId;
      }

      id = R.id.rlPromoCodeColour;
      RelativeLayout rlPromoCodeColour = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPromoCodeColour == null) {
        break missingId;
      }

      id = R.id.tvDayCounter;
      TextView tvDayCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayCounter == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      TextView tvPromoCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeDescription;
      TextView tvPromoCodeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeDescription == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditions;
      TextView tvTermsAndConditions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      // The root appears twice, as the private root and as itemHomePromoCode; both refer to one
      // view.
      return new ItemHomePromoCodeBinding((DottedEdgesCutCornerView) rootView, cbPromoCode,
          itemHomePromoCode, ivPromoCodePaymentMode, rlPromoCodeColour, tvDayCounter,
          tvExpiryDate, tvPromoCode, tvPromoCodeDescription, tvTermsAndConditions);
    }
    // For example, if only tvExpiryDate is missing, the lookups for cbPromoCode through
    // tvDayCounter succeed and the message names tvExpiryDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
