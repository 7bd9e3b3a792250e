/*
 * Binds the dialog_splash_ad_img layout: a LinearLayout root with a Button, two ImageViews and a
 * TextView. bind looks up btnApplyPromo, ivClose, ivSplashAd and tvLearnMore in that order and
 * constructs the binding only when all are found, so the public fields are never null. A missing
 * one stops binding with a NullPointerException naming its id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogSplashAdImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyPromo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSplashAd;

  @NonNull
  public final TextView tvLearnMore;

  private DialogSplashAdImgBinding(@NonNull LinearLayout rootView, @NonNull Button btnApplyPromo,
      @NonNull ImageView ivClose, @NonNull ImageView ivSplashAd, @NonNull TextView tvLearnMore) {
    this.rootView = rootView;
    this.btnApplyPromo = btnApplyPromo;
    this.ivClose = ivClose;
    this.ivSplashAd = ivSplashAd;
    this.tvLearnMore = tvLearnMore;
  }

  @NonNull
  public static DialogSplashAdImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With ivSplashAd absent, the first two lookups succeed and id is left as R.id.ivSplashAd at
    // the break. tvLearnMore is never searched, and the message names ivSplashAd.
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

      id = R.id.ivSplashAd;
      ImageView ivSplashAd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSplashAd == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView tvLearnMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      // The root is cast, not searched, so it must be a LinearLayout or this throws
      // ClassCastException.
      return new DialogSplashAdImgBinding((LinearLayout) rootView, btnApplyPromo, ivClose,
          ivSplashAd, tvLearnMore);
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
  public static DialogSplashAdImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashAdImgBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent while
    // keeping the returned view the layout's root, which bind needs. The next step attaches only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_splash_ad_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
