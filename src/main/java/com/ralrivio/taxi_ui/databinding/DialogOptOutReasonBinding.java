/*
 * Binds the dialog_opt_out_reason layout: its ConstraintLayout root plus twelve children. Among
 * them are a Button, an EditText, a FrameLayout, a RelativeLayout, a SlideToConfirm from the core
 * common view package and seven TextViews. Callers go through inflate or bind, and bind resolves
 * the children one at a time in declaration order. It calls the private constructor only after all
 * twelve are found, so every public field is non-null once an instance exists. A missing child or
 * a root of the wrong type ends binding with an exception instead of a partial binding.
 */
package com.ralrivio.taxi_ui.databinding;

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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogOptOutReasonBinding implements ViewBinding {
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

  private DialogOptOutReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRemainOptIn, @NonNull EditText etRemarks, @NonNull FrameLayout flOptOut,
      @NonNull RelativeLayout rlRemarks, @NonNull SlideToConfirm stavOptOut,
      @NonNull TextView tvCounter, @NonNull TextView tvOptOutDescription,
      @NonNull TextView tvOptOutReason, @NonNull TextView tvOptOutReasonError,
      @NonNull TextView tvOptOutTitle, @NonNull TextView tvReasons, @NonNull TextView tvRemarksError) {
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

  @NonNull
  public static DialogOptOutReasonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first miss, so when several children are absent only the earliest in
    // this order is reported. If both tvCounter and tvReasons are missing, the message names
    // tvCounter, the sixth lookup, and the remaining six are never attempted.
    missingId: {
      id = R.id.btnRemainOptIn;
      Button btnRemainOptIn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRemainOptIn == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.flOptOut;
      FrameLayout flOptOut = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flOptOut == null) {
        break missingId;
      }

      id = R.id.rlRemarks;
      RelativeLayout rlRemarks = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRemarks == null) {
        break missingId;
      }

      id = R.id.stavOptOut;
      // The cast needs the view with this id to be a SlideToConfirm or a subclass; any other view
      // type throws ClassCastException rather than reaching the null check.
      SlideToConfirm stavOptOut = (SlideToConfirm) ViewBindings.findChildViewById(rootView, id);
      if (stavOptOut == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvOptOutDescription;
      TextView tvOptOutDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptOutDescription == null) {
        break missingId;
      }

      id = R.id.tvOptOutReason;
      TextView tvOptOutReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptOutReason == null) {
        break missingId;
      }

      id = R.id.tvOptOutReasonError;
      TextView tvOptOutReasonError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptOutReasonError == null) {
        break missingId;
      }

      id = R.id.tvOptOutTitle;
      TextView tvOptOutTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptOutTitle == null) {
        break missingId;
      }

      id = R.id.tvReasons;
      TextView tvReasons = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReasons == null) {
        break missingId;
      }

      id = R.id.tvRemarksError;
      TextView tvRemarksError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksError == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order, since several
      // parameters share the TextView type and a swap would still compile.
      return new DialogOptOutReasonBinding((ConstraintLayout) rootView, btnRemainOptIn, etRemarks,
          flOptOut, rlRemarks, stavOptOut, tvCounter, tvOptOutDescription, tvOptOutReason,
          tvOptOutReasonError, tvOptOutTitle, tvReasons, tvRemarksError);
    }
    // Only reached by a break, so id holds the resource that was absent. getResourceName turns it
    // into a package:type/entry name, such as one ending in id/etRemarks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptOutReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptOutReasonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params suited to
    // parent. The returned view stays the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_opt_out_reason, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
