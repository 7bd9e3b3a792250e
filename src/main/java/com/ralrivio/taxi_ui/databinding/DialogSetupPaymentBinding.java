/*
 * Binds the dialog_setup_payment layout: a RelativeLayout root, four TextView children and a
 * LinearLayout child. bind resolves the five children in a fixed order and builds the binding only
 * when every one is found. Otherwise it throws a NullPointerException that names the first missing
 * id; both inflate overloads end in bind.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class DialogSetupPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnManagePayment;

  @NonNull
  public final TextView lblAddPaymentSubtitle;

  @NonNull
  public final TextView lblAddPaymentTitle;

  @NonNull
  public final LinearLayout llDialog;

  private DialogSetupPaymentBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnManagePayment, @NonNull TextView lblAddPaymentSubtitle,
      @NonNull TextView lblAddPaymentTitle, @NonNull LinearLayout llDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnManagePayment = btnManagePayment;
    this.lblAddPaymentSubtitle = lblAddPaymentSubtitle;
    this.lblAddPaymentTitle = lblAddPaymentTitle;
    this.llDialog = llDialog;
  }

  @NonNull
  public static DialogSetupPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast accepts a TextView or any subclass, such as a Button, so the layout may use
      // either for this id.
      id = R.id.btnCancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnManagePayment;
      TextView btnManagePayment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnManagePayment == null) {
        break missingId;
      }

      id = R.id.lblAddPaymentSubtitle;
      TextView lblAddPaymentSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblAddPaymentSubtitle == null) {
        break missingId;
      }

      id = R.id.lblAddPaymentTitle;
      TextView lblAddPaymentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblAddPaymentTitle == null) {
        break missingId;
      }

      id = R.id.llDialog;
      LinearLayout llDialog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed; the root cast requires a RelativeLayout.
      return new DialogSetupPaymentBinding((RelativeLayout) rootView, btnCancel, btnManagePayment,
          lblAddPaymentSubtitle, lblAddPaymentTitle, llDialog);
    }
    // With llDialog as the only absent child, the four earlier lookups succeed and id is
    // R.id.llDialog at the break, so its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogSetupPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the root that bind was given, narrowed to RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetupPaymentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can make layout params for it, while attach stays false
    // so the call returns the inflated root and not parent.
    View root = inflater.inflate(R.layout.dialog_setup_payment, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
