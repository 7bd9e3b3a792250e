/*
 * Binds the splash layout to typed fields. inflate builds the view tree and hands its root to
 * bind, which resolves the two images, the Lottie animation view and the overlay by id. The splash
 * code can then drive the animation and overlay through these fields without lookups of its own.
 * All four are required, so a layout missing any of them stops the binding from being created.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obsatix.comfort.R;

/** View binding of fragment_splash (ConstraintLayout root). */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHiSplash;

  @NonNull
  public final ImageView ivZigSplash;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final View whiteOverlay;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHiSplash,
      @NonNull ImageView ivZigSplash, @NonNull LottieAnimationView lottieAnimation,
      @NonNull View whiteOverlay) {
    this.rootView = rootView;
    this.ivHiSplash = ivHiSplash;
    this.ivZigSplash = ivZigSplash;
    this.lottieAnimation = lottieAnimation;
    this.whiteOverlay = whiteOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and the root is added by hand afterward. With
    // attachToParent true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each sets id first, so on a break the error names the first
    // absent view. For example, it names ivZigSplash when only it and whiteOverlay are missing.
    missingId: {
      id = R.id.ivHiSplash;
      ImageView ivHiSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivHiSplash == null) {
        break missingId;
      }

      id = R.id.ivZigSplash;
      ImageView ivZigSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivZigSplash == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.whiteOverlay;
      View whiteOverlay = ViewBindings.findChildViewById(rootView, id);
      if (whiteOverlay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching the layout's root, or this cast throws.
      return new FragmentSplashBinding((ConstraintLayout) rootView, ivHiSplash, ivZigSplash,
          lottieAnimation, whiteOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
