/*
 * Connects the views of the cr_layout_comfort_ride_faster layout to typed fields so callers can
 * reach them without looking them up again. Both inflate overloads expand the layout resource and
 * pass its root to bind. bind looks up each required child by id, stops at the first one that is
 * absent and throws an exception naming it; otherwise it builds an instance holding every view.
 * The root ConstraintLayout is kept twice, as the private root returned by getRoot and as
 * clComfortRide. The included properties block is exposed as its own binding object rather than as
 * a bare view.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrivio.ngp.car_ride_ui.R;

public final class CrLayoutComfortRideFasterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view, not a child; bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout clComfortRide;

  @NonNull
  public final LottieAnimationView flDeSurgeMeterRide;

  @NonNull
  public final LottieAnimationView flSurgeMeterRide;

  @NonNull
  public final AppCompatImageView ivComfortProtectMeterRide;

  @NonNull
  public final ImageView ivVehicleTypeMeterRide;

  /**
   * This is a nested binding for the included layout, so its inner views are reached through this
   * object and not through fields of this class.
   */
  @NonNull
  public final CommonZigFamilyPropertiesBinding layoutCommonProperties;

  @NonNull
  public final LinearLayout layoutFareRemarksMeterRide;

  @NonNull
  public final LinearLayoutCompat lvFlatFareMeterRide;

  @NonNull
  public final TextView tvApplicableFareMeterRide;

  @NonNull
  public final TextView tvEstimatedTimeMeterRide;

  @NonNull
  public final TextView tvFareCapacityMeterRide;

  @NonNull
  public final TextView tvFareDescriptionMeterRide;

  @NonNull
  public final TextView tvFareRemarksMeterRide;

  @NonNull
  public final TextView tvFasterMeterRide;

  /**
   * The constructor is private so that instances come only from bind, after every view has been
   * found non-null.
   */
  private CrLayoutComfortRideFasterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComfortRide, @NonNull LottieAnimationView flDeSurgeMeterRide,
      @NonNull LottieAnimationView flSurgeMeterRide,
      @NonNull AppCompatImageView ivComfortProtectMeterRide,
      @NonNull ImageView ivVehicleTypeMeterRide,
      @NonNull CommonZigFamilyPropertiesBinding layoutCommonProperties,
      @NonNull LinearLayout layoutFareRemarksMeterRide,
      @NonNull LinearLayoutCompat lvFlatFareMeterRide, @NonNull TextView tvApplicableFareMeterRide,
      @NonNull TextView tvEstimatedTimeMeterRide, @NonNull TextView tvFareCapacityMeterRide,
      @NonNull TextView tvFareDescriptionMeterRide, @NonNull TextView tvFareRemarksMeterRide,
      @NonNull TextView tvFasterMeterRide) {
    this.rootView = rootView;
    this.clComfortRide = clComfortRide;
    this.flDeSurgeMeterRide = flDeSurgeMeterRide;
    this.flSurgeMeterRide = flSurgeMeterRide;
    this.ivComfortProtectMeterRide = ivComfortProtectMeterRide;
    this.ivVehicleTypeMeterRide = ivVehicleTypeMeterRide;
    this.layoutCommonProperties = layoutCommonProperties;
    this.layoutFareRemarksMeterRide = layoutFareRemarksMeterRide;
    this.lvFlatFareMeterRide = lvFlatFareMeterRide;
    this.tvApplicableFareMeterRide = tvApplicableFareMeterRide;
    this.tvEstimatedTimeMeterRide = tvEstimatedTimeMeterRide;
    this.tvFareCapacityMeterRide = tvFareCapacityMeterRide;
    this.tvFareDescriptionMeterRide = tvFareDescriptionMeterRide;
    this.tvFareRemarksMeterRide = tvFareRemarksMeterRide;
    this.tvFasterMeterRide = tvFasterMeterRide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrLayoutComfortRideFasterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against a container, and the
    // view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrLayoutComfortRideFasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false and added afterwards. That way root is the
    // inflated ConstraintLayout, not the parent that inflate returns when attaching, and it is the
    // view bind expects to cast.
    View root = inflater.inflate(R.layout.cr_layout_comfort_ride_faster, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrLayoutComfortRideFasterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, this throws ClassCastException before any id is
      // checked.
      ConstraintLayout clComfortRide = (ConstraintLayout) rootView;

      // Ids are checked in a fixed order, and id always holds the one being tried. For example, if
      // flDeSurgeMeterRide is found but flSurgeMeterRide is not, the block exits with id equal to
      // R.id.flSurgeMeterRide, and the message names that view.
      id = R.id.flDeSurgeMeterRide;
      LottieAnimationView flDeSurgeMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (flDeSurgeMeterRide == null) {
        break missingId;
      }

      id = R.id.flSurgeMeterRide;
      LottieAnimationView flSurgeMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (flSurgeMeterRide == null) {
        break missingId;
      }

      id = R.id.ivComfortProtectMeterRide;
      AppCompatImageView ivComfortProtectMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (ivComfortProtectMeterRide == null) {
        break missingId;
      }

      id = R.id.ivVehicleTypeMeterRide;
      ImageView ivVehicleTypeMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleTypeMeterRide == null) {
        break missingId;
      }

      id = R.id.layout_common_properties;
      View layoutCommonProperties = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonProperties == null) {
        break missingId;
      }
      // The included view is wrapped right after it is found, before the remaining lookups run.
      CommonZigFamilyPropertiesBinding binding_layoutCommonProperties = CommonZigFamilyPropertiesBinding.bind(layoutCommonProperties);

      id = R.id.layoutFareRemarksMeterRide;
      LinearLayout layoutFareRemarksMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (layoutFareRemarksMeterRide == null) {
        break missingId;
      }

      id = R.id.lvFlatFareMeterRide;
      LinearLayoutCompat lvFlatFareMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (lvFlatFareMeterRide == null) {
        break missingId;
      }

      id = R.id.tvApplicableFareMeterRide;
      TextView tvApplicableFareMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicableFareMeterRide == null) {
        break missingId;
      }

      id = R.id.tvEstimatedTimeMeterRide;
      TextView tvEstimatedTimeMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTimeMeterRide == null) {
        break missingId;
      }

      id = R.id.tvFareCapacityMeterRide;
      TextView tvFareCapacityMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (tvFareCapacityMeterRide == null) {
        break missingId;
      }

      id = R.id.tvFareDescriptionMeterRide;
      TextView tvFareDescriptionMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDescriptionMeterRide == null) {
        break missingId;
      }

      id = R.id.tvFareRemarksMeterRide;
      TextView tvFareRemarksMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (tvFareRemarksMeterRide == null) {
        break missingId;
      }

      id = R.id.tvFasterMeterRide;
      TextView tvFasterMeterRide = ViewBindings.findChildViewById(rootView, id);
      if (tvFasterMeterRide == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups returned a view.
      return new CrLayoutComfortRideFasterBinding((ConstraintLayout) rootView, clComfortRide,
          flDeSurgeMeterRide, flSurgeMeterRide, ivComfortProtectMeterRide, ivVehicleTypeMeterRide,
          binding_layoutCommonProperties, layoutFareRemarksMeterRide, lvFlatFareMeterRide,
          tvApplicableFareMeterRide, tvEstimatedTimeMeterRide, tvFareCapacityMeterRide,
          tvFareDescriptionMeterRide, tvFareRemarksMeterRide, tvFasterMeterRide);
    }
    // getResourceName turns the numeric id into its resource name using rootView's resources, so
    // the error message shows a readable identifier instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
