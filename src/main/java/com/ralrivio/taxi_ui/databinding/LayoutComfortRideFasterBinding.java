/*
 * Gives typed access to the comfort-ride layout's child views so callers need no id lookups of
 * their own. Both inflate methods inflate the layout resource and pass its root to bind. bind
 * finds each required child by id, casts it to its field type and builds the holder only when
 * every child is present. clComfortRide is the root view itself, the same object that getRoot
 * returns. A missing child makes bind throw rather than return a holder with null fields.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by the private constructor, so the only way to get an instance
 * is through bind, directly or through inflate.
 */
public final class LayoutComfortRideFasterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView: bind casts the root into this field instead of looking for
   * a child with this id.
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

  @NonNull
  public final LinearLayout layoutFareRemarksMeterRide;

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
   * Stores the views in the order bind passes them and checks none of them, so every null check
   * has to happen in bind before this is called.
   */
  private LayoutComfortRideFasterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComfortRide, @NonNull LottieAnimationView flDeSurgeMeterRide,
      @NonNull LottieAnimationView flSurgeMeterRide,
      @NonNull AppCompatImageView ivComfortProtectMeterRide,
      @NonNull ImageView ivVehicleTypeMeterRide, @NonNull LinearLayout layoutFareRemarksMeterRide,
      @NonNull LinearLayoutCompat lvFlatFareMeterRide, @NonNull TextView tvApplicableFareMeterRide,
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutComfortRideFasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the parent.addView call below
   * would throw a NullPointerException.
   */
  @NonNull
  public static LayoutComfortRideFasterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_comfort_ride_faster, parent, false);
    // Attaching happens only after inflation, so the root that bind receives is the same view the
    // parent now holds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order below and stops at the first one missing. For example, if both
   * flSurgeMeterRide and tvFasterMeterRide were absent, the error would name flSurgeMeterRide.
   */
  @NonNull
  public static LayoutComfortRideFasterBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with a ClassCastException, before any
      // child lookup and without the missing-view message.
      ConstraintLayout clComfortRide = (ConstraintLayout) rootView;

      id = R.id.flDeSurgeMeterRide;
      // findChildViewById looks only among the root's descendants. A view found under this id but
      // of another class fails the cast with a ClassCastException rather than taking the
      // missing-id path.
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

      // This line is reached only when every lookup above returned a view, so each field marked
      // @NonNull really is set.
      return new LayoutComfortRideFasterBinding((ConstraintLayout) rootView, clComfortRide,
          flDeSurgeMeterRide, flSurgeMeterRide, ivComfortProtectMeterRide, ivVehicleTypeMeterRide,
          layoutFareRemarksMeterRide, lvFlatFareMeterRide, tvApplicableFareMeterRide,
          tvEstimatedTimeMeterRide, tvFareDescriptionMeterRide, tvFareRemarksMeterRide,
          tvFasterMeterRide);
    }
    // getResourceName turns the kept int id into its package:type/entry name so the message is
    // readable. An id the resources do not know would throw Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
