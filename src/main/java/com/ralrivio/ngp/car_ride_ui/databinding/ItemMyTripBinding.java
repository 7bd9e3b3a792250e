/*
 * Holds direct references to the views of the item_my_trip layout so callers can fill a trip row
 * without looking views up again. Either inflate overload builds that layout and passes its root
 * to bind. Bind looks up all seventeen child views by ID in a fixed order and stops at the first
 * one it cannot find. Only when every lookup succeeds does bind call the private constructor,
 * which stores the root and the views in final fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

/**
 * The constructor is private, so instances come only from bind, called directly or through
 * inflate. Each instance belongs to one inflated view tree.
 */
public final class ItemMyTripBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, and getRoot exposes it as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvItem;

  @NonNull
  public final View divider;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final ImageView ivEndPoint;

  @NonNull
  public final ImageView ivSecondEndPoint;

  @NonNull
  public final ImageView ivStartPoint;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final FrameLayout layoutStatus;

  @NonNull
  public final View secondDottedLine;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEndPoint;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvHistoryHeader;

  @NonNull
  public final TextView tvSecondEndPoint;

  @NonNull
  public final TextView tvStartPoint;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTaxiNumber;

  /**
   * Stores only values that bind has already checked for null, so every public field stays
   * non-null for the life of the object.
   */
  private ItemMyTripBinding(@NonNull LinearLayout rootView, @NonNull CardView cvItem,
      @NonNull View divider, @NonNull View dottedLine, @NonNull ImageView ivEndPoint,
      @NonNull ImageView ivSecondEndPoint, @NonNull ImageView ivStartPoint,
      @NonNull LinearLayout layoutFooter, @NonNull FrameLayout layoutStatus,
      @NonNull View secondDottedLine, @NonNull TextView tvDate, @NonNull TextView tvEndPoint,
      @NonNull TextView tvFare, @NonNull TextView tvHistoryHeader,
      @NonNull TextView tvSecondEndPoint, @NonNull TextView tvStartPoint, @NonNull TextView tvStatus,
      @NonNull TextView tvTaxiNumber) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.divider = divider;
    this.dottedLine = dottedLine;
    this.ivEndPoint = ivEndPoint;
    this.ivSecondEndPoint = ivSecondEndPoint;
    this.ivStartPoint = ivStartPoint;
    this.layoutFooter = layoutFooter;
    this.layoutStatus = layoutStatus;
    this.secondDottedLine = secondDottedLine;
    this.tvDate = tvDate;
    this.tvEndPoint = tvEndPoint;
    this.tvFare = tvFare;
    this.tvHistoryHeader = tvHistoryHeader;
    this.tvSecondEndPoint = tvSecondEndPoint;
    this.tvStartPoint = tvStartPoint;
    this.tvStatus = tvStatus;
    this.tvTaxiNumber = tvTaxiNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // layout attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. The parent only supplies
    // layout parameters, and adding the view afterwards keeps root as the inflated layout rather
    // than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_my_trip, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTripBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the view that
    // was not found. Views are checked in the listed order, so if several are missing only the
    // first one is reported.
    missingId: {
      id = R.id.cvItem;
      // findChildViewById searches the children of rootView and their descendants, and yields null
      // when no view has that ID.
      CardView cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dottedLine;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.ivEndPoint;
      ImageView ivEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivEndPoint == null) {
        break missingId;
      }

      id = R.id.ivSecondEndPoint;
      ImageView ivSecondEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondEndPoint == null) {
        break missingId;
      }

      id = R.id.ivStartPoint;
      ImageView ivStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPoint == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      FrameLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.secondDottedLine;
      View secondDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (secondDottedLine == null) {
        break missingId;
      }

      id = R.id.tvDate;
      // Example: if the layout has no tvDate, the nine lookups before it succeed, id holds
      // R.id.tvDate at the break, and the message names tvDate's resource.
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEndPoint;
      TextView tvEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPoint == null) {
        break missingId;
      }

      id = R.id.tvFare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvHistoryHeader;
      TextView tvHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryHeader == null) {
        break missingId;
      }

      id = R.id.tvSecondEndPoint;
      TextView tvSecondEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondEndPoint == null) {
        break missingId;
      }

      id = R.id.tvStartPoint;
      TextView tvStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPoint == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTaxiNumber;
      TextView tvTaxiNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxiNumber == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view message.
      return new ItemMyTripBinding((LinearLayout) rootView, cvItem, divider, dottedLine,
          ivEndPoint, ivSecondEndPoint, ivStartPoint, layoutFooter, layoutStatus, secondDottedLine,
          tvDate, tvEndPoint, tvFare, tvHistoryHeader, tvSecondEndPoint, tvStartPoint, tvStatus,
          tvTaxiNumber);
    }
    // getResourceName gives the full package:type/entry name of the ID, which reads more clearly
    // in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, so callers catching errors from bind
    // must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
