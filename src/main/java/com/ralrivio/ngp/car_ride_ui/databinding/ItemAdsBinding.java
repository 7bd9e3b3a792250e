/*
 * Wraps the ads item layout, a LinearLayout holding an image view and a WebView, as an object with
 * those two views as fields. inflate creates the layout and hands its root to bind, which looks up
 * both views under that root and throws if either is absent.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class ItemAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAds;

  @NonNull
  public final WebView webAds;

  private ItemAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAds,
      @NonNull WebView webAds) {
    this.rootView = rootView;
    this.ivAds = ivAds;
    this.webAds = webAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; when attachToParent is true the root is
    // added to parent afterwards, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ivAds;
      ImageView ivAds = ViewBindings.findChildViewById(rootView, id);
      if (ivAds == null) {
        break missingId;
      }

      id = R.id.webAds;
      WebView webAds = ViewBindings.findChildViewById(rootView, id);
      if (webAds == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout or this cast throws a
      // ClassCastException.
      return new ItemAdsBinding((LinearLayout) rootView, ivAds, webAds);
    }
    // Only the first missing view is reported: if ivAds is absent, webAds is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
