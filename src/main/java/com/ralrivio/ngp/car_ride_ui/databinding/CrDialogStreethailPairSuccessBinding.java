/*
 * Turns an inflated cr_dialog_streethail_pair_success layout, whose root is a RelativeLayout, into
 * typed fields for its child views. One of those children, found by R.id.layout, is bound as a
 * nested CommonZigFamilyPropertiesBinding rather than kept as a plain view. inflate builds the
 * tree and calls bind. bind resolves each child by ID and throws a NullPointerException naming the
 * first missing one.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class CrDialogStreethailPairSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDriverFound;

  @NonNull
  public final ImageView ivVehicleType;

  /**
   * A nested binding rather than a view: its children are reached through it, for example
   * layout.tvMeterTag.
   */
  @NonNull
  public final CommonZigFamilyPropertiesBinding layout;

  @NonNull
  public final RelativeLayout llDialog;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVehicleDescription;

  @NonNull
  public final TextView tvVehicleDetails;

  @NonNull
  public final TextView tvVehicleNumber;

  /**
   * Only bind calls this, and only after every child and the nested binding have been resolved.
   */
  private CrDialogStreethailPairSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDriverFound, @NonNull ImageView ivVehicleType,
      @NonNull CommonZigFamilyPropertiesBinding layout, @NonNull RelativeLayout llDialog,
      @NonNull TextView tvContinue, @NonNull TextView tvTitle,
      @NonNull TextView tvVehicleDescription, @NonNull TextView tvVehicleDetails,
      @NonNull TextView tvVehicleNumber) {
    this.rootView = rootView;
    this.ivDriverFound = ivDriverFound;
    this.ivVehicleType = ivVehicleType;
    this.layout = layout;
    this.llDialog = llDialog;
    this.tvContinue = tvContinue;
    this.tvTitle = tvTitle;
    this.tvVehicleDescription = tvVehicleDescription;
    this.tvVehicleDetails = tvVehicleDetails;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrDialogStreethailPairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrDialogStreethailPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind receives the layout's own root rather than the parent;
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.cr_dialog_streethail_pair_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrDialogStreethailPairSuccessBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block at the first one that is missing.
    int id;
    missingId: {
      id = R.id.ivDriverFound;
      ImageView ivDriverFound = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverFound == null) {
        break missingId;
      }

      id = R.id.ivVehicleType;
      ImageView ivVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleType == null) {
        break missingId;
      }

      // The included block's root is looked up as a plain View because its own binding class
      // checks its type.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // If a view inside the included block is missing, this call throws its own
      // NullPointerException naming that inner ID, before the remaining outer lookups run.
      CommonZigFamilyPropertiesBinding binding_layout = CommonZigFamilyPropertiesBinding.bind(layout);

      id = R.id.llDialog;
      RelativeLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVehicleDescription;
      TextView tvVehicleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleDescription == null) {
        break missingId;
      }

      id = R.id.tvVehicleDetails;
      TextView tvVehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleDetails == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new CrDialogStreethailPairSuccessBinding((RelativeLayout) rootView, ivDriverFound,
          ivVehicleType, binding_layout, llDialog, tvContinue, tvTitle, tvVehicleDescription,
          tvVehicleDetails, tvVehicleNumber);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
