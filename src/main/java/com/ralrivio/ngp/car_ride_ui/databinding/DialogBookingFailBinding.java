/*
 * Binds the booking-failure dialog layout. inflate creates the view tree with a ConstraintLayout
 * root and passes it to bind, which finds the four required children by id and builds an immutable
 * binding, or throws naming the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

/**
 * Instances come only from bind, through the private constructor, so each field refers to a view
 * that was found.
 */
public final class DialogBookingFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBookWithoutPromo;

  @NonNull
  public final ImageView ivBookingFail;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogBookingFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBookWithoutPromo, @NonNull ImageView ivBookingFail,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBookWithoutPromo = btnBookWithoutPromo;
    this.ivBookingFail = ivBookingFail;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookingFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned. With attachToParent true,
    // parent must be non-null, and it receives the view before bind runs.
    View root = inflater.inflate(R.layout.dialog_booking_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookingFailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in field order. For example, a layout lacking both tvMessage and tvTitle yields
    // a message naming tvMessage, the earlier one.
    missingId: {
      id = R.id.btnBookWithoutPromo;
      Button btnBookWithoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnBookWithoutPromo == null) {
        break missingId;
      }

      id = R.id.ivBookingFail;
      ImageView ivBookingFail = ViewBindings.findChildViewById(rootView, id);
      if (ivBookingFail == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // four lookups succeed.
      return new DialogBookingFailBinding((ConstraintLayout) rootView, btnBookWithoutPromo,
          ivBookingFail, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
