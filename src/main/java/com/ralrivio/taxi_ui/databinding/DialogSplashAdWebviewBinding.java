/*
 * Binds the dialog_splash_ad_webview layout: a LinearLayout root with a Button, an ImageView, a
 * TextView and a WebView. bind looks the four children up in a fixed order and only then builds
 * the binding, so every field is set. The first child it cannot find stops binding with a
 * NullPointerException carrying that id's resource name.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogSplashAdWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyPromo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLearnMore;

  /**
   * Holds the WebView found under wvSplashAd; the binding only stores the reference and does no
   * loading or setup of its own.
   */
  @NonNull
  public final WebView wvSplashAd;

  private DialogSplashAdWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyPromo, @NonNull ImageView ivClose, @NonNull TextView tvLearnMore,
      @NonNull WebView wvSplashAd) {
    this.rootView = rootView;
    this.btnApplyPromo = btnApplyPromo;
    this.ivClose = ivClose;
    this.tvLearnMore = tvLearnMore;
    this.wvSplashAd = wvSplashAd;
  }

  @NonNull
  public static DialogSplashAdWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnApplyPromo;
      Button btnApplyPromo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnApplyPromo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView tvLearnMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.wvSplashAd;
      // The WebView lookup is last, so a missing WebView is reported only after the other three
      // children were found.
      WebView wvSplashAd = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wvSplashAd == null) {
        break missingId;
      }

      // The root is only cast, so a root that is not a LinearLayout throws ClassCastException
      // here.
      return new DialogSplashAdWebviewBinding((LinearLayout) rootView, btnApplyPromo, ivClose,
          tvLearnMore, wvSplashAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashAdWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashAdWebviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for parent yet returns the
    // root itself for bind. Attaching then happens only when requested.
    View root = inflater.inflate(R.layout.dialog_splash_ad_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
