/*
 * Turns an inflated common_zig_family_properties layout, whose root is a LinearLayout, into an
 * object with a typed field for each of nine child views. inflate builds the view tree and passes
 * its root to bind. bind looks up each child by ID and throws a NullPointerException naming the
 * first one it cannot find. The private constructor sets the fields once, and callers then reach
 * the views through those fields and getRoot.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class CommonZigFamilyPropertiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dividerCommon;

  @NonNull
  public final ImageView firstTagIconIndicator;

  @NonNull
  public final LinearLayout llFirstTagComponent;

  @NonNull
  public final LinearLayout llSecondTagComponent;

  @NonNull
  public final ImageView secondTagIconIndicator;

  @NonNull
  public final TextView tvMeterTag;

  @NonNull
  public final TextView txtFirstTagLabel;

  @NonNull
  public final TextView txtSecondTagLabel;

  @NonNull
  public final View vProtect;

  /**
   * Called only from bind after every lookup has succeeded, so no field is ever null.
   */
  private CommonZigFamilyPropertiesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dividerCommon, @NonNull ImageView firstTagIconIndicator,
      @NonNull LinearLayout llFirstTagComponent, @NonNull LinearLayout llSecondTagComponent,
      @NonNull ImageView secondTagIconIndicator, @NonNull TextView tvMeterTag,
      @NonNull TextView txtFirstTagLabel, @NonNull TextView txtSecondTagLabel,
      @NonNull View vProtect) {
    this.rootView = rootView;
    this.dividerCommon = dividerCommon;
    this.firstTagIconIndicator = firstTagIconIndicator;
    this.llFirstTagComponent = llFirstTagComponent;
    this.llSecondTagComponent = llSecondTagComponent;
    this.secondTagIconIndicator = secondTagIconIndicator;
    this.tvMeterTag = tvMeterTag;
    this.txtFirstTagLabel = txtFirstTagLabel;
    this.txtSecondTagLabel = txtSecondTagLabel;
    this.vProtect = vProtect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonZigFamilyPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonZigFamilyPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach because with attachment it would return the parent, and
    // bind needs the layout's own root; with attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.common_zig_family_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonZigFamilyPropertiesBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block at the first one that is missing.
    int id;
    // The labelled block sends every failed lookup to a single error path below.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID of the view that was
      // not found.
      id = R.id.divider_common;
      ImageView dividerCommon = ViewBindings.findChildViewById(rootView, id);
      if (dividerCommon == null) {
        break missingId;
      }

      id = R.id.firstTagIconIndicator;
      ImageView firstTagIconIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstTagIconIndicator == null) {
        break missingId;
      }

      id = R.id.llFirstTagComponent;
      LinearLayout llFirstTagComponent = ViewBindings.findChildViewById(rootView, id);
      if (llFirstTagComponent == null) {
        break missingId;
      }

      id = R.id.llSecondTagComponent;
      LinearLayout llSecondTagComponent = ViewBindings.findChildViewById(rootView, id);
      if (llSecondTagComponent == null) {
        break missingId;
      }

      id = R.id.secondTagIconIndicator;
      ImageView secondTagIconIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondTagIconIndicator == null) {
        break missingId;
      }

      id = R.id.tvMeterTag;
      TextView tvMeterTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMeterTag == null) {
        break missingId;
      }

      id = R.id.txtFirstTagLabel;
      TextView txtFirstTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFirstTagLabel == null) {
        break missingId;
      }

      id = R.id.txtSecondTagLabel;
      TextView txtSecondTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondTagLabel == null) {
        break missingId;
      }

      id = R.id.v_protect;
      View vProtect = ViewBindings.findChildViewById(rootView, id);
      if (vProtect == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CommonZigFamilyPropertiesBinding((LinearLayout) rootView, dividerCommon,
          firstTagIconIndicator, llFirstTagComponent, llSecondTagComponent, secondTagIconIndicator,
          tvMeterTag, txtFirstTagLabel, txtSecondTagLabel, vProtect);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
