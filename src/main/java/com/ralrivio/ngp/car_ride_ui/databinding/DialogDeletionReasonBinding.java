/*
 * Binds one dialog layout rooted in a ConstraintLayout to four child views: a Button, an
 * ImageView, a RecyclerView and a TextView. Every construction path runs through bind, which
 * resolves each child once before the constructor stores them in final fields. A missing child
 * makes bind throw a NullPointerException rather than return a binding.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDeletionReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final TextView textView;

  private DialogDeletionReasonBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSelect,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvReasons, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivClose = ivClose;
    this.rvReasons = rvReasons;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeletionReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the root is added with addView
   * after inflating, so parent must be non-null in that case.
   */
  @NonNull
  public static DialogDeletionReasonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_deletion_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeletionReasonBinding bind(@NonNull View rootView) {
    // Looks up each required child view in order and stops at the first one missing.
    int id;
    // The order of lookups decides what is reported when several children are missing: if both
    // rvReasons and textView are absent, only rvReasons is named.
    missingId: {
      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvReasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type ends in
      // ClassCastException.
      return new DialogDeletionReasonBinding((ConstraintLayout) rootView, btnSelect, ivClose,
          rvReasons, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
