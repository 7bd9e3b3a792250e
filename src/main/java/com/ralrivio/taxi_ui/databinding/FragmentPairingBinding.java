/*
 * Binds the fragment_pairing layout to typed, final references: a RelativeLayout root, two
 * TextViews, a LottieAnimationView, a FragmentContainerView and a plain View. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds the five children in a fixed
 * order before calling the private constructor. A returned binding therefore never holds a null
 * child, and callers use its fields and getRoot.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class FragmentPairingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView despite its name, so only TextView and View methods are available on it.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView tvPairing;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewOpacity;

  /**
   * Called only by bind once all five children are found.
   */
  private FragmentPairingBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull LottieAnimationView lottieAnimView, @NonNull FragmentContainerView map,
      @NonNull TextView tvPairing, @NonNull View viewOpacity) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.lottieAnimView = lottieAnimView;
    this.map = map;
    this.tvPairing = tvPairing;
    this.viewOpacity = viewOpacity;
  }
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root; attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the view that failed and
    // skips the return.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tv_pairing;
      TextView tvPairing = ViewBindings.findChildViewById(rootView, id);
      if (tvPairing == null) {
        break missingId;
      }

      id = R.id.view_opacity;
      View viewOpacity = ViewBindings.findChildViewById(rootView, id);
      if (viewOpacity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentPairingBinding((RelativeLayout) rootView, btnCancel, lottieAnimView, map,
          tvPairing, viewOpacity);
    }
    // For example, if btn_cancel and lottie_anim_view are found but map is not, id is R.id.map and
    // the message ends in id/map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
