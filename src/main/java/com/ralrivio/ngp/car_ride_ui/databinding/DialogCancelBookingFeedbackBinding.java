/*
 * Binds the cancel-booking feedback dialog layout, whose RelativeLayout root holds two buttons, a
 * text field, an image, a nested container, a spinner and a title. inflate builds the tree and
 * hands it to bind. bind resolves all seven children by id in field order and constructs the
 * binding, or throws with the first missing id.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class DialogCancelBookingFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etComments;

  @NonNull
  public final ImageView ivDriverFound;

  /**
   * Typed as RelativeLayout, so the view with id llDialog must be a RelativeLayout or a subclass.
   * Otherwise its assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llDialog;

  /**
   * bind only finds this view and sets no adapter on it. The spinner offers nothing to choose
   * until the caller supplies one.
   */
  @NonNull
  public final Spinner spCancellationReason;

  @NonNull
  public final TextView tvTitle;

  private DialogCancelBookingFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnSubmit, @NonNull EditText etComments,
      @NonNull ImageView ivDriverFound, @NonNull RelativeLayout llDialog,
      @NonNull Spinner spCancellationReason, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.etComments = etComments;
    this.ivDriverFound = ivDriverFound;
    this.llDialog = llDialog;
    this.spCancellationReason = spCancellationReason;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelBookingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelBookingFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root. Attaching to a
    // non-null parent happens before bind, so a failed bind still leaves the view added.
    View root = inflater.inflate(R.layout.dialog_cancel_booking_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelBookingFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Checks run in field order, so the first absent view wins. For example, if btnClose exists
    // but btnSubmit does not, the break happens at the second lookup even when later views are
    // missing too.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etComments;
      EditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.ivDriverFound;
      ImageView ivDriverFound = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverFound == null) {
        break missingId;
      }

      id = R.id.llDialog;
      RelativeLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.spCancellationReason;
      Spinner spCancellationReason = ViewBindings.findChildViewById(rootView, id);
      if (spCancellationReason == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups succeed; a root of another
      // class throws a ClassCastException here.
      return new DialogCancelBookingFeedbackBinding((RelativeLayout) rootView, btnClose, btnSubmit,
          etComments, ivDriverFound, llDialog, spCancellationReason, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view, for example ending in id/btnSubmit in the
    // case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
