/*
 * Binds the dialog_cancel_booking_feedback layout to typed fields for two buttons, a comments
 * EditText, an image, a nested RelativeLayout, a Spinner and a title. inflate produces the layout
 * root and passes it to bind. bind looks up the seven children in turn and calls the private
 * constructor only when none is null. A missing child ends bind with a NullPointerException naming
 * its resource.
 */
package com.ralrivio.taxi_ui.databinding;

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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogCancelBookingFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  /**
   * Declared as EditText, so the element with id et_comments must be an EditText or a subclass of
   * it for bind's cast to pass.
   */
  @NonNull
  public final EditText etComments;

  @NonNull
  public final ImageView ivDriverFound;

  @NonNull
  public final RelativeLayout llDialog;

  /**
   * A Spinner found by id sp_cancellation_reason; bind fails with ClassCastException if the layout
   * places another view class under that id.
   */
  @NonNull
  public final Spinner spCancellationReason;

  @NonNull
  public final TextView tvTitle;

  /**
   * Two parameters are Buttons and the rest have distinct types, so swapping btnClose and
   * btnSubmit in the call from bind would compile yet attach each field to the other button.
   */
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
      ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but never lets the inflater attach, so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_cancel_booking_feedback, parent, false);
    // When this is true the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelBookingFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Example: if both et_comments and sp_cancellation_reason are absent, et_comments is checked
    // third and breaks out first, so only its name appears in the exception.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_comments;
      EditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.iv_driver_found;
      ImageView ivDriverFound = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverFound == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      RelativeLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.sp_cancellation_reason;
      // The lookup skips the root and searches its descendants, so the root itself carrying this
      // id would not satisfy it.
      Spinner spCancellationReason = ViewBindings.findChildViewById(rootView, id);
      if (spCancellationReason == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups are non-null; the root passed to bind must be a
      // RelativeLayout.
      return new DialogCancelBookingFeedbackBinding((RelativeLayout) rootView, btnClose, btnSubmit,
          etComments, ivDriverFound, llDialog, spCancellationReason, tvTitle);
    }
    // getResourceName gives a package:type/entry string, for example one ending in id/et_comments,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
