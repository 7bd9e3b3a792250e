/*
 * Binds the custom onboarding layout, a card with title, message, next button, close and arrow
 * images and a DotsIndicator, to typed fields. inflate loads the layout and passes its root to
 * bind. bind checks each required child id in order and builds the instance, or throws naming the
 * first absent id. clRoot is not looked up at all; it is the root view itself.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.ngp.car_ride_ui.R;
import com.mazenrashed.dotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOnboardCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * clRoot and rootView are passed the same object by bind, so getRoot() and clRoot refer to one
   * view.
   */
  private LayoutOnboardCustomBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CardView cardView, @NonNull ConstraintLayout clRoot, @NonNull DotsIndicator indicator,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClose, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardView = cardView;
    this.clRoot = clRoot;
    this.indicator = indicator;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent params are applied here, so the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, and the parent only sets layout params;
    // this avoids adding the view twice when addView runs below.
    View root = inflater.inflate(R.layout.layout_onboard_custom, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardCustomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // id is set before each lookup, so a break reports the right view. For example, with
    // tv_message absent, btn_next through iv_close pass and the message names tv_message.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root serves as clRoot with no id check, so id is not updated here; a wrong root type
      // throws ClassCastException at this line, before indicator is looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.indicator;
      // The cast ties this id to the DotsIndicator library type; a different view type with this
      // id throws ClassCastException.
      DotsIndicator indicator = (DotsIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutOnboardCustomBinding((ConstraintLayout) rootView, btnNext, cardView, clRoot,
          indicator, ivArrow, ivClose, tvMessage, tvTitle);
    }
    // Converts the id left from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
