/*
 * Gives typed access to every view in a fragment layout, built either by inflating that layout or
 * from a root view that already exists. Both inflate overloads end in bind, which looks up 36
 * required views by resource ID in a fixed order and hands them to the private constructor, which
 * only stores them. A missing view stops the whole binding with a NullPointerException naming that
 * ID, so a caller never gets a half-filled instance. Once built, its fields never change; callers
 * read the public final fields and getRoot.
 */
package com.obsatix.comfort.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsatix.comfort.R;
import com.ralrivio.taxi_ui.databinding.LayoutProgressBinding;

import androidx.viewbinding.ViewBinding;
import unnamed.mpc;

/**
 * Instances come only from bind, because the constructor is private, so every field is set and
 * non-null whenever a caller holds one.
 */
public final class FragmentComfortProtectVerifyInfoBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; it is the same object that bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout a;

  /**
   * Fields b through K hold, in order, the views passed to the constructor from btnBack through
   * tvSendVerEmail, so the parameter list maps each letter to its view.
   */
  @NonNull
  public final ImageButton b;

  @NonNull
  public final Button c;

  @NonNull
  public final CheckBox d;

  @NonNull
  public final EditText e;

  @NonNull
  public final EditText f;

  @NonNull
  public final EditText g;

  @NonNull
  public final EditText h;

  @NonNull
  public final EditText i;

  @NonNull
  public final EditText j;

  @NonNull
  public final EditText k;

  @NonNull
  public final EditText l;

  @NonNull
  public final EditText m;

  @NonNull
  public final EditText n;

  @NonNull
  public final ImageView o;

  /**
   * Unlike its neighbours this field holds a nested binding for an included layout rather than a
   * view, so callers reach the inner views through it.
   */
  @NonNull
  public final LayoutProgressBinding p;

  @NonNull
  public final LinearLayout q;

  @NonNull
  public final LinearLayout r;

  @NonNull
  public final LinearLayout s;

  @NonNull
  public final LinearLayout t;

  @NonNull
  public final LinearLayout u;

  @NonNull
  public final RelativeLayout v;

  @NonNull
  public final RelativeLayout w;

  @NonNull
  public final ScrollView x;

  @NonNull
  public final TextView y;

  @NonNull
  public final TextView z;

  @NonNull
  public final TextView A;

  @NonNull
  public final TextView B;

  @NonNull
  public final TextView C;

  @NonNull
  public final TextView D;

  @NonNull
  public final TextView E;

  @NonNull
  public final TextView F;

  @NonNull
  public final TextView G;

  @NonNull
  public final TextView H;

  @NonNull
  public final TextView I;

  @NonNull
  public final TextView J;

  @NonNull
  public final TextView K;

  /**
   * Only copies each argument into the field of the same position and does no checks, so the null
   * checks in bind are the only guard behind the NonNull annotations.
   */
  private FragmentComfortProtectVerifyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnProceed, @NonNull CheckBox cbAgreement,
      @NonNull EditText etBirthDay, @NonNull EditText etBirthMonth, @NonNull EditText etBirthYear,
      @NonNull EditText etEmail, @NonNull EditText etFirstName, @NonNull EditText etHomeAddress,
      @NonNull EditText etLastName, @NonNull EditText etMobileNumber, @NonNull EditText etNric,
      @NonNull EditText etUnitNumber, @NonNull ImageView ivEmailStatus,
      @NonNull LayoutProgressBinding layoutProgress, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llCountryCode, @NonNull LinearLayout llEmailStatus,
      @NonNull LinearLayout llMobile, @NonNull LinearLayout llSalutation, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlEmail, @NonNull ScrollView scrollview, @NonNull TextView tvAgreement,
      @NonNull TextView tvCountryCode, @NonNull TextView tvDobError, @NonNull TextView tvEmailError,
      @NonNull TextView tvEmailStatus, @NonNull TextView tvFirstNameError,
      @NonNull TextView tvHomeAddressError, @NonNull TextView tvLastNameError,
      @NonNull TextView tvMandatory, @NonNull TextView tvNotNow, @NonNull TextView tvNricError,
      @NonNull TextView tvSalutation, @NonNull TextView tvSendVerEmail) {
    this.a = rootView;
    this.b = btnBack;
    this.c = btnProceed;
    this.d = cbAgreement;
    this.e = etBirthDay;
    this.f = etBirthMonth;
    this.g = etBirthYear;
    this.h = etEmail;
    this.i = etFirstName;
    this.j = etHomeAddress;
    this.k = etLastName;
    this.l = etMobileNumber;
    this.m = etNric;
    this.n = etUnitNumber;
    this.o = ivEmailStatus;
    this.p = layoutProgress;
    this.q = llBirthday;
    this.r = llCountryCode;
    this.s = llEmailStatus;
    this.t = llMobile;
    this.u = llSalutation;
    this.v = rl;
    this.w = rlEmail;
    this.x = scrollview;
    this.y = tvAgreement;
    this.z = tvCountryCode;
    this.A = tvDobError;
    this.B = tvEmailError;
    this.C = tvEmailStatus;
    this.D = tvFirstNameError;
    this.E = tvHomeAddressError;
    this.F = tvLastNameError;
    this.G = tvMandatory;
    this.H = tvNotNow;
    this.I = tvNricError;
    this.J = tvSalutation;
    this.K = tvSendVerEmail;
  }

  /**
   * Returns the root given to bind, which is the view a fragment or parent should display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }

  /**
   * Each lookup runs in the order of the constructor's parameters, and the first one that returns
   * null ends the search, so the reported ID is always the earliest missing view in that order.
   */
  @NonNull
  public static FragmentComfortProtectVerifyInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID that failed,
    // which the error message below needs.
    int id;
    // A break from any check jumps past the return to the error code after the block, which avoids
    // a nested if for each of the 36 views.
    missingId: {
      // The result of mpc.a is cast straight to the expected widget type, so a view with this ID
      // but of another class would raise ClassCastException here instead of reporting a missing
      // view.
      id = R.id.btnBack;
      ImageButton btnBack = (ImageButton) mpc.a(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      Button btnProceed = (Button) mpc.a(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox cbAgreement = (CheckBox) mpc.a(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etBirthDay;
      EditText etBirthDay = (EditText) mpc.a(rootView, id);
      if (etBirthDay == null) {
        break missingId;
      }

      id = R.id.etBirthMonth;
      EditText etBirthMonth = (EditText) mpc.a(rootView, id);
      if (etBirthMonth == null) {
        break missingId;
      }

      id = R.id.etBirthYear;
      EditText etBirthYear = (EditText) mpc.a(rootView, id);
      if (etBirthYear == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = (EditText) mpc.a(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = (EditText) mpc.a(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etHomeAddress;
      EditText etHomeAddress = (EditText) mpc.a(rootView, id);
      if (etHomeAddress == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = (EditText) mpc.a(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = (EditText) mpc.a(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etNric;
      EditText etNric = (EditText) mpc.a(rootView, id);
      if (etNric == null) {
        break missingId;
      }

      id = R.id.etUnitNumber;
      EditText etUnitNumber = (EditText) mpc.a(rootView, id);
      if (etUnitNumber == null) {
        break missingId;
      }

      id = R.id.ivEmailStatus;
      ImageView ivEmailStatus = (ImageView) mpc.a(rootView, id);
      if (ivEmailStatus == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      // Looked up as a plain View with no cast, because the view this ID matches is wrapped in a
      // binding object next rather than stored directly.
      View layoutProgress = mpc.a(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups, so it exists even if a
      // later view proves missing and the whole bind fails.
      LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

      id = R.id.llBirthday;
      LinearLayout llBirthday = (LinearLayout) mpc.a(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.llCountryCode;
      LinearLayout llCountryCode = (LinearLayout) mpc.a(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      id = R.id.llEmailStatus;
      LinearLayout llEmailStatus = (LinearLayout) mpc.a(rootView, id);
      if (llEmailStatus == null) {
        break missingId;
      }

      id = R.id.llMobile;
      LinearLayout llMobile = (LinearLayout) mpc.a(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.llSalutation;
      LinearLayout llSalutation = (LinearLayout) mpc.a(rootView, id);
      if (llSalutation == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = (RelativeLayout) mpc.a(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      RelativeLayout rlEmail = (RelativeLayout) mpc.a(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = (ScrollView) mpc.a(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = (TextView) mpc.a(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = (TextView) mpc.a(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvDobError;
      TextView tvDobError = (TextView) mpc.a(rootView, id);
      if (tvDobError == null) {
        break missingId;
      }

      id = R.id.tvEmailError;
      TextView tvEmailError = (TextView) mpc.a(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.tvEmailStatus;
      TextView tvEmailStatus = (TextView) mpc.a(rootView, id);
      if (tvEmailStatus == null) {
        break missingId;
      }

      id = R.id.tvFirstNameError;
      TextView tvFirstNameError = (TextView) mpc.a(rootView, id);
      if (tvFirstNameError == null) {
        break missingId;
      }

      id = R.id.tvHomeAddressError;
      TextView tvHomeAddressError = (TextView) mpc.a(rootView, id);
      if (tvHomeAddressError == null) {
        break missingId;
      }

      id = R.id.tvLastNameError;
      TextView tvLastNameError = (TextView) mpc.a(rootView, id);
      if (tvLastNameError == null) {
        break missingId;
      }

      id = R.id.tvMandatory;
      TextView tvMandatory = (TextView) mpc.a(rootView, id);
      if (tvMandatory == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      TextView tvNotNow = (TextView) mpc.a(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tvNricError;
      TextView tvNricError = (TextView) mpc.a(rootView, id);
      if (tvNricError == null) {
        break missingId;
      }

      id = R.id.tvSalutation;
      TextView tvSalutation = (TextView) mpc.a(rootView, id);
      if (tvSalutation == null) {
        break missingId;
      }

      id = R.id.tvSendVerEmail;
      TextView tvSendVerEmail = (TextView) mpc.a(rootView, id);
      if (tvSendVerEmail == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeeded. The cast requires the root itself to be a
      // ConstraintLayout; a root of another type fails here even when every child was found.
      return new FragmentComfortProtectVerifyInfoBinding((ConstraintLayout) rootView, btnBack,
          btnProceed, cbAgreement, etBirthDay, etBirthMonth, etBirthYear, etEmail, etFirstName,
          etHomeAddress, etLastName, etMobileNumber, etNric, etUnitNumber, ivEmailStatus,
          binding_layoutProgress, llBirthday, llCountryCode, llEmailStatus, llMobile, llSalutation,
          rl, rlEmail, scrollview, tvAgreement, tvCountryCode, tvDobError, tvEmailError,
          tvEmailStatus, tvFirstNameError, tvHomeAddressError, tvLastNameError, tvMandatory,
          tvNotNow, tvNricError, tvSalutation, tvSendVerEmail);
    }
    // getResourceName turns the stored ID into a readable name of the form package:id/entry. For
    // example, if etEmail is absent, the six views found before it are discarded and the name for
    // etEmail is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with this message is what callers see when the layout and this
    // binding disagree; nothing is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root is created without a parent to size its layout parameters
   * against and is not attached anywhere.
   */
  @NonNull
  public static FragmentComfortProtectVerifyInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComfortProtectVerifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; passing false makes the inflater return
    // the new root itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_comfort_protect_verify_info, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }
}
