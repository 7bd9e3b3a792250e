/*
 * Gives typed access to the three required children of the layout_tooltip_chat_now layout:
 * btnClose, llContent and viewArrow, under a ConstraintLayout root. inflate creates the tree and
 * delegates to bind, which looks the children up in order. It either returns a fully populated
 * binding or throws, naming the first missing id.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class LayoutTooltipChatNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final View viewArrow;

  private LayoutTooltipChatNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LinearLayout llContent, @NonNull View viewArrow) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llContent = llContent;
    this.viewArrow = viewArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTooltipChatNowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params; use
    // the three-argument overload with a parent when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTooltipChatNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself rather than parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.layout_tooltip_chat_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTooltipChatNowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups stop at the first null. If btnClose exists but llContent does not, id is left at
    // R.id.llContent and viewArrow is never looked up.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.viewArrow;
      // viewArrow is typed as plain View, so any widget carrying this id passes; only its presence
      // is checked.
      View viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new LayoutTooltipChatNowBinding((ConstraintLayout) rootView, btnClose, llContent,
          viewArrow);
    }
    // getResourceName expands the id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
