/*
 * Connects the item_trips layout, a CardView root, to eighteen typed fields: two buttons, three
 * plain views, five image views, a LinearLayout, a FrameLayout and six text views. inflate builds
 * the tree and passes the card to bind. bind looks up each view by ID in the same order as the
 * fields and leaves at the first one that is missing, throwing with its resource name. Otherwise
 * it builds the binding in one constructor call, and callers then reach every view through its
 * fields.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTripsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancelSearch;

  @NonNull
  public final Button btnTryAgain;

  /**
   * Typed only as View, like dottedLine and secondDottedLine, so the layout may use any widget
   * class under this ID without a change to the binding.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivEndPoint;

  @NonNull
  public final ImageView ivSecondEndPoint;

  @NonNull
  public final ImageView ivStartPoint;

  @NonNull
  public final ImageView ivTaxi;

  /**
   * bind casts this to LinearLayout, so changing this container's class in the layout means
   * changing this type too; layoutStatus is tied to FrameLayout the same way.
   */
  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final FrameLayout layoutStatus;

  @NonNull
  public final View secondDottedLine;

  @NonNull
  public final TextView tvAssignedStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEndPoint;

  @NonNull
  public final TextView tvSecondEndPoint;

  @NonNull
  public final TextView tvStartPoint;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; bind is its only caller and passes views in this parameter order. Many parameters
   * share a type, so a swapped pair would still compile while binding each field to the other
   * view.
   */
  private ItemTripsBinding(@NonNull CardView rootView, @NonNull Button btnCancelSearch,
      @NonNull Button btnTryAgain, @NonNull View divider, @NonNull View dottedLine,
      @NonNull ImageView ivArrow, @NonNull ImageView ivEndPoint,
      @NonNull ImageView ivSecondEndPoint, @NonNull ImageView ivStartPoint,
      @NonNull ImageView ivTaxi, @NonNull LinearLayout layoutFooter,
      @NonNull FrameLayout layoutStatus, @NonNull View secondDottedLine,
      @NonNull TextView tvAssignedStatus, @NonNull TextView tvDate, @NonNull TextView tvEndPoint,
      @NonNull TextView tvSecondEndPoint, @NonNull TextView tvStartPoint,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCancelSearch = btnCancelSearch;
    this.btnTryAgain = btnTryAgain;
    this.divider = divider;
    this.dottedLine = dottedLine;
    this.ivArrow = ivArrow;
    this.ivEndPoint = ivEndPoint;
    this.ivSecondEndPoint = ivSecondEndPoint;
    this.ivStartPoint = ivStartPoint;
    this.ivTaxi = ivTaxi;
    this.layoutFooter = layoutFooter;
    this.layoutStatus = layoutStatus;
    this.secondDottedLine = secondDottedLine;
    this.tvAssignedStatus = tvAssignedStatus;
    this.tvDate = tvDate;
    this.tvEndPoint = tvEndPoint;
    this.tvSecondEndPoint = tvSecondEndPoint;
    this.tvStartPoint = tvStartPoint;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the card's layout params from its layout_ attributes,
    // while attaching false keeps the returned view the card itself, which bind casts.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripsBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it names exactly the view that came back
    // null; among eighteen lookups, this is how the message tells which one failed.
    int id;
    missingId: {
      id = R.id.btnCancelSearch;
      Button btnCancelSearch = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSearch == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      Button btnTryAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, so any view class is accepted; in the typed lookups, a mismatched class
      // throws ClassCastException instead of the missing-view error.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dottedLine;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivEndPoint;
      ImageView ivEndPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEndPoint == null) {
        break missingId;
      }

      id = R.id.ivSecondEndPoint;
      ImageView ivSecondEndPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecondEndPoint == null) {
        break missingId;
      }

      id = R.id.ivStartPoint;
      ImageView ivStartPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStartPoint == null) {
        break missingId;
      }

      id = R.id.ivTaxi;
      ImageView ivTaxi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTaxi == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      LinearLayout layoutFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      FrameLayout layoutStatus = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.secondDottedLine;
      View secondDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (secondDottedLine == null) {
        break missingId;
      }

      id = R.id.tvAssignedStatus;
      TextView tvAssignedStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedStatus == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEndPoint;
      TextView tvEndPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndPoint == null) {
        break missingId;
      }

      id = R.id.tvSecondEndPoint;
      TextView tvSecondEndPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondEndPoint == null) {
        break missingId;
      }

      id = R.id.tvStartPoint;
      TextView tvStartPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartPoint == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      // Last lookup; if every earlier view exists but this one is absent, the message names
      // tvStatus.
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The cast requires rootView to be a
      // CardView, and the arguments follow the constructor's parameter order.
      return new ItemTripsBinding((CardView) rootView, btnCancelSearch, btnTryAgain, divider,
          dottedLine, ivArrow, ivEndPoint, ivSecondEndPoint, ivStartPoint, ivTaxi, layoutFooter,
          layoutStatus, secondDottedLine, tvAssignedStatus, tvDate, tvEndPoint, tvSecondEndPoint,
          tvStartPoint, tvStatus);
    }
    // Only a break gets here. For example, if the lookups before ivTaxi succeeded and ivTaxi
    // returns null, id is R.id.ivTaxi and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
