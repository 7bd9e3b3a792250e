/*
 * Wraps an inflated item layout whose root is a FrameLayout and resolves thirty child views by
 * resource id into typed public final fields, two of which are nested binding objects for included
 * layouts. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated root to bind. Both routes end in bind, which performs every lookup once and
 * then calls the private constructor. The fields never change after construction, so the binding
 * caches references and holds no other state. If any required view is absent, bind throws instead
 * of returning a partial binding.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrivio.ngp.car_ride_ui.R;

public final class NgpItemFareBookingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root is typed as FrameLayout; bind casts
   * the supplied view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierFare;

  @NonNull
  public final Barrier barrierFarePrice;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LottieAnimationView flDeSurge;

  @NonNull
  public final View flFareGreyOut;

  @NonNull
  public final LottieAnimationView flSurge;

  @NonNull
  public final AppCompatImageView ivFareDisclaimer;

  @NonNull
  public final AppCompatImageView ivVehicleTagIcon;

  @NonNull
  public final ImageView ivVehicleType;

  /**
   * Not a View: bind looks up the view with id layout_common_properties and stores the binding
   * that CommonZigFamilyPropertiesBinding.bind returns for it, so children of that included layout
   * are reached through this object.
   */
  @NonNull
  public final CommonZigFamilyPropertiesBinding layoutCommonProperties;

  @NonNull
  public final LinearLayout layoutFareRemarks;

  @NonNull
  public final LinearLayout llBookingFee;

  @NonNull
  public final LinearLayout llFareDisclaimer;

  /**
   * Like layoutCommonProperties, this holds the result of ItemNgpFareSkeletonBinding.bind on the
   * view found by id skeletonView, not the view itself.
   */
  @NonNull
  public final ItemNgpFareSkeletonBinding skeletonView;

  @NonNull
  public final TextView tvApplicableFare;

  @NonNull
  public final TextView tvBookingFee;

  @NonNull
  public final TextView tvEstimatedTime;

  @NonNull
  public final TextView tvFareCapacity;

  @NonNull
  public final TextView tvFareDescription;

  @NonNull
  public final TextView tvFareDisclaimer;

  @NonNull
  public final TextView tvFareRemarks;

  @NonNull
  public final TextView tvFareTitle;

  @NonNull
  public final TextView tvFaster;

  @NonNull
  public final TextView tvMeterTagAtRemark;

  @NonNull
  public final TextView tvOriginalFare;

  @NonNull
  public final TextView tvSettingFareCapacity;

  @NonNull
  public final View vProtect;

  @NonNull
  public final ConstraintLayout viewFareTitle;

  @NonNull
  public final FrameLayout viewLogo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just copies the references into the final fields.
   */
  private NgpItemFareBookingBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrierFare,
      @NonNull Barrier barrierFarePrice, @NonNull ConstraintLayout content,
      @NonNull LinearLayout contentContainer, @NonNull LottieAnimationView flDeSurge,
      @NonNull View flFareGreyOut, @NonNull LottieAnimationView flSurge,
      @NonNull AppCompatImageView ivFareDisclaimer, @NonNull AppCompatImageView ivVehicleTagIcon,
      @NonNull ImageView ivVehicleType,
      @NonNull CommonZigFamilyPropertiesBinding layoutCommonProperties,
      @NonNull LinearLayout layoutFareRemarks, @NonNull LinearLayout llBookingFee,
      @NonNull LinearLayout llFareDisclaimer, @NonNull ItemNgpFareSkeletonBinding skeletonView,
      @NonNull TextView tvApplicableFare, @NonNull TextView tvBookingFee,
      @NonNull TextView tvEstimatedTime, @NonNull TextView tvFareCapacity,
      @NonNull TextView tvFareDescription, @NonNull TextView tvFareDisclaimer,
      @NonNull TextView tvFareRemarks, @NonNull TextView tvFareTitle, @NonNull TextView tvFaster,
      @NonNull TextView tvMeterTagAtRemark, @NonNull TextView tvOriginalFare,
      @NonNull TextView tvSettingFareCapacity, @NonNull View vProtect,
      @NonNull ConstraintLayout viewFareTitle, @NonNull FrameLayout viewLogo) {
    this.rootView = rootView;
    this.barrierFare = barrierFare;
    this.barrierFarePrice = barrierFarePrice;
    this.content = content;
    this.contentContainer = contentContainer;
    this.flDeSurge = flDeSurge;
    this.flFareGreyOut = flFareGreyOut;
    this.flSurge = flSurge;
    this.ivFareDisclaimer = ivFareDisclaimer;
    this.ivVehicleTagIcon = ivVehicleTagIcon;
    this.ivVehicleType = ivVehicleType;
    this.layoutCommonProperties = layoutCommonProperties;
    this.layoutFareRemarks = layoutFareRemarks;
    this.llBookingFee = llBookingFee;
    this.llFareDisclaimer = llFareDisclaimer;
    this.skeletonView = skeletonView;
    this.tvApplicableFare = tvApplicableFare;
    this.tvBookingFee = tvBookingFee;
    this.tvEstimatedTime = tvEstimatedTime;
    this.tvFareCapacity = tvFareCapacity;
    this.tvFareDescription = tvFareDescription;
    this.tvFareDisclaimer = tvFareDisclaimer;
    this.tvFareRemarks = tvFareRemarks;
    this.tvFareTitle = tvFareTitle;
    this.tvFaster = tvFaster;
    this.tvMeterTagAtRemark = tvMeterTagAtRemark;
    this.tvOriginalFare = tvOriginalFare;
    this.tvSettingFareCapacity = tvSettingFareCapacity;
    this.vProtect = vProtect;
    this.viewFareTitle = viewFareTitle;
    this.viewLogo = viewLogo;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, which is the freshly inflated layout
   * root when the binding was created through inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NgpItemFareBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NgpItemFareBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent is used only to build layout
    // params for the root, and attachment is done separately below.
    View root = inflater.inflate(R.layout.ngp_item_fare_booking, parent, false);
    // When attachToParent is true the root is added with addView, so a caller passing true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so lookups and failures follow the same rules as for a
    // view inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static NgpItemFareBookingBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // A normal finish returns from inside this labelled block, so the code after it runs only
    // after a break. Lookups run in field order: if both tvFaster and viewLogo were missing, the
    // exception would name tvFaster.
    missingId: {
      // id is reassigned before each lookup so that, at a break, it still holds the id that was
      // just searched for.
      id = R.id.barrierFare;
      // The found view is cast to the declared variable type, so a view with this id but a
      // different class fails with ClassCastException rather than the missing-view error.
      Barrier barrierFare = ViewBindings.findChildViewById(rootView, id);
      if (barrierFare == null) {
        break missingId;
      }

      id = R.id.barrierFarePrice;
      Barrier barrierFarePrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierFarePrice == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.flDeSurge;
      LottieAnimationView flDeSurge = ViewBindings.findChildViewById(rootView, id);
      if (flDeSurge == null) {
        break missingId;
      }

      id = R.id.flFareGreyOut;
      View flFareGreyOut = ViewBindings.findChildViewById(rootView, id);
      if (flFareGreyOut == null) {
        break missingId;
      }

      id = R.id.flSurge;
      LottieAnimationView flSurge = ViewBindings.findChildViewById(rootView, id);
      if (flSurge == null) {
        break missingId;
      }

      id = R.id.ivFareDisclaimer;
      AppCompatImageView ivFareDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (ivFareDisclaimer == null) {
        break missingId;
      }

      id = R.id.ivVehicleTagIcon;
      AppCompatImageView ivVehicleTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleTagIcon == null) {
        break missingId;
      }

      id = R.id.ivVehicleType;
      ImageView ivVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleType == null) {
        break missingId;
      }

      // The resource id is layout_common_properties while the field is layoutCommonProperties; the
      // resource name, not the field name, is what the exception message shows.
      id = R.id.layout_common_properties;
      View layoutCommonProperties = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonProperties == null) {
        break missingId;
      }
      // The included view is wrapped only after it is found; the constructor receives this nested
      // binding instead of the raw view.
      CommonZigFamilyPropertiesBinding binding_layoutCommonProperties = CommonZigFamilyPropertiesBinding.bind(layoutCommonProperties);

      id = R.id.layoutFareRemarks;
      LinearLayout layoutFareRemarks = ViewBindings.findChildViewById(rootView, id);
      if (layoutFareRemarks == null) {
        break missingId;
      }

      id = R.id.llBookingFee;
      LinearLayout llBookingFee = ViewBindings.findChildViewById(rootView, id);
      if (llBookingFee == null) {
        break missingId;
      }

      id = R.id.llFareDisclaimer;
      LinearLayout llFareDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (llFareDisclaimer == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }
      // Same pattern as the common properties include: the found view is wrapped by
      // ItemNgpFareSkeletonBinding.bind before construction.
      ItemNgpFareSkeletonBinding binding_skeletonView = ItemNgpFareSkeletonBinding.bind(skeletonView);

      id = R.id.tvApplicableFare;
      TextView tvApplicableFare = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicableFare == null) {
        break missingId;
      }

      id = R.id.tvBookingFee;
      TextView tvBookingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFee == null) {
        break missingId;
      }

      id = R.id.tvEstimatedTime;
      TextView tvEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTime == null) {
        break missingId;
      }

      id = R.id.tvFareCapacity;
      TextView tvFareCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvFareCapacity == null) {
        break missingId;
      }

      id = R.id.tvFareDescription;
      TextView tvFareDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDescription == null) {
        break missingId;
      }

      id = R.id.tvFareDisclaimer;
      TextView tvFareDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvFareRemarks;
      TextView tvFareRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvFareRemarks == null) {
        break missingId;
      }

      id = R.id.tvFareTitle;
      TextView tvFareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFareTitle == null) {
        break missingId;
      }

      id = R.id.tvFaster;
      TextView tvFaster = ViewBindings.findChildViewById(rootView, id);
      if (tvFaster == null) {
        break missingId;
      }

      id = R.id.tvMeterTagAtRemark;
      TextView tvMeterTagAtRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterTagAtRemark == null) {
        break missingId;
      }

      id = R.id.tvOriginalFare;
      TextView tvOriginalFare = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalFare == null) {
        break missingId;
      }

      id = R.id.tvSettingFareCapacity;
      TextView tvSettingFareCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFareCapacity == null) {
        break missingId;
      }

      // The field vProtect is bound from the resource id v_protect.
      id = R.id.v_protect;
      View vProtect = ViewBindings.findChildViewById(rootView, id);
      if (vProtect == null) {
        break missingId;
      }

      id = R.id.viewFareTitle;
      ConstraintLayout viewFareTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewFareTitle == null) {
        break missingId;
      }

      id = R.id.viewLogo;
      FrameLayout viewLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewLogo == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The root itself is cast to FrameLayout
      // here, so a layout whose root is another type throws ClassCastException at this point,
      // after every child lookup.
      return new NgpItemFareBookingBinding((FrameLayout) rootView, barrierFare, barrierFarePrice,
          content, contentContainer, flDeSurge, flFareGreyOut, flSurge, ivFareDisclaimer,
          ivVehicleTagIcon, ivVehicleType, binding_layoutCommonProperties, layoutFareRemarks,
          llBookingFee, llFareDisclaimer, binding_skeletonView, tvApplicableFare, tvBookingFee,
          tvEstimatedTime, tvFareCapacity, tvFareDescription, tvFareDisclaimer, tvFareRemarks,
          tvFareTitle, tvFaster, tvMeterTagAtRemark, tvOriginalFare, tvSettingFareCapacity,
          vProtect, viewFareTitle, viewLogo);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, for
    // example ending in id/tvFaster, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with null fields, which keeps the
    // NonNull annotations on every field true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
