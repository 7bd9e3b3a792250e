/*
 * Binds R.layout.fragment_register_singpass. inflate produces the tree and hands its root to bind,
 * which resolves btnBack, progressBar, toolbar, tvTitle and webView in that order. bind throws
 * NullPointerException naming the first ID it cannot find; otherwise it builds a holder whose
 * fields never change.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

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

import com.ralrivio.ngp.car_ride_ui.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FragmentRegisterSingpassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialProgressBar progressBar;

  /**
   * toolbar is a plain RelativeLayout, so it offers no toolbar-specific API; tvTitle and btnBack
   * are exposed as separate fields.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The binding only stores this WebView and applies no settings or clients to it, so any
   * configuration is left to the code that owns the binding.
   */
  @NonNull
  public final WebView webView;

  private FragmentRegisterSingpassBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialProgressBar progressBar,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSingpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSingpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and later attached by hand; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_register_singpass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSingpassBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message.
    int id;
    // Checks run in field order and stop at the first null, so the error names the earliest
    // missing ID: for example progressBar before webView.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, which happens only after
      // all five lookups succeed.
      return new FragmentRegisterSingpassBinding((RelativeLayout) rootView, btnBack, progressBar,
          toolbar, tvTitle, webView);
    }
    // Converts the failed ID into its package:id/name form for the message; an ID unknown to these
    // resources throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
