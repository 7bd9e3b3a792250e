/*
 * Binds the fare skeleton item layout: a FrameLayout root holding a content ConstraintLayout, a
 * ShimmerBandView overlay, and placeholder views for title, tag, ETA, capacity, price, remarks and
 * a vehicle circle. inflate builds the tree and passes its root to bind. bind looks up the nine
 * child views in a fixed order and stops at the first one that is absent. The binding is built
 * once with final fields, and skeletonRoot and getRoot both give the root itself.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;
import com.ralrivio.ngp.car_ride_ui.booking.vehicletypes.fares.ShimmerBandView;

public final class ItemNgpFareSkeletonBinding implements ViewBinding {
  /**
   * Same object as skeletonRoot; getRoot returns it as the binding's root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ShimmerBandView shimmerOverlay;

  @NonNull
  public final View skCapacity;

  @NonNull
  public final View skEta;

  /**
   * skPrice is the only placeholder typed as a LinearLayout, so the view with that ID must be one,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout skPrice;

  @NonNull
  public final View skRemarks;

  @NonNull
  public final View skTag;

  @NonNull
  public final View skTitle;

  @NonNull
  public final View skVehicleCircle;

  /**
   * Refers to the root FrameLayout itself, not a child, so bind does not search for it.
   */
  @NonNull
  public final FrameLayout skeletonRoot;

  private ItemNgpFareSkeletonBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ShimmerBandView shimmerOverlay,
      @NonNull View skCapacity, @NonNull View skEta, @NonNull LinearLayout skPrice,
      @NonNull View skRemarks, @NonNull View skTag, @NonNull View skTitle,
      @NonNull View skVehicleCircle, @NonNull FrameLayout skeletonRoot) {
    this.rootView = rootView;
    this.content = content;
    this.shimmerOverlay = shimmerOverlay;
    this.skCapacity = skCapacity;
    this.skEta = skEta;
    this.skPrice = skPrice;
    this.skRemarks = skRemarks;
    this.skTag = skTag;
    this.skTitle = skTitle;
    this.skVehicleCircle = skVehicleCircle;
    this.skeletonRoot = skeletonRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNgpFareSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNgpFareSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the skeleton root; attaching happens only
    // below, and with attachToParent true parent must be non-null.
    View root = inflater.inflate(R.layout.item_ngp_fare_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNgpFareSkeletonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.shimmerOverlay;
      ShimmerBandView shimmerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOverlay == null) {
        break missingId;
      }

      id = R.id.skCapacity;
      View skCapacity = ViewBindings.findChildViewById(rootView, id);
      if (skCapacity == null) {
        break missingId;
      }

      id = R.id.skEta;
      View skEta = ViewBindings.findChildViewById(rootView, id);
      if (skEta == null) {
        break missingId;
      }

      id = R.id.skPrice;
      LinearLayout skPrice = ViewBindings.findChildViewById(rootView, id);
      if (skPrice == null) {
        break missingId;
      }

      id = R.id.skRemarks;
      View skRemarks = ViewBindings.findChildViewById(rootView, id);
      if (skRemarks == null) {
        break missingId;
      }

      id = R.id.skTag;
      View skTag = ViewBindings.findChildViewById(rootView, id);
      if (skTag == null) {
        break missingId;
      }

      id = R.id.skTitle;
      View skTitle = ViewBindings.findChildViewById(rootView, id);
      if (skTitle == null) {
        break missingId;
      }

      id = R.id.skVehicleCircle;
      View skVehicleCircle = ViewBindings.findChildViewById(rootView, id);
      if (skVehicleCircle == null) {
        break missingId;
      }

      // The root fills the skeletonRoot role directly, so it cannot cause the missing-view error
      // the way the nine children can. A root that is not a FrameLayout throws a
      // ClassCastException here instead.
      FrameLayout skeletonRoot = (FrameLayout) rootView;

      return new ItemNgpFareSkeletonBinding((FrameLayout) rootView, content, shimmerOverlay,
          skCapacity, skEta, skPrice, skRemarks, skTag, skTitle, skVehicleCircle, skeletonRoot);
    }
    // id names the first of the nine lookups that returned null. For example, if content and
    // shimmerOverlay exist but skCapacity does not, the message names R.id.skCapacity and skEta
    // through skVehicleCircle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
