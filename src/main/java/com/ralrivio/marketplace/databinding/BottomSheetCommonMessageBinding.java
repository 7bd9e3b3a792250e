/*
 * Gives typed access to the bottom_sheet_common_message layout, a RelativeLayout root with six
 * required children. The inflate overloads build the layout and pass its root to bind, which looks
 * up btn_close, btn_negative, btn_positive, ll_close, tv_message and tv_title in that order and
 * throws naming the first ID it cannot find; otherwise the private constructor stores them in
 * final fields.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetCommonMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnClose is an ImageView and llClose a LinearLayout; this class only holds them and sets no
   * click handling on either.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind; btnNegative and btnPositive share a type, so
   * swapping them in the call would still compile.
   */
  private BottomSheetCommonMessageBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView btnClose, @NonNull final AppCompatButton btnNegative,
      @NonNull final AppCompatButton btnPositive, @NonNull final LinearLayout llClose,
      @NonNull final TextView tvMessage, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.llClose = llClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCommonMessageBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCommonMessageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching, when asked,
    // is done by addView below.
    final View root = inflater.inflate(R.layout.bottom_sheet_common_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCommonMessageBinding bind(@NonNull final View rootView) {
    // Kept outside the labeled block so the throw can name whichever lookup failed.
    int id;
    missingId: {
      id = R.id.btn_close;
      // The cast requires an ImageView, or a subclass, under btn_close; another widget type throws
      // ClassCastException instead of the missing-view error.
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      AppCompatButton btnNegative = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      AppCompatButton btnPositive = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetCommonMessageBinding((RelativeLayout) rootView, btnClose, btnNegative,
          btnPositive, llClose, tvMessage, tvTitle);
    }
    // Example: if tv_title is absent, the first five lookups pass, id is R.id.tv_title, and the
    // message ends with its resource name, such as one ending in id/tv_title.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
