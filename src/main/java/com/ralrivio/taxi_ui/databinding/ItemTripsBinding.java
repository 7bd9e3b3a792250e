/*
 * Collects eighteen child views of the item_trips layout, rooted in a CardView, into final fields.
 * They are two Buttons, five ImageViews, six TextViews, three plain Views, a LinearLayout and a
 * FrameLayout. Callers obtain the binding from inflate or from bind on an existing view. bind
 * resolves every child in one fixed sequence and throws on the first ID it cannot find. The
 * resulting object either has all eighteen references or is never created.
 */
package com.ralrivio.taxi_ui.databinding;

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

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTripsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button cancelSearchButton;

  @NonNull
  public final Button tryAgainButton;

  /**
   * Typed only as View, so callers can change visibility or layout params but need a cast for
   * anything more specific. The same holds for dottedLine and secondDottedLine.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView endPoint;

  @NonNull
  public final ImageView secondEndPoint;

  @NonNull
  public final ImageView startPoint;

  @NonNull
  public final ImageView taxi;

  /**
   * footer and status are containers bound from layout_footer and layout_status. statusText is a
   * separate TextView bound from tv_status.
   */
  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FrameLayout status;

  @NonNull
  public final View secondDottedLine;

  @NonNull
  public final TextView assignedStatus;

  @NonNull
  public final TextView date;

  /**
   * Each ImageView point field has a TextView label bound from the matching tv_ ID: startPoint
   * with startPointLabel, endPoint with endPointLabel, and secondEndPoint with
   * secondEndPointLabel.
   */
  @NonNull
  public final TextView endPointLabel;

  @NonNull
  public final TextView secondEndPointLabel;

  @NonNull
  public final TextView startPointLabel;

  @NonNull
  public final TextView statusText;

  /**
   * Takes eighteen positional arguments, many of the same type. A swapped pair at the call in bind
   * would still compile and bind the wrong view, so keep both lists in step.
   */
  private ItemTripsBinding(@NonNull CardView rootView, @NonNull Button cancelSearchButton,
      @NonNull Button tryAgainButton, @NonNull View divider, @NonNull View dottedLine,
      @NonNull ImageView arrow, @NonNull ImageView endPoint, @NonNull ImageView secondEndPoint,
      @NonNull ImageView startPoint, @NonNull ImageView taxi, @NonNull LinearLayout footer,
      @NonNull FrameLayout status, @NonNull View secondDottedLine,
      @NonNull TextView assignedStatus, @NonNull TextView date, @NonNull TextView endPointLabel,
      @NonNull TextView secondEndPointLabel, @NonNull TextView startPointLabel,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.cancelSearchButton = cancelSearchButton;
    this.tryAgainButton = tryAgainButton;
    this.divider = divider;
    this.dottedLine = dottedLine;
    this.arrow = arrow;
    this.endPoint = endPoint;
    this.secondEndPoint = secondEndPoint;
    this.startPoint = startPoint;
    this.taxi = taxi;
    this.footer = footer;
    this.status = status;
    this.secondDottedLine = secondDottedLine;
    this.assignedStatus = assignedStatus;
    this.date = date;
    this.endPointLabel = endPointLabel;
    this.secondEndPointLabel = secondEndPointLabel;
    this.startPointLabel = startPointLabel;
    this.statusText = statusText;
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
  public static ItemTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The CardView root is attached by hand when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripsBinding bind(@NonNull View rootView) {
    // id tracks the ID being resolved, so the message thrown below names exactly the first child
    // not found. For example, a layout without btn_try_again reports that ID even if later views
    // are missing too.
    int id;
    missingId: {
      id = R.id.btn_cancel_search;
      Button cancelSearchButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchButton == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      Button tryAgainButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is applied for the plain View fields, so these lookups can fail only by absence,
      // not by type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_end_point;
      ImageView endPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endPoint == null) {
        break missingId;
      }

      id = R.id.iv_second_end_point;
      ImageView secondEndPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondEndPoint == null) {
        break missingId;
      }

      id = R.id.iv_start_point;
      ImageView startPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startPoint == null) {
        break missingId;
      }

      id = R.id.iv_taxi;
      ImageView taxi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (taxi == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      // If a view with this ID exists but has another type, the cast throws ClassCastException
      // rather than the missing-ID error.
      LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.layout_status;
      FrameLayout status = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.second_dotted_line;
      View secondDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (secondDottedLine == null) {
        break missingId;
      }

      id = R.id.tv_assigned_status;
      TextView assignedStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assignedStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_end_point;
      TextView endPointLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endPointLabel == null) {
        break missingId;
      }

      id = R.id.tv_second_end_point;
      TextView secondEndPointLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondEndPointLabel == null) {
        break missingId;
      }

      id = R.id.tv_start_point;
      TextView startPointLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startPointLabel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // All eighteen lookups succeeded at this point. The root cast requires the layout's top
      // element to be a CardView.
      return new ItemTripsBinding((CardView) rootView, cancelSearchButton, tryAgainButton, divider,
          dottedLine, arrow, endPoint, secondEndPoint, startPoint, taxi, footer, status,
          secondDottedLine, assignedStatus, date, endPointLabel, secondEndPointLabel,
          startPointLabel, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
