/*
 * Binds the terms bottom sheet variant that shows its content in a PDFWebView beneath a checkbox
 * row. It exposes the close button, checkbox parts, title and web view as typed fields. inflate
 * builds R.layout.fragment_t_and_c_webview_bottom_sheet and calls bind, which resolves six ids in
 * order. bind throws a NullPointerException naming the first id that is missing.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.ui.util.pdf.PDFWebView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTAndCWebviewBottomSheetBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageButton btnClose;

  public final CheckBox checkbox;

  public final TextView checkboxText;

  public final CardView cvCheckBoxView;

  public final TextView tvTitle;

  /**
   * Typed as the app's PDFWebView. If the view with this id is some other class, the generic
   * assignment in bind throws ClassCastException rather than the missing-view error.
   */
  public final PDFWebView wvTnCContent;

  private FragmentTAndCWebviewBottomSheetBinding(RelativeLayout rootView, ImageButton btnClose,
      CheckBox checkbox, TextView checkboxText, CardView cvCheckBoxView, TextView tvTitle,
      PDFWebView wvTnCContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.checkbox = checkbox;
    this.checkboxText = checkboxText;
    this.cvCheckBoxView = cvCheckBoxView;
    this.tvTitle = tvTitle;
    this.wvTnCContent = wvTnCContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTAndCWebviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTAndCWebviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes layout params. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_t_and_c_webview_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTAndCWebviewBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxText;
      TextView checkboxText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxText == null) {
        break missingId;
      }

      id = R.id.cvCheckBoxView;
      CardView cvCheckBoxView = ViewBindings.findChildViewById(rootView, id);
      if (cvCheckBoxView == null) {
        break missingId;
      }

      // Found by R.id.tvSheetTitle and stored in tvTitle, so a failure here reports tvSheetTitle.
      id = R.id.tvSheetTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wvTnCContent;
      PDFWebView wvTnCContent = ViewBindings.findChildViewById(rootView, id);
      if (wvTnCContent == null) {
        break missingId;
      }

      // The cast assumes the top element is a RelativeLayout; any other type throws
      // ClassCastException.
      return new FragmentTAndCWebviewBottomSheetBinding((RelativeLayout) rootView, btnClose,
          checkbox, checkboxText, cvCheckBoxView, tvTitle, wvTnCContent);
    }
    // For example, a layout missing only cvCheckBoxView passes the first three checks and reaches
    // here with id set to R.id.cvCheckBoxView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
