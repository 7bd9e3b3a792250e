/*
 * Binds the dialog_verify_promocode_fail layout, rooted in a ConstraintLayout, to two buttons, an
 * image and two text views. inflate builds the tree and hands its root to bind. bind looks up the
 * five ids in a fixed order and calls the private constructor only after all are found. Otherwise
 * it throws with the name of the first missing id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogVerifyPromocodeFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addSelectCardButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Filled from the view with id ivBookingFail. The field name and the id differ, so search the
   * layout for ivBookingFail when changing it.
   */
  @NonNull
  public final ImageView failImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView verifyPromocodeFailText;

  /**
   * Private. Instances come only from bind, which has already checked every argument against null.
   */
  private DialogVerifyPromocodeFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddSelectCard, @NonNull Button btnCancel, @NonNull ImageView ivBookingFail,
      @NonNull TextView tvTitle, @NonNull TextView tvVerifyPromocodeFail) {
    this.rootView = rootView;
    this.addSelectCardButton = btnAddSelectCard;
    this.cancelButton = btnCancel;
    this.failImage = ivBookingFail;
    this.titleText = tvTitle;
    this.verifyPromocodeFailText = tvVerifyPromocodeFail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyPromocodeFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyPromocodeFailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root. A true
    // attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_verify_promocode_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyPromocodeFailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // On a break, id keeps the failed lookup's value. If btnAddSelectCard is found and btnCancel
    // is not, the error names btnCancel and the lookups from ivBookingFail onward are skipped.
    missingId: {
      id = R.id.btnAddSelectCard;
      Button addSelectCardButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addSelectCardButton == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ivBookingFail;
      ImageView failImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (failImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvVerifyPromocodeFail;
      TextView verifyPromocodeFailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyPromocodeFailText == null) {
        break missingId;
      }

      return new DialogVerifyPromocodeFailBinding((ConstraintLayout) rootView, addSelectCardButton,
          cancelButton, failImage, titleText, verifyPromocodeFailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
