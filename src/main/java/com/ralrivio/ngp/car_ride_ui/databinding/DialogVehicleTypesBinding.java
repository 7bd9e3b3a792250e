/*
 * Wraps the vehicle-types dialog layout so callers get typed references to its two buttons,
 * divider, image, inner container, list and title instead of looking each one up. Either inflate
 * overload turns the layout resource into a view tree and hands its root to bind. bind looks up
 * every required child by ID and only then builds an immutable holder, and it can also be called
 * directly on a tree that was already inflated. If any required child is absent, no holder is made
 * and a NullPointerException names the first missing ID.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. Every field is final and set once in the private constructor, so the only way to get an
 * instance is through inflate or bind.
 */
public final class DialogVehicleTypesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnTermsAndConditions;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivVehicleTypes;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvVehicleTypes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that every instance has passed the null checks in bind; it only stores the
   * references it receives.
   */
  private DialogVehicleTypesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnTermsAndConditions, @NonNull View divider,
      @NonNull ImageView ivVehicleTypes, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvVehicleTypes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnTermsAndConditions = btnTermsAndConditions;
    this.divider = divider;
    this.ivVehicleTypes = ivVehicleTypes;
    this.rlContent = rlContent;
    this.rvVehicleTypes = rvVehicleTypes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehicleTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates a detached tree, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehicleTypesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only to build layout params;
    // attaching is done on the next line and only when asked.
    View root = inflater.inflate(R.layout.dialog_vehicle_types, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehicleTypesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so only one missing view is
    // reported even if several are absent. For example, if tvTitle alone is absent, the six
    // earlier lookups succeed and id ends as R.id.tv_title.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the descendants of rootView for the ID and returns null when
      // none matches, which is the only case that breaks out.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnTermsAndConditions;
      Button btnTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (btnTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivVehicleTypes;
      ImageView ivVehicleTypes = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleTypes == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rvVehicleTypes;
      RecyclerView rvVehicleTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicleTypes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast requires the root given to bind
      // to be a RelativeLayout, otherwise it throws ClassCastException.
      return new DialogVehicleTypesBinding((RelativeLayout) rootView, btnCancel,
          btnTermsAndConditions, divider, ivVehicleTypes, rlContent, rvVehicleTypes, tvTitle);
    }
    // Turns the numeric ID left in id into its resource name, so the exception message shows which
    // view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
