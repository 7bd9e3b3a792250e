/*
 * Binds nine child views of the item_promo layout under a RelativeLayout root. They include a
 * DottedEdgesCutCornerView from the shapeofview library, an inner RelativeLayout, and several
 * image and text views. inflate creates the tree and always finishes by calling bind. bind finds
 * each id in a fixed order and builds the instance only after all nine are found. Otherwise it
 * throws NullPointerException carrying the resource name of the first missing id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.github.florent37.shapeofview.shapes.DottedEdgesCutCornerView;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPromoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPromoCode;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final DottedEdgesCutCornerView layoutCardImage;

  @NonNull
  public final RelativeLayout layoutPromoContent;

  @NonNull
  public final TextView tvDayCounter;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvPromoCode;

  @NonNull
  public final TextView tvPromoDescription;

  @NonNull
  public final TextView tvTerms;

  /**
   * Private, so it is reached only from bind, where each argument has already been checked for
   * null.
   */
  private ItemPromoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPromoCode,
      @NonNull ImageView ivSelected, @NonNull DottedEdgesCutCornerView layoutCardImage,
      @NonNull RelativeLayout layoutPromoContent, @NonNull TextView tvDayCounter,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvPromoCode,
      @NonNull TextView tvPromoDescription, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.ivPromoCode = ivPromoCode;
    this.ivSelected = ivSelected;
    this.layoutCardImage = layoutCardImage;
    this.layoutPromoContent = layoutPromoContent;
    this.tvDayCounter = tvDayCounter;
    this.tvExpiryDate = tvExpiryDate;
    this.tvPromoCode = tvPromoCode;
    this.tvPromoDescription = tvPromoDescription;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root given to bind, the same view that inflate may have added to
    // a parent.
    return rootView;
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; attaching calls addView on it directly.
   */
  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the item root, so bind searches the
    // item and not parent.
    View root = inflater.inflate(R.layout.item_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose descendants carry all nine ids. A missing id ends in
   * NullPointerException, and a wrong root type ends in ClassCastException.
   */
  @NonNull
  public static ItemPromoBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first missing view.
    missingId: {
      // id is set before each lookup so that it still names the failing view after the break.
      id = R.id.iv_promo_code;
      ImageView ivPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoCode == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.layout_card_image;
      // findChildViewById returns its result through a generic cast. The view under
      // layout_card_image must therefore be a DottedEdgesCutCornerView or a subclass, or this
      // assignment throws ClassCastException and no missing id is reported.
      DottedEdgesCutCornerView layoutCardImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardImage == null) {
        break missingId;
      }

      id = R.id.layout_promo_content;
      RelativeLayout layoutPromoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoContent == null) {
        break missingId;
      }

      id = R.id.tv_day_counter;
      TextView tvDayCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCounter == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_promo_code;
      TextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tv_promo_description;
      TextView tvPromoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDescription == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded; this is where the root's type is finally
      // checked by the cast.
      return new ItemPromoBinding((RelativeLayout) rootView, ivPromoCode, ivSelected,
          layoutCardImage, layoutPromoContent, tvDayCounter, tvExpiryDate, tvPromoCode,
          tvPromoDescription, tvTerms);
    }
    // For example, if only tv_terms is absent, id is R.id.tv_terms here and the message ends in
    // id/tv_terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
