/*
 * Collects the views of the fragment_landing layout into one object with a typed final field per
 * view; two of those views are login widgets from the Facebook and Google Sign-In libraries. The
 * inflate overloads inflate the layout and pass its ConstraintLayout root to bind. bind looks up
 * each of the 14 ids in field order and returns a binding only when all are found; otherwise it
 * throws with the name of the first missing id. The object keeps no other state, so each call
 * yields a fresh binding over whatever views the root holds.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsatix.comfort.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLandingBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the two fragment bindings built on RelativeLayout, this layout's
   * root is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFacebook;

  @NonNull
  public final Button btnGoogle;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flMobile;

  /**
   * Typed as the Facebook library's LoginButton, so the view with this id must be that class or a
   * subclass; a plain Button under the id would fail the cast in bind.
   */
  @NonNull
  public final LoginButton hiddenFacebookLogin;

  /**
   * Likewise must be a Google Play services SignInButton, not merely a Button.
   */
  @NonNull
  public final SignInButton hiddenGoogleLogin;

  @NonNull
  public final ImageView ivLanding;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llSocialButtons;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvOrConnectWith;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Declared as plain View, so any view class may carry this id without breaking bind.
   */
  @NonNull
  public final View vNavigate;

  @NonNull
  public final View viewSeparator;

  private FragmentLandingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFacebook,
      @NonNull Button btnGoogle, @NonNull FrameLayout flLoading, @NonNull FrameLayout flMobile,
      @NonNull LoginButton hiddenFacebookLogin, @NonNull SignInButton hiddenGoogleLogin,
      @NonNull ImageView ivLanding, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llSocialButtons, @NonNull TextView tvMobile,
      @NonNull TextView tvOrConnectWith, @NonNull TextView tvPrivacyPolicy, @NonNull View vNavigate,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.flLoading = flLoading;
    this.flMobile = flMobile;
    this.hiddenFacebookLogin = hiddenFacebookLogin;
    this.hiddenGoogleLogin = hiddenGoogleLogin;
    this.ivLanding = ivLanding;
    this.ivLogo = ivLogo;
    this.llSocialButtons = llSocialButtons;
    this.tvMobile = tvMobile;
    this.tvOrConnectWith = tvOrConnectWith;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.vNavigate = vNavigate;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, because the return casts it. Each step stores the id
   * before looking it up, so after a break id names the view that was not found. For example, if
   * ivLogo is missing, the lookups for btnFacebook through ivLanding succeed, and the exception
   * names ivLogo.
   */
  @NonNull
  public static FragmentLandingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can be reported below.
    int id;
    // Leaving this labeled block with break skips construction and reaches the throw below.
    missingId: {
      id = R.id.btnFacebook;
      Button btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      Button btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.flMobile;
      FrameLayout flMobile = ViewBindings.findChildViewById(rootView, id);
      if (flMobile == null) {
        break missingId;
      }

      // A view under this id that is not a LoginButton makes this assignment throw
      // ClassCastException, separately from the null check.
      id = R.id.hiddenFacebookLogin;
      LoginButton hiddenFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFacebookLogin == null) {
        break missingId;
      }

      id = R.id.hiddenGoogleLogin;
      SignInButton hiddenGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (hiddenGoogleLogin == null) {
        break missingId;
      }

      id = R.id.ivLanding;
      ImageView ivLanding = ViewBindings.findChildViewById(rootView, id);
      if (ivLanding == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llSocialButtons;
      LinearLayout llSocialButtons = ViewBindings.findChildViewById(rootView, id);
      if (llSocialButtons == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvOrConnectWith;
      TextView tvOrConnectWith = ViewBindings.findChildViewById(rootView, id);
      if (tvOrConnectWith == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.vNavigate;
      View vNavigate = ViewBindings.findChildViewById(rootView, id);
      if (vNavigate == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all 14 lookups returned views, so every constructor argument is
      // non-null.
      return new FragmentLandingBinding((ConstraintLayout) rootView, btnFacebook, btnGoogle,
          flLoading, flMobile, hiddenFacebookLogin, hiddenGoogleLogin, ivLanding, ivLogo,
          llSocialButtons, tvMobile, tvOrConnectWith, tvPrivacyPolicy, vNavigate, viewSeparator);
    }
    // The numeric id is resolved to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment; the caller adds getRoot
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. Attaching is done
    // afterwards by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
