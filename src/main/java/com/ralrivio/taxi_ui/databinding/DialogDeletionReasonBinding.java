/*
 * Wraps the root of the dialog_deletion_reason layout together with its Button, ImageView,
 * RecyclerView and TextView children as typed final fields. The inflate overloads build the view
 * tree and pass it to bind. bind resolves every child by id before calling the private
 * constructor, so a binding never exists with a null field.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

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

  private DialogDeletionReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSelect, @NonNull ImageView ivClose, @NonNull RecyclerView rvReasons,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivClose = ivClose;
    this.rvReasons = rvReasons;
    this.textView = textView;
  }

  @NonNull
  public static DialogDeletionReasonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If ivClose is the first absent child, id still holds R.id.ivClose at the break. The
    // rvReasons and textView lookups never run, and the exception names ivClose.
    missingId: {
      id = R.id.btnSelect;
      Button btnSelect = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvReasons;
      RecyclerView rvReasons = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new DialogDeletionReasonBinding((ConstraintLayout) rootView, btnSelect, ivClose,
          rvReasons, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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

  @NonNull
  public static DialogDeletionReasonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // while returning the inflated root itself, so bind always receives the layout's own root.
    // Attaching, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.dialog_deletion_reason, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
