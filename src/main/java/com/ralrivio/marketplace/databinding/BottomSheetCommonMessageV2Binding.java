/*
 * Gives typed access to the bottom_sheet_common_message_v2 layout, a RelativeLayout root with four
 * required children: two AppCompatButtons and two TextViews. It follows the same inflate-then-bind
 * path as the first message sheet, without the btn_close image and ll_close layout, so bind checks
 * only btn_negative, btn_positive, tv_message and tv_title.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetCommonMessageV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and come in same-typed pairs, so the order in bind's call decides
   * which button and which text is which.
   */
  private BottomSheetCommonMessageV2Binding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatButton btnNegative, @NonNull final AppCompatButton btnPositive,
      @NonNull final TextView tvMessage, @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCommonMessageV2Binding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCommonMessageV2Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root; addView below attaches it only
    // when attachToParent is true.
    final View root = inflater.inflate(R.layout.bottom_sheet_common_message_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCommonMessageV2Binding bind(@NonNull final View rootView) {
    // Kept outside the labeled block so the last attempted ID is still known after a break.
    int id;
    missingId: {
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

      // Reached only when all four lookups succeed; the root cast to RelativeLayout happens only
      // now.
      return new BottomSheetCommonMessageV2Binding((RelativeLayout) rootView, btnNegative,
          btnPositive, tvMessage, tvTitle);
    }
    // Example: a missing tv_message leaves id at R.id.tv_message, skips the tv_title lookup, and
    // the exception message names tv_message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
