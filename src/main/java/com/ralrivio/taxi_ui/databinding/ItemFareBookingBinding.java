/*
 * Holds typed references to the views of the item_fare_booking layout, so callers reach them as
 * fields instead of looking them up by id. Either inflate overload builds the layout and passes
 * the new root to bind. bind finds each of the twenty-six required children under that root and
 * hands them, with the root, to the private constructor. Every public field is therefore set once
 * and is non-null in any instance handed out. A layout that lacks any required id makes bind throw
 * instead of returning a partial binding.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * getRoot meets the ViewBinding contract by returning the root ConstraintLayout that bind
 * received.
 */
public final class ItemFareBookingBinding implements ViewBinding {
  /**
   * Private and final, and exposed only through getRoot; it is the same object passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a drawn view, yet like every other field it must exist
   * in the layout or bind fails.
   */
  @NonNull
  public final Barrier barrierFare;

  /**
   * Lottie animation view; nothing in this class starts or stops its playback, it only holds the
   * reference.
   */
  @NonNull
  public final LottieAnimationView flDeSurge;

  /**
   * Typed as plain View and looked up without a cast, so a view of any class carrying this id is
   * accepted.
   */
  @NonNull
  public final View flFareGreyOut;

  @NonNull
  public final LottieAnimationView flSurge;

  @NonNull
  public final AppCompatImageView ivChildNew;

  @NonNull
  public final AppCompatImageView ivChildOld;

  @NonNull
  public final AppCompatImageView ivComfortProtect;

  @NonNull
  public final AppCompatImageView ivFareDisclaimer;

  @NonNull
  public final ImageView ivVehicleType;

  @NonNull
  public final LinearLayout layoutFareRemarks;

  @NonNull
  public final LinearLayout llBookingFee;

  @NonNull
  public final LinearLayout llFareDisclaimer;

  @NonNull
  public final TextView tvApplicableFare;

  @NonNull
  public final TextView tvBookingFee;

  @NonNull
  public final TextView tvEstimatedTime;

  @NonNull
  public final TextView tvFareDescription;

  @NonNull
  public final TextView tvFareDisclaimer;

  @NonNull
  public final TextView tvFareRemarks;

  @NonNull
  public final TextView tvFareSubDescription;

  @NonNull
  public final TextView tvFareSubTitle;

  @NonNull
  public final TextView tvFareTitle;

  @NonNull
  public final TextView tvFaster;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvOriginalFare;

  @NonNull
  public final ConstraintLayout viewFareTitle;

  @NonNull
  public final ConstraintLayout viewLogo;

  /**
   * Private, so instances come only from bind after every reference has been checked non-null. The
   * argument order must match the call at the end of bind: many parameters share a type, so a
   * swapped pair would still compile and silently bind the wrong views.
   */
  private ItemFareBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierFare, @NonNull LottieAnimationView flDeSurge,
      @NonNull View flFareGreyOut, @NonNull LottieAnimationView flSurge,
      @NonNull AppCompatImageView ivChildNew, @NonNull AppCompatImageView ivChildOld,
      @NonNull AppCompatImageView ivComfortProtect, @NonNull AppCompatImageView ivFareDisclaimer,
      @NonNull ImageView ivVehicleType, @NonNull LinearLayout layoutFareRemarks,
      @NonNull LinearLayout llBookingFee, @NonNull LinearLayout llFareDisclaimer,
      @NonNull TextView tvApplicableFare, @NonNull TextView tvBookingFee,
      @NonNull TextView tvEstimatedTime, @NonNull TextView tvFareDescription,
      @NonNull TextView tvFareDisclaimer, @NonNull TextView tvFareRemarks,
      @NonNull TextView tvFareSubDescription, @NonNull TextView tvFareSubTitle,
      @NonNull TextView tvFareTitle, @NonNull TextView tvFaster, @NonNull TextView tvNew,
      @NonNull TextView tvOriginalFare, @NonNull ConstraintLayout viewFareTitle,
      @NonNull ConstraintLayout viewLogo) {
    this.rootView = rootView;
    this.barrierFare = barrierFare;
    this.flDeSurge = flDeSurge;
    this.flFareGreyOut = flFareGreyOut;
    this.flSurge = flSurge;
    this.ivChildNew = ivChildNew;
    this.ivChildOld = ivChildOld;
    this.ivComfortProtect = ivComfortProtect;
    this.ivFareDisclaimer = ivFareDisclaimer;
    this.ivVehicleType = ivVehicleType;
    this.layoutFareRemarks = layoutFareRemarks;
    this.llBookingFee = llBookingFee;
    this.llFareDisclaimer = llFareDisclaimer;
    this.tvApplicableFare = tvApplicableFare;
    this.tvBookingFee = tvBookingFee;
    this.tvEstimatedTime = tvEstimatedTime;
    this.tvFareDescription = tvFareDescription;
    this.tvFareDisclaimer = tvFareDisclaimer;
    this.tvFareRemarks = tvFareRemarks;
    this.tvFareSubDescription = tvFareSubDescription;
    this.tvFareSubTitle = tvFareSubTitle;
    this.tvFareTitle = tvFareTitle;
    this.tvFaster = tvFaster;
    this.tvNew = tvNew;
    this.tvOriginalFare = tvOriginalFare;
    this.viewFareTitle = viewFareTitle;
    this.viewLogo = viewLogo;
  }

  /**
   * Returns the root given to bind; after inflate(inflater) it has no parent, so the caller must
   * add it to a container before it can show.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemFareBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, so the inflater uses parent only to build
   * layout params and returns the layout root itself rather than parent; the root is then added by
   * hand. parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static ItemFareBookingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fare_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds all the required ids. A missing id ends in
   * NullPointerException, and a root of another type ends in ClassCastException at the final cast.
   */
  @NonNull
  public static ItemFareBookingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this block, past the return, to the error path; id still
    // holds the id that failed. For example, if only tvFareTitle is absent, every earlier lookup
    // succeeds and id equals R.id.tvFareTitle when the block is left.
    missingId: {
      id = R.id.barrierFare;
      // findChildViewById returns null when no view with this id is found under rootView; a found
      // view of another class makes the cast throw ClassCastException instead.
      Barrier barrierFare = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierFare == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are missing only the earliest one is
      // reported, and adding it back may reveal the next.
      id = R.id.flDeSurge;
      LottieAnimationView flDeSurge = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (flDeSurge == null) {
        break missingId;
      }

      id = R.id.flFareGreyOut;
      View flFareGreyOut = ViewBindings.findChildViewById(rootView, id);
      if (flFareGreyOut == null) {
        break missingId;
      }

      id = R.id.flSurge;
      LottieAnimationView flSurge = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (flSurge == null) {
        break missingId;
      }

      id = R.id.ivChildNew;
      AppCompatImageView ivChildNew = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChildNew == null) {
        break missingId;
      }

      id = R.id.ivChildOld;
      AppCompatImageView ivChildOld = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChildOld == null) {
        break missingId;
      }

      id = R.id.ivComfortProtect;
      AppCompatImageView ivComfortProtect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivComfortProtect == null) {
        break missingId;
      }

      id = R.id.ivFareDisclaimer;
      AppCompatImageView ivFareDisclaimer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFareDisclaimer == null) {
        break missingId;
      }

      id = R.id.ivVehicleType;
      ImageView ivVehicleType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleType == null) {
        break missingId;
      }

      id = R.id.layoutFareRemarks;
      LinearLayout layoutFareRemarks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFareRemarks == null) {
        break missingId;
      }

      id = R.id.llBookingFee;
      LinearLayout llBookingFee = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBookingFee == null) {
        break missingId;
      }

      id = R.id.llFareDisclaimer;
      LinearLayout llFareDisclaimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFareDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvApplicableFare;
      TextView tvApplicableFare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApplicableFare == null) {
        break missingId;
      }

      id = R.id.tvBookingFee;
      TextView tvBookingFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFee == null) {
        break missingId;
      }

      id = R.id.tvEstimatedTime;
      TextView tvEstimatedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedTime == null) {
        break missingId;
      }

      id = R.id.tvFareDescription;
      TextView tvFareDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFareDescription == null) {
        break missingId;
      }

      id = R.id.tvFareDisclaimer;
      TextView tvFareDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFareDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvFareRemarks;
      TextView tvFareRemarks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFareRemarks == null) {
        break missingId;
      }

      id = R.id.tvFareSubDescription;
      TextView tvFareSubDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFareSubDescription == null) {
        break missingId;
      }

      id = R.id.tvFareSubTitle;
      TextView tvFareSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFareSubTitle == null) {
        break missingId;
      }

      id = R.id.tvFareTitle;
      TextView tvFareTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFareTitle == null) {
        break missingId;
      }

      id = R.id.tvFaster;
      TextView tvFaster = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFaster == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvOriginalFare;
      TextView tvOriginalFare = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalFare == null) {
        break missingId;
      }

      // A nested ConstraintLayout found by id, distinct from the root, which is only cast at the
      // end.
      id = R.id.viewFareTitle;
      ConstraintLayout viewFareTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewFareTitle == null) {
        break missingId;
      }

      id = R.id.viewLogo;
      ConstraintLayout viewLogo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewLogo == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast here, after the
      // children, so a missing child is reported before a wrong root type.
      return new ItemFareBookingBinding((ConstraintLayout) rootView, barrierFare, flDeSurge,
          flFareGreyOut, flSurge, ivChildNew, ivChildOld, ivComfortProtect, ivFareDisclaimer,
          ivVehicleType, layoutFareRemarks, llBookingFee, llFareDisclaimer, tvApplicableFare,
          tvBookingFee, tvEstimatedTime, tvFareDescription, tvFareDisclaimer, tvFareRemarks,
          tvFareSubDescription, tvFareSubTitle, tvFareTitle, tvFaster, tvNew, tvOriginalFare,
          viewFareTitle, viewLogo);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view; it throws Resources.NotFoundException if the id is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never built on this path, so callers never see a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
