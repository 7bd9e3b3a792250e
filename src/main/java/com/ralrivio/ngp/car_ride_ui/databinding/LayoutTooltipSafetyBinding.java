/*
 * Gives typed access to the three required children of the layout_tooltip_safety layout:
 * btnConfirmed, llContent and viewArrow, under a ConstraintLayout root. Both inflate overloads
 * create the tree and hand it to bind. bind checks each child in turn and constructs the binding
 * only when all are present; otherwise it throws with the first missing id.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class LayoutTooltipSafetyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmed;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final View viewArrow;

  private LayoutTooltipSafetyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirmed, @NonNull LinearLayout llContent, @NonNull View viewArrow) {
    this.rootView = rootView;
    this.btnConfirmed = btnConfirmed;
    this.llContent = llContent;
    this.viewArrow = viewArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTooltipSafetyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes produce no layout params until
    // the caller adds them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTooltipSafetyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root instead of parent; attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tooltip_safety, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTooltipSafetyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The first null lookup ends the block, leaving id set to that view. For example, a missing
    // btnConfirmed stops at once with id equal to R.id.btnConfirmed.
    missingId: {
      id = R.id.btnConfirmed;
      // Assigning to Button means an element with this id of an incompatible type fails with
      // ClassCastException rather than a null check.
      Button btnConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmed == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.viewArrow;
      View viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, else ClassCastException.
      return new LayoutTooltipSafetyBinding((ConstraintLayout) rootView, btnConfirmed, llContent,
          viewArrow);
    }
    // Turns the numeric id into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
