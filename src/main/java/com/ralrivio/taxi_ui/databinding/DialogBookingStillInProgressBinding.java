/*
 * Binds the dialog_booking_still_in_progress layout to a Button and a message TextView under a
 * RelativeLayout root. inflate hands the inflated root to bind. bind constructs the binding only
 * after both children are found and otherwise throws a NullPointerException naming the absent id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogBookingStillInProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvMessage;

  private DialogBookingStillInProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOk, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingStillInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingStillInProgressBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent supplies layout params while
    // the root stays the value passed to bind.
    View root = inflater.inflate(R.layout.dialog_booking_still_in_progress, parent, false);
    // A true flag with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingStillInProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The button's id is btnOk, not an underscore form, so the layout must declare exactly that
    // id. If it is missing, this check breaks first and tv_message is never looked up.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only with both children present; the root passed to bind must be a RelativeLayout
      // for the cast to succeed.
      return new DialogBookingStillInProgressBinding((RelativeLayout) rootView, btnOk, tvMessage);
    }
    // The failed id becomes a package:type/entry name, for example one ending in id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
