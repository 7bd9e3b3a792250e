/*
 * Holds typed references to the views of the item_policy_history layout. That layout has a
 * ConstraintLayout root, a dashed-line divider and eight text views, paired as title and value for
 * trip number, policy number, start date and end date. Callers either inflate the layout through
 * one of the inflate overloads or pass an already inflated view to bind. Both routes end in bind,
 * which resolves every child by ID and only then builds the instance through the private
 * constructor. The fields are final, so each reference stays the same for the life of the binding.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;
import com.xfinity.dahdit.DashedLine;

public final class ItemPolicyHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DashedLine dl;

  @NonNull
  public final TextView tvPolicyEndDate;

  @NonNull
  public final TextView tvPolicyEndDateTitle;

  @NonNull
  public final TextView tvPolicyNo;

  @NonNull
  public final TextView tvPolicyNoTitle;

  @NonNull
  public final TextView tvPolicyStartDate;

  @NonNull
  public final TextView tvPolicyStartDateTitle;

  @NonNull
  public final TextView tvTripNo;

  @NonNull
  public final TextView tvTripNoTitle;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private ItemPolicyHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull DashedLine dl,
      @NonNull TextView tvPolicyEndDate, @NonNull TextView tvPolicyEndDateTitle,
      @NonNull TextView tvPolicyNo, @NonNull TextView tvPolicyNoTitle,
      @NonNull TextView tvPolicyStartDate, @NonNull TextView tvPolicyStartDateTitle,
      @NonNull TextView tvTripNo, @NonNull TextView tvTripNoTitle) {
    this.rootView = rootView;
    this.dl = dl;
    this.tvPolicyEndDate = tvPolicyEndDate;
    this.tvPolicyEndDateTitle = tvPolicyEndDateTitle;
    this.tvPolicyNo = tvPolicyNo;
    this.tvPolicyNoTitle = tvPolicyNoTitle;
    this.tvPolicyStartDate = tvPolicyStartDate;
    this.tvPolicyStartDateTitle = tvPolicyStartDateTitle;
    this.tvTripNo = tvTripNo;
    this.tvTripNoTitle = tvTripNoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPolicyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached view whose root layout_ attributes are not
    // applied against any parent; the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPolicyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent only
    // supplies layout params and the returned view is the layout root; attaching here would
    // instead return the parent and break bind.
    View root = inflater.inflate(R.layout.item_policy_history, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPolicyHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor with id still holding the
    // ID that failed; if tvPolicyNo is absent, for example, id equals R.id.tvPolicyNo when control
    // reaches the error path.
    missingId: {
      id = R.id.dl;
      DashedLine dl = ViewBindings.findChildViewById(rootView, id);
      if (dl == null) {
        break missingId;
      }

      id = R.id.tvPolicyEndDate;
      TextView tvPolicyEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyEndDate == null) {
        break missingId;
      }

      id = R.id.tvPolicyEndDateTitle;
      TextView tvPolicyEndDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyEndDateTitle == null) {
        break missingId;
      }

      id = R.id.tvPolicyNo;
      TextView tvPolicyNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyNo == null) {
        break missingId;
      }

      id = R.id.tvPolicyNoTitle;
      TextView tvPolicyNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyNoTitle == null) {
        break missingId;
      }

      id = R.id.tvPolicyStartDate;
      TextView tvPolicyStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyStartDate == null) {
        break missingId;
      }

      id = R.id.tvPolicyStartDateTitle;
      TextView tvPolicyStartDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyStartDateTitle == null) {
        break missingId;
      }

      id = R.id.tvTripNo;
      TextView tvTripNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTripNo == null) {
        break missingId;
      }

      id = R.id.tvTripNoTitle;
      TextView tvTripNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTripNoTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups succeed.
      return new ItemPolicyHistoryBinding((ConstraintLayout) rootView, dl, tvPolicyEndDate,
          tvPolicyEndDateTitle, tvPolicyNo, tvPolicyNoTitle, tvPolicyStartDate,
          tvPolicyStartDateTitle, tvTripNo, tvTripNoTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
