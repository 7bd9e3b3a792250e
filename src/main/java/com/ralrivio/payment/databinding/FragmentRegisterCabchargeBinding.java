/*
 * Inflates or wraps the fragment_register_cabcharge layout and exposes its image button, progress
 * bar, content layout, text view and web view as typed fields. Callers either use inflate, which
 * delegates to bind, or call bind directly on a root that is already inflated. bind resolves all
 * five children before constructing anything, so a binding never holds a partial set of views. A
 * missing child ends in a NullPointerException carrying the resource name of its id.
 */
package com.ralrivio.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.payment.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FragmentRegisterCabchargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final WebView webView;

  private FragmentRegisterCabchargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButton, @NonNull MaterialProgressBar progressBar,
      @NonNull RelativeLayout contentLayout, @NonNull TextView textView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterCabchargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterCabchargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent shape the layout params. The separate
    // addView below attaches the view only when asked and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_register_cabcharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentRegisterCabchargeBinding.bind(root);
  }

  @NonNull
  public static FragmentRegisterCabchargeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Checks run in the order image_button, progress_bar, content_layout, text_view, web_view. For
    // example, if progress_bar is absent, the block breaks with id equal to R.id.progress_bar, and
    // that id becomes the message below. Views checked earlier are discarded.
    missingId: {
      id = R.id.image_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top element is another type fails
      // here with a ClassCastException even when every child was found.
      return new FragmentRegisterCabchargeBinding((RelativeLayout) rootView, imageButton,
          progressBar, contentLayout, textView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
