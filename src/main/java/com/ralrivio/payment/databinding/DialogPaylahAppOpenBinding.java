/*
 * Inflates or wraps the dialog_paylah_app_open layout and exposes its two buttons and its text
 * view as typed fields. Both inflate overloads end in bind. bind looks up every required child by
 * id and either builds the binding or throws an exception naming the first id it could not find.
 * The constructor is private, so instances come only from these static methods.
 */
package com.ralrivio.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.payment.R;

public final class DialogPaylahAppOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView textView;

  private DialogPaylahAppOpenBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaylahAppOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaylahAppOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it, with attachment
    // left to the step below. When attachToParent is true, parent must therefore be non-null,
    // since it receives addView.
    View root = inflater.inflate(R.layout.dialog_paylah_app_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogPaylahAppOpenBinding.bind(root);
  }

  @NonNull
  public static DialogPaylahAppOpenBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in the order first_button, second_button, text_view, and id always holds the one
    // last tried. A break skips the return, so the message names the first missing view. The cast
    // in the return requires the root to be a LinearLayout.
    missingId: {
      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new DialogPaylahAppOpenBinding((LinearLayout) rootView, firstButton, secondButton,
          textView);
    }
    // getResourceName resolves the numeric id against the root's resources to produce a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
