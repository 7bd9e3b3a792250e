/*
 * Gives typed access to the welcome onboarding dialog's start button, Lottie animation view and
 * two text views. The inflate overloads build the view tree from the layout resource and pass its
 * root to bind. bind finds each of the four required children by ID and only then constructs the
 * holder. If a child cannot be found, bind fails with a NullPointerException naming the first one
 * missing, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogWelcomeOnboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LottieAnimationView lottieWelcome;

  @NonNull
  public final TextView tvWelcomeMessage;

  @NonNull
  public final TextView tvWelcomeTitle;

  /**
   * Only called from bind once all four children are found, so every public field is non-null.
   */
  private DialogWelcomeOnboardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull LottieAnimationView lottieWelcome, @NonNull TextView tvWelcomeMessage,
      @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.lottieWelcome = lottieWelcome;
    this.tvWelcomeMessage = tvWelcomeMessage;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeOnboardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent serves only for layout params, and attaching happens
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_welcome_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeOnboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The four lookups run in a fixed order; if both text views were absent, the break at
    // tv_welcome_message fires first and that is the ID reported.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.lottie_welcome;
      // The lookup's generic return type is inferred from this variable, so a view with this ID
      // that is not a LottieAnimationView fails with a ClassCastException here rather than a null
      // break.
      LottieAnimationView lottieWelcome = ViewBindings.findChildViewById(rootView, id);
      if (lottieWelcome == null) {
        break missingId;
      }

      id = R.id.tv_welcome_message;
      TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeMessage == null) {
        break missingId;
      }

      id = R.id.tv_welcome_title;
      TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      // The root itself is cast, so bind must be given a ConstraintLayout root.
      return new DialogWelcomeOnboardBinding((ConstraintLayout) rootView, btnStart, lottieWelcome,
          tvWelcomeMessage, tvWelcomeTitle);
    }
    // Runs only on the failure path and maps the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
