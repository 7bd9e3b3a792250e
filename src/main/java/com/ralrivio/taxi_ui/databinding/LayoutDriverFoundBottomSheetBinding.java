/*
 * Gives typed access to the driver-found bottom sheet, a card whose children include two nested
 * layouts exposed as their own holders. bind looks up each child by id in a fixed order. For the
 * driverContainer and vNodeReEnterPromoCode views it calls LayoutDriverInfoBinding.bind and
 * LayoutNodeReEnterPromoCodeBinding.bind, so their inner children are checked too. cvBottomSheet
 * and getRoot both refer to the root card.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDriverFoundBottomSheetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvBottomSheet;

  /**
   * This field is a nested holder, not a View. Its getRoot is the view found under the
   * driverContainer id, and its fields are that view's children.
   */
  @NonNull
  public final LayoutDriverInfoBinding driverContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llComfortProtectDesc;

  @NonNull
  public final TextView tvComfortProtectDescription;

  @NonNull
  public final Button tvTapToContinue;

  @NonNull
  public final FrameLayout vBanners;

  /**
   * This is a nested holder as well. Its getRoot is the view found under the vNodeReEnterPromoCode
   * id.
   */
  @NonNull
  public final LayoutNodeReEnterPromoCodeBinding vNodeReEnterPromoCode;

  private LayoutDriverFoundBottomSheetBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvBottomSheet, @NonNull LayoutDriverInfoBinding driverContainer,
      @NonNull ImageView imageView, @NonNull LinearLayout llComfortProtectDesc,
      @NonNull TextView tvComfortProtectDescription, @NonNull Button tvTapToContinue,
      @NonNull FrameLayout vBanners,
      @NonNull LayoutNodeReEnterPromoCodeBinding vNodeReEnterPromoCode) {
    this.rootView = rootView;
    this.cvBottomSheet = cvBottomSheet;
    this.driverContainer = driverContainer;
    this.imageView = imageView;
    this.llComfortProtectDesc = llComfortProtectDesc;
    this.tvComfortProtectDescription = tvComfortProtectDescription;
    this.tvTapToContinue = tvTapToContinue;
    this.vBanners = vBanners;
    this.vNodeReEnterPromoCode = vNodeReEnterPromoCode;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDriverFoundBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriverFoundBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind gets the card itself. The parent is added to
    // only on request, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_driver_found_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDriverFoundBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The root must be a MaterialCardView, or this cast throws a ClassCastException before any
      // lookup.
      MaterialCardView cvBottomSheet = (MaterialCardView) rootView;

      id = R.id.driverContainer;
      View driverContainer = ViewBindings.findChildViewById(rootView, id);
      if (driverContainer == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked. A missing child inside the
      // driver-info layout therefore throws from LayoutDriverInfoBinding.bind and names that inner
      // id, even if ids further down here are also missing.
      LayoutDriverInfoBinding binding_driverContainer = LayoutDriverInfoBinding.bind(driverContainer);

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llComfortProtectDesc;
      LinearLayout llComfortProtectDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llComfortProtectDesc == null) {
        break missingId;
      }

      id = R.id.tvComfortProtectDescription;
      TextView tvComfortProtectDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComfortProtectDescription == null) {
        break missingId;
      }

      id = R.id.tvTapToContinue;
      Button tvTapToContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvTapToContinue == null) {
        break missingId;
      }

      id = R.id.vBanners;
      FrameLayout vBanners = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vBanners == null) {
        break missingId;
      }

      id = R.id.vNodeReEnterPromoCode;
      View vNodeReEnterPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (vNodeReEnterPromoCode == null) {
        break missingId;
      }
      // The nested layout's own cast and child checks run here. Its clReEnterPromoCode field ends
      // up as the same view as vNodeReEnterPromoCode.
      LayoutNodeReEnterPromoCodeBinding binding_vNodeReEnterPromoCode = LayoutNodeReEnterPromoCodeBinding.bind(vNodeReEnterPromoCode);

      // This line is reached only after every direct child and both nested holders were built
      // without error.
      return new LayoutDriverFoundBottomSheetBinding((MaterialCardView) rootView, cvBottomSheet,
          binding_driverContainer, imageView, llComfortProtectDesc, tvComfortProtectDescription,
          tvTapToContinue, vBanners, binding_vNodeReEnterPromoCode);
    }
    // The kept id is always a direct child id of this layout. Failures inside a nested layout have
    // already thrown from that layout's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
