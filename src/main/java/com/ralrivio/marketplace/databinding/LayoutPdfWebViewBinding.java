/*
 * Binds the PDF view layout's circular progress indicator, RecyclerView list and WebView. Unlike
 * the other bindings, its only inflate overload requires a parent and inflates straight into it.
 * The binding's root is therefore that parent itself, and bind searches beneath it for the three
 * children.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class LayoutPdfWebViewBinding implements ViewBinding {
  /**
   * A plain View, because it is whatever was passed to bind; after inflate, it is the parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Found under R.id.progress, an id that does not match this field's name.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView pdfList;

  @NonNull
  public final WebView pdfWebView;

  private LayoutPdfWebViewBinding(@NonNull View rootView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView pdfList,
      @NonNull WebView pdfWebView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.pdfList = pdfList;
    this.pdfWebView = pdfWebView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent. A null parent throws NullPointerException with the
   * message "parent" before anything is inflated.
   */
  @NonNull
  public static LayoutPdfWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to the parent, so the children are
    // already in the parent when bind runs on it.
    inflater.inflate(R.layout.layout_pdf_web_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPdfWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order is progress, then pdfList, then pdfWebView; the first id that fails is
      // the one named in the exception.
      id = R.id.progress;
      CircularProgressIndicator progressIndicator =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.pdfList;
      RecyclerView pdfList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pdfList == null) {
        break missingId;
      }

      id = R.id.pdfWebView;
      WebView pdfWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (pdfWebView == null) {
        break missingId;
      }

      // The root is passed without a cast, so any view type is accepted as the root.
      return new LayoutPdfWebViewBinding(rootView, progressIndicator, pdfList, pdfWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
