/*
 * Resolves the payment web view layout into typed fields: app bar, toolbar container, close icon,
 * progress indicator, toolbar, title text and the WebView. inflate builds fragment_payment_webview
 * and passes the root to bind. bind looks up the seven children by id, stops at the first one
 * absent and reports it with a NullPointerException. Only when all seven are present does it cast
 * the root to RelativeLayout and call the private constructor.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPaymentWebviewBinding implements ViewBinding {

  private final RelativeLayout rootLayout;

  public final AppBarLayout appBarLayout;

  public final ConstraintLayout toolbarLayout;

  public final ImageView closeImage;

  public final CircularProgressIndicator progressIndicator;

  public final Toolbar toolbar;

  public final TextView toolbarTitleText;

  public final WebView webView;

  private FragmentPaymentWebviewBinding(
      RelativeLayout rootView,
      AppBarLayout appbarLayout,
      ConstraintLayout clToolbar,
      ImageView ivClose,
      CircularProgressIndicator progress,
      Toolbar toolbar,
      TextView tvToolbarTitle,
      WebView webView) {
    rootLayout = rootView;
    appBarLayout = appbarLayout;
    toolbarLayout = clToolbar;
    closeImage = ivClose;
    progressIndicator = progress;
    // The parameter has the same name as the field, so this. is required. Without it the parameter
    // would be assigned to itself and the final field would stay unassigned, which does not
    // compile.
    this.toolbar = toolbar;
    toolbarTitleText = tvToolbarTitle;
    this.webView = webView;
  }

  public static FragmentPaymentWebviewBinding bind(View rootView) {
    int id;
    // Lookups run in the order the fields are declared. For example, if clToolbar is absent,
    // appbarLayout has already been found, id now equals R.id.clToolbar, and the break skips
    // ivClose through webView.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView toolbarTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = R.id.webView;
      // The view with this id must be a WebView or a subclass; any other type throws
      // ClassCastException rather than the missing-view error.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentPaymentWebviewBinding(
          (RelativeLayout) rootView,
          appBarLayout,
          toolbarLayout,
          closeImage,
          progressIndicator,
          toolbar,
          toolbarTitleText,
          webView);
    }
    // The id left by the last lookup becomes a full resource name, such as
    // com.ralrivio.marketplace:id/webView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static FragmentPaymentWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPaymentWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. Attaching is done separately so that bind
    // receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_payment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
