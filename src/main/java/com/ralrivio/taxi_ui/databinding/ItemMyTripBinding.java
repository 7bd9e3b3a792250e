/*
 * Holds typed references to the seventeen child views of the item_my_trip layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each child by id and stops at the first one that is absent. Only when every lookup
 * succeeds does the private constructor store the references, so a returned instance never has a
 * null field. Callers reach the tree through getRoot and the public fields.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyTripBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is LinearLayout because bind casts the
   * view it receives to that type.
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
   * Private, so the only way in is bind, which calls it after every lookup has returned a non-null
   * view.
   */
  private ItemMyTripBinding(
      @NonNull LinearLayout rootView,
      @NonNull CardView cvItem,
      @NonNull View divider,
      @NonNull View dottedLine,
      @NonNull ImageView ivEndPoint,
      @NonNull ImageView ivSecondEndPoint,
      @NonNull ImageView ivStartPoint,
      @NonNull LinearLayout layoutFooter,
      @NonNull FrameLayout layoutStatus,
      @NonNull View secondDottedLine,
      @NonNull TextView tvDate,
      @NonNull TextView tvEndPoint,
      @NonNull TextView tvFare,
      @NonNull TextView tvHistoryHeader,
      @NonNull TextView tvSecondEndPoint,
      @NonNull TextView tvStartPoint,
      @NonNull TextView tvStatus,
      @NonNull TextView tvTaxiNumber
  ) {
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
    // Returns the same LinearLayout that was passed to bind, so changes made to it show up in the
    // caller's view tree.
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to derive the root's layout params from, and
   * the root is returned unattached.
   */
  @NonNull
  public static ItemMyTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemMyTripBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent but false gives the root layout params that suit parent's type without
    // attaching it. With true, inflate would return parent itself, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.item_my_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of item_my_trip. A missing child ends in
   * NullPointerException, and a root of another type ends in ClassCastException at the cast in the
   * return.
   */
  @NonNull
  public static ItemMyTripBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first missing view.
    missingId: {
      // Each step sets id before looking the view up. On null, the break skips all remaining
      // lookups and the return and lands on the throw after the block.
      id = R.id.cv_item;
      CardView cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }

      // Example: if cv_item is found but divider is not, the block exits here with id equal to
      // R.id.divider. Later views such as tv_fare are never checked, and only divider is reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.iv_end_point;
      ImageView ivEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivEndPoint == null) {
        break missingId;
      }

      id = R.id.iv_second_end_point;
      ImageView ivSecondEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondEndPoint == null) {
        break missingId;
      }

      id = R.id.iv_start_point;
      ImageView ivStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPoint == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_status;
      FrameLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.second_dotted_line;
      View secondDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (secondDottedLine == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_end_point;
      TextView tvEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPoint == null) {
        break missingId;
      }

      id = R.id.tv_fare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tv_history_header;
      TextView tvHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryHeader == null) {
        break missingId;
      }

      id = R.id.tv_second_end_point;
      TextView tvSecondEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondEndPoint == null) {
        break missingId;
      }

      id = R.id.tv_start_point;
      TextView tvStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPoint == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_taxi_number;
      TextView tvTaxiNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxiNumber == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast of rootView is not checked
      // beforehand, so a root of the wrong type fails here and is not reported as a missing id.
      return new ItemMyTripBinding((LinearLayout) rootView, cvItem, divider, dottedLine,
          ivEndPoint, ivSecondEndPoint, ivStartPoint, layoutFooter, layoutStatus,
          secondDottedLine, tvDate, tvEndPoint, tvFare, tvHistoryHeader, tvSecondEndPoint,
          tvStartPoint, tvStatus, tvTaxiNumber);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry; in
    // the divider case the message ends in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
