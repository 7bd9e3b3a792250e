/*
 * Ties the views of the dialog_streethail_pair_success layout to typed fields so callers can reach
 * them without repeated lookups. Callers start at an inflate method, which builds the view tree
 * and hands its root to bind. bind looks up the eight child views by id in a fixed order and stops
 * at the first one that is absent. Only bind calls the private constructor, so every instance
 * holds a non-null reference in each field.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogStreethailPairSuccessBinding implements ViewBinding {
  /**
   * The root view passed to bind, which getRoot returns unchanged. bind casts it to
   * RelativeLayout, so a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView driverFoundImage;

  @NonNull
  public final ImageView vehicleTypeImage;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView vehicleDescriptionText;

  @NonNull
  public final TextView vehicleDetailsText;

  @NonNull
  public final TextView vehicleNumberText;

  /**
   * Private, so bind is the only way in, and it runs only after all eight lookups have returned
   * non-null views.
   */
  private DialogStreethailPairSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDriverFound, @NonNull ImageView ivVehicleType,
      @NonNull RelativeLayout llDialog, @NonNull TextView tvContinue, @NonNull TextView tvTitle,
      @NonNull TextView tvVehicleDescription, @NonNull TextView tvVehicleDetails,
      @NonNull TextView tvVehicleNumber) {
    this.rootView = rootView;
    this.driverFoundImage = ivDriverFound;
    this.vehicleTypeImage = ivVehicleType;
    this.dialogLayout = llDialog;
    this.continueText = tvContinue;
    this.titleText = tvTitle;
    this.vehicleDescriptionText = tvVehicleDescription;
    this.vehicleDetailsText = tvVehicleDetails;
    this.vehicleNumberText = tvVehicleNumber;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStreethailPairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and does not attach it, so layout params declared on the
    // XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStreethailPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true and adds the view by hand afterwards, so the
    // object bound is the layout root rather than the parent. A true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_streethail_pair_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStreethailPairSuccessBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with id still
    // set. For example, if ivDriverFound, ivVehicleType and llDialog are found but tvContinue is
    // not, id stays at R.id.tvContinue and the message names that view.
    missingId: {
      id = R.id.ivDriverFound;
      ImageView driverFoundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (driverFoundImage == null) {
        break missingId;
      }

      id = R.id.ivVehicleType;
      ImageView vehicleTypeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeImage == null) {
        break missingId;
      }

      id = R.id.llDialog;
      RelativeLayout dialogLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView continueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvVehicleDescription;
      TextView vehicleDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvVehicleDetails;
      TextView vehicleDetailsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsText == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      TextView vehicleNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberText == null) {
        break missingId;
      }

      return new DialogStreethailPairSuccessBinding((RelativeLayout) rootView, driverFoundImage,
          vehicleTypeImage, dialogLayout, continueText, titleText, vehicleDescriptionText,
          vehicleDetailsText, vehicleNumberText);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
