/*
 * Binds the promotion terms bottom sheet layout to typed fields for its buttons, text labels, a
 * container, a divider and a guideline. inflate creates the tree from
 * R.layout.fragment_t_and_c_bottom_sheet, adds it to a parent only when asked, and delegates to
 * bind. bind resolves thirteen ids in a fixed order. It returns a holder with every field set, or
 * it throws a NullPointerException naming the first id it could not find.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTAndCBottomSheetBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatButton btnApplyPromo;

  public final ImageButton btnClose;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  public final View divider;

  /**
   * Guideline is a ConstraintLayout helper view, but it is still a required lookup here, so
   * removing it from the layout makes bind throw.
   */
  public final Guideline guidelineHalfWidth;

  public final LinearLayout llPromoDetailTnc;

  public final TextView tvCode;

  public final TextView tvCodeLabel;

  public final TextView tvPromoDescription;

  public final TextView tvPromoTitle;

  /**
   * Filled from the view with id R.id.tvSheetTitle, not an id matching this field's name.
   */
  public final TextView tvTitle;

  public final TextView tvTncContent;

  public final TextView tvValidTill;

  public final TextView tvValidTillLabel;

  private FragmentTAndCBottomSheetBinding(RelativeLayout rootView, AppCompatButton btnApplyPromo,
      ImageButton btnClose, View divider, Guideline guidelineHalfWidth,
      LinearLayout llPromoDetailTnc, TextView tvCode, TextView tvCodeLabel,
      TextView tvPromoDescription, TextView tvPromoTitle, TextView tvTitle, TextView tvTncContent,
      TextView tvValidTill, TextView tvValidTillLabel) {
    this.rootView = rootView;
    this.btnApplyPromo = btnApplyPromo;
    this.btnClose = btnClose;
    this.divider = divider;
    this.guidelineHalfWidth = guidelineHalfWidth;
    this.llPromoDetailTnc = llPromoDetailTnc;
    this.tvCode = tvCode;
    this.tvCodeLabel = tvCodeLabel;
    this.tvPromoDescription = tvPromoDescription;
    this.tvPromoTitle = tvPromoTitle;
    this.tvTitle = tvTitle;
    this.tvTncContent = tvTncContent;
    this.tvValidTill = tvValidTill;
    this.tvValidTillLabel = tvValidTillLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTAndCBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTAndCBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is added below, and that step needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_t_and_c_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTAndCBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnApplyPromo;
      AppCompatButton btnApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyPromo == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guidelineHalfWidth;
      Guideline guidelineHalfWidth = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHalfWidth == null) {
        break missingId;
      }

      id = R.id.llPromoDetailTnc;
      LinearLayout llPromoDetailTnc = ViewBindings.findChildViewById(rootView, id);
      if (llPromoDetailTnc == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCodeLabel;
      TextView tvCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLabel == null) {
        break missingId;
      }

      id = R.id.tvPromoDescription;
      TextView tvPromoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDescription == null) {
        break missingId;
      }

      id = R.id.tvPromoTitle;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      // The field name and the id differ: the view is found by R.id.tvSheetTitle and stored in
      // tvTitle, so a missing-view error names tvSheetTitle.
      id = R.id.tvSheetTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTncContent;
      TextView tvTncContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTncContent == null) {
        break missingId;
      }

      id = R.id.tvValidTill;
      TextView tvValidTill = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTill == null) {
        break missingId;
      }

      id = R.id.tvValidTillLabel;
      TextView tvValidTillLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTillLabel == null) {
        break missingId;
      }

      // Runs only once all thirteen lookups succeeded. The cast throws ClassCastException if the
      // top element is not a RelativeLayout.
      return new FragmentTAndCBottomSheetBinding((RelativeLayout) rootView, btnApplyPromo, btnClose,
          divider, guidelineHalfWidth, llPromoDetailTnc, tvCode, tvCodeLabel, tvPromoDescription,
          tvPromoTitle, tvTitle, tvTncContent, tvValidTill, tvValidTillLabel);
    }
    // Example: if every view up to tvTncContent exists but tvValidTill is absent, id equals
    // R.id.tvValidTill here, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
