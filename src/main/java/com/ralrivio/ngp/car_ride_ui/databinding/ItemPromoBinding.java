/*
 * Gives typed access to the nine child views of the item_promo layout, among them a
 * DottedEdgesCutCornerView, so a promo row can be filled without its own lookups. The inflate
 * overloads build the layout and pass its root to bind. Bind looks up each view by ID in field
 * order and either constructs the binding with all of them or throws NullPointerException naming
 * the first one it could not find. The resulting fields are final and never null.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

import io.github.florent37.shapeofview.shapes.DottedEdgesCutCornerView;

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
    return rootView;
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attach false. The view is added below
    // so that the returned root is the promo layout and not the parent.
    View root = inflater.inflate(R.layout.item_promo, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // id is set before each lookup, so after a break it names the view that failed. If both
    // tvExpiryDate and tvTerms are missing, only tvExpiryDate is reported because it is checked
    // first.
    missingId: {
      id = R.id.ivPromoCode;
      ImageView ivPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoCode == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.layoutCardImage;
      // The generic lookup result is cast to DottedEdgesCutCornerView at this assignment, so a
      // view of another type under this ID throws ClassCastException here rather than breaking
      // out.
      DottedEdgesCutCornerView layoutCardImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardImage == null) {
        break missingId;
      }

      id = R.id.layoutPromoContent;
      RelativeLayout layoutPromoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoContent == null) {
        break missingId;
      }

      id = R.id.tvDayCounter;
      TextView tvDayCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCounter == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      TextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tvPromoDescription;
      TextView tvPromoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDescription == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast to RelativeLayout throws
      // ClassCastException if the layout's root is another type.
      return new ItemPromoBinding((RelativeLayout) rootView, ivPromoCode, ivSelected,
          layoutCardImage, layoutPromoContent, tvDayCounter, tvExpiryDate, tvPromoCode,
          tvPromoDescription, tvTerms);
    }
    // Turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
