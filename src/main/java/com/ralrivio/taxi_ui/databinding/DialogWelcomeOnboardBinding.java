/*
 * Binds the dialog_welcome_onboard layout to a start button, a Lottie animation view and two text
 * views under a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind
 * resolves btn_start, lottieWelcome, tv_welcome_message and tv_welcome_title in that order. The
 * private constructor runs only when all four are found.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogWelcomeOnboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button startButton;

  /**
   * A view from the com.airbnb.lottie library. The layout must declare this type, or a subclass,
   * under lottieWelcome, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView welcomeAnimation;

  @NonNull
  public final TextView welcomeMessageText;

  @NonNull
  public final TextView welcomeTitleText;

  private DialogWelcomeOnboardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull LottieAnimationView lottieWelcome, @NonNull TextView tvWelcomeMessage,
      @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.startButton = btnStart;
    this.welcomeAnimation = lottieWelcome;
    this.welcomeMessageText = tvWelcomeMessage;
    this.welcomeTitleText = tvWelcomeTitle;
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
    // attachToRoot stays false so bind receives the layout root. With attachToParent true, the
    // root is then added to parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_welcome_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeOnboardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break jumps past the return with id still set. If btn_start and lottieWelcome are found
    // but tv_welcome_message is not, the error names tv_welcome_message.
    missingId: {
      id = R.id.btn_start;
      Button startButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.lottieWelcome;
      LottieAnimationView welcomeAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeAnimation == null) {
        break missingId;
      }

      id = R.id.tv_welcome_message;
      TextView welcomeMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessageText == null) {
        break missingId;
      }

      id = R.id.tv_welcome_title;
      TextView welcomeTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitleText == null) {
        break missingId;
      }

      return new DialogWelcomeOnboardBinding((ConstraintLayout) rootView, startButton,
          welcomeAnimation, welcomeMessageText, welcomeTitleText);
    }
    // getResourceName converts the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
