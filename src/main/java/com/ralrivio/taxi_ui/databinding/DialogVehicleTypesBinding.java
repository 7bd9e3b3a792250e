/*
 * Binds the dialog_vehicle_types layout to two buttons, a divider, an image, an inner
 * RelativeLayout, a RecyclerView and a title text. Callers use inflate, which builds the tree and
 * passes its root to bind, or call bind directly on a tree they already hold. bind resolves the
 * seven ids in a fixed order. It either returns a binding with every field set or throws, naming
 * the first missing id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogVehicleTypesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button termsAndConditionsButton;

  /**
   * Held as a plain View, so the layout may use any view type under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView vehicleTypesImage;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Only the list widget is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView vehicleTypesList;

  @NonNull
  public final TextView titleText;

  private DialogVehicleTypesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnTermsAndConditions, @NonNull View divider,
      @NonNull ImageView ivVehicleTypes, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvVehicleTypes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = btnCancel;
    this.termsAndConditionsButton = btnTermsAndConditions;
    this.divider = divider;
    this.vehicleTypesImage = ivVehicleTypes;
    this.contentLayout = rlContent;
    this.vehicleTypesList = rvVehicleTypes;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehicleTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehicleTypesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is what gets bound. Attaching happens
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vehicle_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehicleTypesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still naming it. For example, with btnCancel and
    // btnTermsAndConditions present but divider absent, the exception reports divider and the last
    // four ids are never searched.
    missingId: {
      id = R.id.btnCancel;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnTermsAndConditions;
      Button termsAndConditionsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, matching the plain View field.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivVehicleTypes;
      ImageView vehicleTypesImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypesImage == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rvVehicleTypes;
      RecyclerView vehicleTypesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypesList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogVehicleTypesBinding((RelativeLayout) rootView, cancelButton,
          termsAndConditionsButton, divider, vehicleTypesImage, contentLayout, vehicleTypesList,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
