/*
 * Gives typed access to the 19 required views of a profile form layout, built either by inflating
 * that layout or from a root view that already exists. bind looks up each view with
 * ViewBindings.findChildViewById in a fixed order and passes them all to the private constructor.
 * The first missing view aborts with a NullPointerException naming its ID, so no instance exists
 * with an unset field. Both inflate overloads end in bind, and getRoot returns the root that bind
 * received.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.obsatix.comfort.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so every field is set once
 * bind returns.
 */
public final class FragmentCompleteProfileBinding implements ViewBinding {
  /**
   * Root of the hierarchy; bind casts the view it received to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout a;

  /**
   * Fields b through t hold, in order, the views passed to the constructor from btnBack through
   * tvEmailStatus.
   */
  @NonNull
  public final ImageButton b;

  /**
   * Bound as a TextView even though the parameter is named like a button, because the cast in bind
   * decides the type.
   */
  @NonNull
  public final TextView c;

  @NonNull
  public final ImageButton d;

  @NonNull
  public final AppCompatCheckBox e;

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
  public final ImageView k;

  @NonNull
  public final ImageView l;

  @NonNull
  public final ImageView m;

  @NonNull
  public final LinearLayout n;

  @NonNull
  public final LinearLayout o;

  @NonNull
  public final Spinner p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  /**
   * Only stores its arguments; it is reached only after bind has found every view, so no field
   * ends up null.
   */
  private FragmentCompleteProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView btnEditProfilePicture,
      @NonNull ImageButton btnNext, @NonNull AppCompatCheckBox cbAgreement,
      @NonNull EditText etBirthMonth, @NonNull EditText etBirthYear, @NonNull EditText etEmail,
      @NonNull EditText etName, @NonNull EditText etReferralCode, @NonNull ImageView ivBirthTooltip,
      @NonNull ImageView ivEmailStatus, @NonNull ImageView ivProfilePicture,
      @NonNull LinearLayout llBirthday, @NonNull LinearLayout llEmailStatus,
      @NonNull Spinner spSalutation, @NonNull TextView tvAgreement, @NonNull TextView tvAgreementAds,
      @NonNull TextView tvCabRewardsSignUpNotice, @NonNull TextView tvEmailStatus) {
    this.a = rootView;
    this.b = btnBack;
    this.c = btnEditProfilePicture;
    this.d = btnNext;
    this.e = cbAgreement;
    this.f = etBirthMonth;
    this.g = etBirthYear;
    this.h = etEmail;
    this.i = etName;
    this.j = etReferralCode;
    this.k = ivBirthTooltip;
    this.l = ivEmailStatus;
    this.m = ivProfilePicture;
    this.n = llBirthday;
    this.o = llEmailStatus;
    this.p = spSalutation;
    this.q = tvAgreement;
    this.r = tvAgreementAds;
    this.s = tvCabRewardsSignUpNotice;
    this.t = tvEmailStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return a;
  }

  /**
   * Every lookup in the block follows the constructor's parameter order and stops at the first
   * null, so the error names the earliest missing view in that order. For example, a layout
   * lacking spSalutation fails after the 14 views before it were found, and those are discarded.
   */
  @NonNull
  public static FragmentCompleteProfileBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failing ID is still known after a break jumps out.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns null when no view with this ID is found, which is the case each
      // check below turns into a break.
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEditProfilePicture;
      TextView btnEditProfilePicture = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfilePicture == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageButton btnNext = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      // The cast requires the AppCompat checkbox class, so a plain CheckBox with this ID would
      // fail with ClassCastException rather than be reported as missing.
      AppCompatCheckBox cbAgreement = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etBirthMonth;
      EditText etBirthMonth = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etBirthMonth == null) {
        break missingId;
      }

      id = R.id.etBirthYear;
      EditText etBirthYear = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etBirthYear == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etReferralCode;
      EditText etReferralCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etReferralCode == null) {
        break missingId;
      }

      id = R.id.ivBirthTooltip;
      ImageView ivBirthTooltip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBirthTooltip == null) {
        break missingId;
      }

      id = R.id.ivEmailStatus;
      ImageView ivEmailStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmailStatus == null) {
        break missingId;
      }

      id = R.id.ivProfilePicture;
      ImageView ivProfilePicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.llBirthday;
      LinearLayout llBirthday = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.llEmailStatus;
      LinearLayout llEmailStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmailStatus == null) {
        break missingId;
      }

      id = R.id.spSalutation;
      Spinner spSalutation = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spSalutation == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreementAds;
      TextView tvAgreementAds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementAds == null) {
        break missingId;
      }

      id = R.id.tvCabRewardsSignUpNotice;
      TextView tvCabRewardsSignUpNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCabRewardsSignUpNotice == null) {
        break missingId;
      }

      id = R.id.tvEmailStatus;
      TextView tvEmailStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailStatus == null) {
        break missingId;
      }

      // Reached only when all 19 views were found; the root itself is cast here, not looked up.
      return new FragmentCompleteProfileBinding((LinearLayout) rootView, btnBack,
          btnEditProfilePicture, btnNext, cbAgreement, etBirthMonth, etBirthYear, etEmail, etName,
          etReferralCode, ivBirthTooltip, ivEmailStatus, ivProfilePicture, llBirthday, llEmailStatus,
          spSalutation, tvAgreement, tvAgreementAds, tvCabRewardsSignUpNotice, tvEmailStatus);
    }
    // getResourceName turns the failing ID into a name of the form package:id/entry for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns the new root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_complete_profile, parent, false);
    // Attaching is done by hand, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
