/*
 * Holds typed references to the child views of the comfort-protect verify-info layout, so a screen
 * can reach its inputs, error labels and buttons without repeated lookups. Callers either call
 * inflate, which builds R.layout.fragment_ngp_comfort_protect_verify_info and passes its root to
 * bind, or call bind directly on a view that already holds that layout. bind looks up all 36 child
 * views in a fixed order and hands them to the private constructor, after which no reference
 * changes. If any required ID is absent, no binding is produced and an exception names the missing
 * ID.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. None of the public
 * fields can be null after construction, because bind rejects any missing view before the
 * constructor runs.
 */
public final class FragmentNgpComfortProtectVerifyInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as ConstraintLayout because bind casts the passed root to
   * that type. It is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final CheckBox cbAgreement;

  /**
   * Day, month and year of birth are three separate EditText references. Any combining or checking
   * of them happens outside this class.
   */
  @NonNull
  public final EditText etBirthDay;

  @NonNull
  public final EditText etBirthMonth;

  @NonNull
  public final EditText etBirthYear;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etHomeAddress;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etNric;

  @NonNull
  public final EditText etUnitNumber;

  @NonNull
  public final ImageView ivEmailStatus;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final LinearLayout llEmailStatus;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final LinearLayout llSalutation;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCountryCode;

  /**
   * Each error TextView is a reference separate from its input field. This class only exposes them
   * and sets no text or visibility.
   */
  @NonNull
  public final TextView tvDobError;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvEmailStatus;

  @NonNull
  public final TextView tvFirstNameError;

  @NonNull
  public final TextView tvHomeAddressError;

  @NonNull
  public final TextView tvLastNameError;

  @NonNull
  public final TextView tvMandatory;

  @NonNull
  public final TextView tvNotNow;

  @NonNull
  public final TextView tvNricError;

  @NonNull
  public final TextView tvSalutation;

  @NonNull
  public final TextView tvSendVerEmail;

  @NonNull
  public final TextView tvUnitNumberError;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument exists.
   * Adding a view means extending the field list, this parameter list and the constructor call in
   * bind together, in the same order.
   */
  private FragmentNgpComfortProtectVerifyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnProceed, @NonNull CheckBox cbAgreement,
      @NonNull EditText etBirthDay, @NonNull EditText etBirthMonth, @NonNull EditText etBirthYear,
      @NonNull EditText etEmail, @NonNull EditText etFirstName, @NonNull EditText etHomeAddress,
      @NonNull EditText etLastName, @NonNull EditText etMobileNumber, @NonNull EditText etNric,
      @NonNull EditText etUnitNumber, @NonNull ImageView ivEmailStatus,
      @NonNull LinearLayout llBirthday, @NonNull LinearLayout llCountryCode,
      @NonNull LinearLayout llEmailStatus, @NonNull LinearLayout llMobile,
      @NonNull LinearLayout llSalutation, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlEmail, @NonNull ScrollView scrollview, @NonNull TextView tvAgreement,
      @NonNull TextView tvCountryCode, @NonNull TextView tvDobError, @NonNull TextView tvEmailError,
      @NonNull TextView tvEmailStatus, @NonNull TextView tvFirstNameError,
      @NonNull TextView tvHomeAddressError, @NonNull TextView tvLastNameError,
      @NonNull TextView tvMandatory, @NonNull TextView tvNotNow, @NonNull TextView tvNricError,
      @NonNull TextView tvSalutation, @NonNull TextView tvSendVerEmail,
      @NonNull TextView tvUnitNumberError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnProceed = btnProceed;
    this.cbAgreement = cbAgreement;
    this.etBirthDay = etBirthDay;
    this.etBirthMonth = etBirthMonth;
    this.etBirthYear = etBirthYear;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etHomeAddress = etHomeAddress;
    this.etLastName = etLastName;
    this.etMobileNumber = etMobileNumber;
    this.etNric = etNric;
    this.etUnitNumber = etUnitNumber;
    this.ivEmailStatus = ivEmailStatus;
    this.llBirthday = llBirthday;
    this.llCountryCode = llCountryCode;
    this.llEmailStatus = llEmailStatus;
    this.llMobile = llMobile;
    this.llSalutation = llSalutation;
    this.rl = rl;
    this.rlEmail = rlEmail;
    this.scrollview = scrollview;
    this.tvAgreement = tvAgreement;
    this.tvCountryCode = tvCountryCode;
    this.tvDobError = tvDobError;
    this.tvEmailError = tvEmailError;
    this.tvEmailStatus = tvEmailStatus;
    this.tvFirstNameError = tvFirstNameError;
    this.tvHomeAddressError = tvHomeAddressError;
    this.tvLastNameError = tvLastNameError;
    this.tvMandatory = tvMandatory;
    this.tvNotNow = tvNotNow;
    this.tvNricError = tvNricError;
    this.tvSalutation = tvSalutation;
    this.tvSendVerEmail = tvSendVerEmail;
    this.tvUnitNumberError = tvUnitNumberError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentNgpComfortProtectVerifyInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout params from XML are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNgpComfortProtectVerifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false lets the inflater use parent only to build the root's
    // layout params. Attaching is left to addView below, so the view passed to bind is the layout
    // root rather than parent.
    View root = inflater.inflate(R.layout.fragment_ngp_comfort_protect_verify_info, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. For example, inflate(inflater, null, true) fails here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view is still reported even though the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view that already contains this layout. rootView must itself be a
   * ConstraintLayout, or the cast in the return statement throws ClassCastException. Lookups go
   * through ViewBindings.findChildViewById, which searches rootView's children.
   */
  @NonNull
  public static FragmentNgpComfortProtectVerifyInfoBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the error below as soon as a required view is missing.
    int id;
    // The break leaves id holding the ID that was just tried, so the message names exactly that
    // view. For example, if etEmail is absent, btnBack through etBirthYear are found, id is set to
    // R.id.etEmail, and every later lookup is skipped.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById is generic, and its result type comes from this variable. An ID that
      // exists but belongs to a different widget type therefore fails here with
      // ClassCastException, not with the missing-view message.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etBirthDay;
      EditText etBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (etBirthDay == null) {
        break missingId;
      }

      id = R.id.etBirthMonth;
      EditText etBirthMonth = ViewBindings.findChildViewById(rootView, id);
      if (etBirthMonth == null) {
        break missingId;
      }

      id = R.id.etBirthYear;
      EditText etBirthYear = ViewBindings.findChildViewById(rootView, id);
      if (etBirthYear == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etHomeAddress;
      EditText etHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (etHomeAddress == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etNric;
      EditText etNric = ViewBindings.findChildViewById(rootView, id);
      if (etNric == null) {
        break missingId;
      }

      id = R.id.etUnitNumber;
      EditText etUnitNumber = ViewBindings.findChildViewById(rootView, id);
      if (etUnitNumber == null) {
        break missingId;
      }

      id = R.id.ivEmailStatus;
      ImageView ivEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailStatus == null) {
        break missingId;
      }

      id = R.id.llBirthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.llCountryCode;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      id = R.id.llEmailStatus;
      LinearLayout llEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (llEmailStatus == null) {
        break missingId;
      }

      id = R.id.llMobile;
      LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.llSalutation;
      LinearLayout llSalutation = ViewBindings.findChildViewById(rootView, id);
      if (llSalutation == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvDobError;
      TextView tvDobError = ViewBindings.findChildViewById(rootView, id);
      if (tvDobError == null) {
        break missingId;
      }

      id = R.id.tvEmailError;
      TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.tvEmailStatus;
      TextView tvEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailStatus == null) {
        break missingId;
      }

      id = R.id.tvFirstNameError;
      TextView tvFirstNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameError == null) {
        break missingId;
      }

      id = R.id.tvHomeAddressError;
      TextView tvHomeAddressError = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddressError == null) {
        break missingId;
      }

      id = R.id.tvLastNameError;
      TextView tvLastNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameError == null) {
        break missingId;
      }

      id = R.id.tvMandatory;
      TextView tvMandatory = ViewBindings.findChildViewById(rootView, id);
      if (tvMandatory == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tvNricError;
      TextView tvNricError = ViewBindings.findChildViewById(rootView, id);
      if (tvNricError == null) {
        break missingId;
      }

      id = R.id.tvSalutation;
      TextView tvSalutation = ViewBindings.findChildViewById(rootView, id);
      if (tvSalutation == null) {
        break missingId;
      }

      id = R.id.tvSendVerEmail;
      TextView tvSendVerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerEmail == null) {
        break missingId;
      }

      id = R.id.tvUnitNumberError;
      TextView tvUnitNumberError = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitNumberError == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. None of those lookups checks the type of
      // rootView itself, so the cast is the only place that checks it.
      return new FragmentNgpComfortProtectVerifyInfoBinding((ConstraintLayout) rootView, btnBack,
          btnProceed, cbAgreement, etBirthDay, etBirthMonth, etBirthYear, etEmail, etFirstName,
          etHomeAddress, etLastName, etMobileNumber, etNric, etUnitNumber, ivEmailStatus,
          llBirthday, llCountryCode, llEmailStatus, llMobile, llSalutation, rl, rlEmail, scrollview,
          tvAgreement, tvCountryCode, tvDobError, tvEmailError, tvEmailStatus, tvFirstNameError,
          tvHomeAddressError, tvLastNameError, tvMandatory, tvNotNow, tvNricError, tvSalutation,
          tvSendVerEmail, tvUnitNumberError);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the ID is not known to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it. It means the inflated layout
    // and this binding's expected IDs disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
