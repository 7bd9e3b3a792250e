/*
 * Binds a dialog layout rooted in a ConstraintLayout to twelve child views: a Button, an EditText,
 * a FrameLayout, a RelativeLayout, a SlideToConfirm and seven TextViews. Both inflate overloads
 * inflate the same layout resource and delegate to bind, which resolves all twelve children before
 * the constructor stores them in final fields. If any lookup returns null, bind skips the
 * remaining lookups and throws a NullPointerException naming the first missing id, so a caller
 * gets either every view or none.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.core.common.view.slidetoconfirm.SlideToConfirm;
import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOptOutReasonBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRemainOptIn;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final FrameLayout flOptOut;

  @NonNull
  public final RelativeLayout rlRemarks;

  @NonNull
  public final SlideToConfirm stavOptOut;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvOptOutDescription;

  @NonNull
  public final TextView tvOptOutReason;

  @NonNull
  public final TextView tvOptOutReasonError;

  @NonNull
  public final TextView tvOptOutTitle;

  @NonNull
  public final TextView tvReasons;

  @NonNull
  public final TextView tvRemarksError;

  /**
   * Private so that instances come only from bind, where every argument has already been checked
   * for null.
   */
  private DialogOptOutReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRemainOptIn, @NonNull EditText etRemarks, @NonNull FrameLayout flOptOut,
      @NonNull RelativeLayout rlRemarks, @NonNull SlideToConfirm stavOptOut,
      @NonNull TextView tvCounter, @NonNull TextView tvOptOutDescription,
      @NonNull TextView tvOptOutReason, @NonNull TextView tvOptOutReasonError,
      @NonNull TextView tvOptOutTitle, @NonNull TextView tvReasons,
      @NonNull TextView tvRemarksError) {
    this.rootView = rootView;
    this.btnRemainOptIn = btnRemainOptIn;
    this.etRemarks = etRemarks;
    this.flOptOut = flOptOut;
    this.rlRemarks = rlRemarks;
    this.stavOptOut = stavOptOut;
    this.tvCounter = tvCounter;
    this.tvOptOutDescription = tvOptOutDescription;
    this.tvOptOutReason = tvOptOutReason;
    this.tvOptOutReasonError = tvOptOutReasonError;
    this.tvOptOutTitle = tvOptOutTitle;
    this.tvReasons = tvReasons;
    this.tvRemarksError = tvRemarksError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptOutReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's own XML layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptOutReasonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; when attachToParent is true the root is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_opt_out_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptOutReasonBinding bind(@NonNull View rootView) {
    // Looks up each required child view in order and stops at the first one missing.
    int id;
    // Lookups run in declaration order and each sets id first, so a failure reports the earliest
    // missing view: with etRemarks absent, the message names R.id.etRemarks even if later views
    // such as tvRemarksError are also absent.
    missingId: {
      id = R.id.btnRemainOptIn;
      Button btnRemainOptIn = ViewBindings.findChildViewById(rootView, id);
      if (btnRemainOptIn == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.flOptOut;
      FrameLayout flOptOut = ViewBindings.findChildViewById(rootView, id);
      if (flOptOut == null) {
        break missingId;
      }

      id = R.id.rlRemarks;
      RelativeLayout rlRemarks = ViewBindings.findChildViewById(rootView, id);
      if (rlRemarks == null) {
        break missingId;
      }

      id = R.id.stavOptOut;
      SlideToConfirm stavOptOut = ViewBindings.findChildViewById(rootView, id);
      if (stavOptOut == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvOptOutDescription;
      TextView tvOptOutDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOptOutDescription == null) {
        break missingId;
      }

      id = R.id.tvOptOutReason;
      TextView tvOptOutReason = ViewBindings.findChildViewById(rootView, id);
      if (tvOptOutReason == null) {
        break missingId;
      }

      id = R.id.tvOptOutReasonError;
      TextView tvOptOutReasonError = ViewBindings.findChildViewById(rootView, id);
      if (tvOptOutReasonError == null) {
        break missingId;
      }

      id = R.id.tvOptOutTitle;
      TextView tvOptOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptOutTitle == null) {
        break missingId;
      }

      id = R.id.tvReasons;
      TextView tvReasons = ViewBindings.findChildViewById(rootView, id);
      if (tvReasons == null) {
        break missingId;
      }

      id = R.id.tvRemarksError;
      TextView tvRemarksError = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksError == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; a different root type throws
      // ClassCastException even after all twelve lookups have succeeded.
      return new DialogOptOutReasonBinding((ConstraintLayout) rootView, btnRemainOptIn, etRemarks,
          flOptOut, rlRemarks, stavOptOut, tvCounter, tvOptOutDescription, tvOptOutReason,
          tvOptOutReasonError, tvOptOutTitle, tvReasons, tvRemarksError);
    }
    // Reached only through a break, so id holds a lookup that returned null; getResourceName
    // converts it into a name such as package:id/tvCounter for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
