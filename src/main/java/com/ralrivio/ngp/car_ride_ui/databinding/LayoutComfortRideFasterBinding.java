/*
 * Connects the layout_comfort_ride_faster layout, a ConstraintLayout root, to typed fields. These
 * are two Lottie animation views, two image views, two linear containers and five text views, plus
 * the root itself as clComfortRide. inflate creates the tree and passes its root to bind. bind
 * takes the root without a lookup and finds the other eleven views by ID in field order. It builds
 * the binding only if none is missing; otherwise it throws with the first missing ID's resource
 * name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutComfortRideFasterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns the cast root to both, so getRoot() and
   * clComfortRide return one view.
   */
  @NonNull
  public final ConstraintLayout clComfortRide;

  /**
   * bind casts to LottieAnimationView from the Lottie library, so the layout must use that class,
   * or a subclass, under this ID and under flSurgeMeterRide's.
   */
  @NonNull
  public final LottieAnimationView flDeSurgeMeterRide;

  @NonNull
  public final LottieAnimationView flSurgeMeterRide;

  /**
   * An AppCompat type, like tvEstimatedTimeMeterRide, so the element under this ID must be an
   * AppCompatImageView or a subclass; a plain ImageView there would fail the cast in bind.
   */
  @NonNull
  public final AppCompatImageView ivComfortProtectMeterRide;

  @NonNull
  public final ImageView ivVehicleTypeMeterRide;

  @NonNull
  public final LinearLayout layoutFareRemarksMeterRide;

  /**
   * LinearLayoutCompat is not a subclass of LinearLayout, so the element under this ID has to be a
   * LinearLayoutCompat; a plain LinearLayout would fail the cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat lvFlatFareMeterRide;

  @NonNull
  public final TextView tvApplicableFareMeterRide;

  @NonNull
  public final AppCompatTextView tvEstimatedTimeMeterRide;

  @NonNull
  public final TextView tvFareDescriptionMeterRide;

  @NonNull
  public final TextView tvFareRemarksMeterRide;

  @NonNull
  public final TextView tvFasterMeterRide;

  /**
   * Only bind calls this, and it passes the root twice, as rootView and as clComfortRide.
   */
  private LayoutComfortRideFasterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComfortRide,
      @NonNull LottieAnimationView flDeSurgeMeterRide,
      @NonNull LottieAnimationView flSurgeMeterRide,
      @NonNull AppCompatImageView ivComfortProtectMeterRide,
      @NonNull ImageView ivVehicleTypeMeterRide,
      @NonNull LinearLayout layoutFareRemarksMeterRide,
      @NonNull LinearLayoutCompat lvFlatFareMeterRide,
      @NonNull TextView tvApplicableFareMeterRide,
      @NonNull AppCompatTextView tvEstimatedTimeMeterRide,
      @NonNull TextView tvFareDescriptionMeterRide, @NonNull TextView tvFareRemarksMeterRide,
      @NonNull TextView tvFasterMeterRide) {
    this.rootView = rootView;
    this.clComfortRide = clComfortRide;
    this.flDeSurgeMeterRide = flDeSurgeMeterRide;
    this.flSurgeMeterRide = flSurgeMeterRide;
    this.ivComfortProtectMeterRide = ivComfortProtectMeterRide;
    this.ivVehicleTypeMeterRide = ivVehicleTypeMeterRide;
    this.layoutFareRemarksMeterRide = layoutFareRemarksMeterRide;
    this.lvFlatFareMeterRide = lvFlatFareMeterRide;
    this.tvApplicableFareMeterRide = tvApplicableFareMeterRide;
    this.tvEstimatedTimeMeterRide = tvEstimatedTimeMeterRide;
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
  public static LayoutComfortRideFasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComfortRideFasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation plus a manual addView keeps the returned view the ConstraintLayout root
    // for bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_comfort_ride_faster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComfortRideFasterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup for the root: a root that is not a ConstraintLayout throws ClassCastException
      // here, before any ID is checked.
      ConstraintLayout clComfortRide = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup, so a break leaves it on the first ID that
      // found nothing.
      id = R.id.flDeSurgeMeterRide;
      LottieAnimationView flDeSurgeMeterRide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (flDeSurgeMeterRide == null) {
        break missingId;
      }

      id = R.id.flSurgeMeterRide;
      LottieAnimationView flSurgeMeterRide = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (flSurgeMeterRide == null) {
        break missingId;
      }

      id = R.id.ivComfortProtectMeterRide;
      AppCompatImageView ivComfortProtectMeterRide = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivComfortProtectMeterRide == null) {
        break missingId;
      }

      id = R.id.ivVehicleTypeMeterRide;
      ImageView ivVehicleTypeMeterRide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleTypeMeterRide == null) {
        break missingId;
      }

      id = R.id.layoutFareRemarksMeterRide;
      LinearLayout layoutFareRemarksMeterRide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFareRemarksMeterRide == null) {
        break missingId;
      }

      id = R.id.lvFlatFareMeterRide;
      LinearLayoutCompat lvFlatFareMeterRide = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (lvFlatFareMeterRide == null) {
        break missingId;
      }

      id = R.id.tvApplicableFareMeterRide;
      TextView tvApplicableFareMeterRide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplicableFareMeterRide == null) {
        break missingId;
      }

      id = R.id.tvEstimatedTimeMeterRide;
      AppCompatTextView tvEstimatedTimeMeterRide = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTimeMeterRide == null) {
        break missingId;
      }

      id = R.id.tvFareDescriptionMeterRide;
      TextView tvFareDescriptionMeterRide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFareDescriptionMeterRide == null) {
        break missingId;
      }

      id = R.id.tvFareRemarksMeterRide;
      TextView tvFareRemarksMeterRide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFareRemarksMeterRide == null) {
        break missingId;
      }

      id = R.id.tvFasterMeterRide;
      TextView tvFasterMeterRide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFasterMeterRide == null) {
        break missingId;
      }

      // Casting rootView again yields the same object as clComfortRide, so the first two arguments
      // are identical.
      return new LayoutComfortRideFasterBinding((ConstraintLayout) rootView, clComfortRide,
          flDeSurgeMeterRide, flSurgeMeterRide, ivComfortProtectMeterRide, ivVehicleTypeMeterRide,
          layoutFareRemarksMeterRide, lvFlatFareMeterRide, tvApplicableFareMeterRide,
          tvEstimatedTimeMeterRide, tvFareDescriptionMeterRide, tvFareRemarksMeterRide,
          tvFasterMeterRide);
    }
    // For example, if both Lottie views exist but ivComfortProtectMeterRide does not, the third
    // lookup breaks and the message ends with that ID's resource name,
    // id/ivComfortProtectMeterRide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
