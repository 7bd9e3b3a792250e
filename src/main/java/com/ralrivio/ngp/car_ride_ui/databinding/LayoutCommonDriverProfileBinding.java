/*
 * Binds the layout_common_driver_profile layout, a ConstraintLayout holding several views. These
 * are a driver photo inside a frame, a vehicle colour tag icon, a card, a relative layout for
 * driver info, and text views for driver name, vehicle details and vehicle number. One child,
 * layout_common_properties, is wrapped by CommonZigFamilyPropertiesBinding, so bind delegates to
 * that class's bind for its nested views. Both inflate overloads end in bind, and the result
 * exposes that nested binding as a field rather than the raw container view.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class LayoutCommonDriverProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDriverPhoto;

  @NonNull
  public final AppCompatImageView ivDriverPhoto;

  @NonNull
  public final AppCompatImageView ivVehicleColorTag;

  /**
   * Built from the view found under layout_common_properties; the nested views are reached through
   * this binding's own members, not through this class.
   */
  @NonNull
  public final CommonZigFamilyPropertiesBinding layoutCommonProperties;

  @NonNull
  public final CardView overlayCard;

  @NonNull
  public final RelativeLayout rlDriverInfo;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvVehicleDetails;

  @NonNull
  public final TextView tvVehicleNumber;

  private LayoutCommonDriverProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDriverPhoto, @NonNull AppCompatImageView ivDriverPhoto,
      @NonNull AppCompatImageView ivVehicleColorTag,
      @NonNull CommonZigFamilyPropertiesBinding layoutCommonProperties,
      @NonNull CardView overlayCard, @NonNull RelativeLayout rlDriverInfo,
      @NonNull TextView tvDriverName, @NonNull TextView tvVehicleDetails,
      @NonNull TextView tvVehicleNumber) {
    this.rootView = rootView;
    this.flDriverPhoto = flDriverPhoto;
    this.ivDriverPhoto = ivDriverPhoto;
    this.ivVehicleColorTag = ivVehicleColorTag;
    this.layoutCommonProperties = layoutCommonProperties;
    this.overlayCard = overlayCard;
    this.rlDriverInfo = rlDriverInfo;
    this.tvDriverName = tvDriverName;
    this.tvVehicleDetails = tvVehicleDetails;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonDriverProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached view; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDriverProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root for bind; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_common_driver_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDriverProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.flDriverPhoto;
      FrameLayout flDriverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flDriverPhoto == null) {
        break missingId;
      }

      id = R.id.ivDriverPhoto;
      AppCompatImageView ivDriverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverPhoto == null) {
        break missingId;
      }

      id = R.id.ivVehicleColorTag;
      AppCompatImageView ivVehicleColorTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleColorTag == null) {
        break missingId;
      }

      id = R.id.layout_common_properties;
      // Found as a plain View because only the nested binding, not this variable, is stored.
      View layoutCommonProperties = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonProperties == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates uncaught from here, so the lookups below do
      // not run. The nested binding is created before overlay_card and the rest are checked, and
      // is simply dropped if a later lookup fails.
      CommonZigFamilyPropertiesBinding binding_layoutCommonProperties = CommonZigFamilyPropertiesBinding.bind(layoutCommonProperties);

      id = R.id.overlay_card;
      CardView overlayCard = ViewBindings.findChildViewById(rootView, id);
      if (overlayCard == null) {
        break missingId;
      }

      id = R.id.rlDriverInfo;
      RelativeLayout rlDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDriverInfo == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvVehicleDetails;
      TextView tvVehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleDetails == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and happens only once every lookup, including the
      // nested bind, has passed.
      return new LayoutCommonDriverProfileBinding((ConstraintLayout) rootView, flDriverPhoto,
          ivDriverPhoto, ivVehicleColorTag, binding_layoutCommonProperties, overlayCard,
          rlDriverInfo, tvDriverName, tvVehicleDetails, tvVehicleNumber);
    }
    // Reached only through a break, so id holds the last ID assigned, which is the one that
    // failed; if the card is missing, for example, it is R.id.overlay_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
