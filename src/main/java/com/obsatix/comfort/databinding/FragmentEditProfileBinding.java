/*
 * Collects the views of the fragment_edit_profile layout into one object with a typed field per
 * view: text fields, checkboxes, radio buttons, image views, containers, a SignInButton and a
 * nested LayoutProgressBinding. Both inflate overloads inflate the layout and pass its root to
 * bind, which is the only caller of the private constructor. bind looks up each id in turn and
 * stops at the first one that is missing, throwing a NullPointerException that names it. An object
 * exists only after every lookup has succeeded, and its fields are final, so each one refers to
 * the same view for the life of the binding.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsatix.comfort.R;
import com.google.android.gms.common.SignInButton;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Returned through getRoot with the static type RelativeLayout. It is the view that bind
   * received, not a copy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Declared as TextView, so only TextView methods are available without a cast. bind's lookup
   * assigns to the same type.
   */
  @NonNull
  public final TextView btnEditProfilePicture;

  /**
   * A RelativeLayout rather than a button type, so any click handling is attached to the container
   * itself.
   */
  @NonNull
  public final RelativeLayout btnGoogle;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbMarketingAll;

  @NonNull
  public final CheckBox cbMarketingEmail;

  @NonNull
  public final CheckBox cbMarketingPush;

  @NonNull
  public final CheckBox cbMarketingSms;

  @NonNull
  public final CheckBox cbMarketingThirdPartyAll;

  @NonNull
  public final CheckBox cbMarketingThirdPartyEmail;

  @NonNull
  public final CheckBox cbMarketingThirdPartyPush;

  @NonNull
  public final CheckBox cbMarketingThirdPartySms;

  @NonNull
  public final EditText etBirthMonth;

  @NonNull
  public final EditText etBirthYear;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etName;

  /**
   * Typed as SignInButton from Google Play services, so that library must be present for this
   * class to load.
   */
  @NonNull
  public final SignInButton hiddenGoogleLogin;

  @NonNull
  public final ImageView ivBirthTooltip;

  @NonNull
  public final ImageView ivEditEmail;

  @NonNull
  public final ImageView ivEditMobile;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ImageView ivEmailStatus;

  @NonNull
  public final ImageView ivProfilePicture;

  /**
   * Nested binding for the layoutProgress child; the raw child View is not stored here.
   */
  @NonNull
  public final LayoutProgressBinding layoutProgress;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final LinearLayout llDisplayAds;

  @NonNull
  public final LinearLayout llEmailStatus;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final LinearLayout llSalutation;

  @NonNull
  public final LinearLayout llSocialButtons;

  @NonNull
  public final RadioButton rbDisplayAdsNo;

  @NonNull
  public final RadioButton rbDisplayAdsYes;

  @NonNull
  public final RadioButton rbEReceiptsNo;

  @NonNull
  public final RadioButton rbEReceiptsYes;

  @NonNull
  public final RadioButton rbSurveyNo;

  @NonNull
  public final RadioButton rbSurveyYes;

  @NonNull
  public final SwipeRefreshLayout srlProfile;

  @NonNull
  public final NestedScrollView svRoot;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvEmailStatus;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvSalutation;

  @NonNull
  public final TextView tvSendVerEmail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance. The constructor does no checks of its own
   * and trusts bind to pass only views it has already null-checked.
   */
  private FragmentEditProfileBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageButton btnClose, @NonNull final TextView btnEditProfilePicture,
      @NonNull final RelativeLayout btnGoogle, @NonNull final Button btnSave,
      @NonNull final CheckBox cbMarketingAll, @NonNull final CheckBox cbMarketingEmail,
      @NonNull final CheckBox cbMarketingPush, @NonNull final CheckBox cbMarketingSms,
      @NonNull final CheckBox cbMarketingThirdPartyAll,
      @NonNull final CheckBox cbMarketingThirdPartyEmail,
      @NonNull final CheckBox cbMarketingThirdPartyPush,
      @NonNull final CheckBox cbMarketingThirdPartySms, @NonNull final EditText etBirthMonth,
      @NonNull final EditText etBirthYear, @NonNull final EditText etEmail,
      @NonNull final EditText etMobileNumber, @NonNull final EditText etName,
      @NonNull final SignInButton hiddenGoogleLogin, @NonNull final ImageView ivBirthTooltip,
      @NonNull final ImageView ivEditEmail, @NonNull final ImageView ivEditMobile,
      @NonNull final ImageView ivEditName, @NonNull final ImageView ivEmailStatus,
      @NonNull final ImageView ivProfilePicture,
      @NonNull final LayoutProgressBinding layoutProgress, @NonNull final LinearLayout llBirthday,
      @NonNull final LinearLayout llCountryCode, @NonNull final LinearLayout llDisplayAds,
      @NonNull final LinearLayout llEmailStatus, @NonNull final LinearLayout llMobile,
      @NonNull final LinearLayout llSalutation, @NonNull final LinearLayout llSocialButtons,
      @NonNull final RadioButton rbDisplayAdsNo, @NonNull final RadioButton rbDisplayAdsYes,
      @NonNull final RadioButton rbEReceiptsNo, @NonNull final RadioButton rbEReceiptsYes,
      @NonNull final RadioButton rbSurveyNo, @NonNull final RadioButton rbSurveyYes,
      @NonNull final SwipeRefreshLayout srlProfile, @NonNull final NestedScrollView svRoot,
      @NonNull final TextView tvCountryCode, @NonNull final TextView tvEmailStatus,
      @NonNull final TextView tvGoogle, @NonNull final TextView tvSalutation,
      @NonNull final TextView tvSendVerEmail, @NonNull final TextView tvTitle) {
    // Each line stores a reference, so a change made through a field shows up in the displayed
    // hierarchy.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEditProfilePicture = btnEditProfilePicture;
    this.btnGoogle = btnGoogle;
    this.btnSave = btnSave;
    this.cbMarketingAll = cbMarketingAll;
    this.cbMarketingEmail = cbMarketingEmail;
    this.cbMarketingPush = cbMarketingPush;
    this.cbMarketingSms = cbMarketingSms;
    this.cbMarketingThirdPartyAll = cbMarketingThirdPartyAll;
    this.cbMarketingThirdPartyEmail = cbMarketingThirdPartyEmail;
    this.cbMarketingThirdPartyPush = cbMarketingThirdPartyPush;
    this.cbMarketingThirdPartySms = cbMarketingThirdPartySms;
    this.etBirthMonth = etBirthMonth;
    this.etBirthYear = etBirthYear;
    this.etEmail = etEmail;
    this.etMobileNumber = etMobileNumber;
    this.etName = etName;
    this.hiddenGoogleLogin = hiddenGoogleLogin;
    this.ivBirthTooltip = ivBirthTooltip;
    this.ivEditEmail = ivEditEmail;
    this.ivEditMobile = ivEditMobile;
    this.ivEditName = ivEditName;
    this.ivEmailStatus = ivEmailStatus;
    this.ivProfilePicture = ivProfilePicture;
    this.layoutProgress = layoutProgress;
    this.llBirthday = llBirthday;
    this.llCountryCode = llCountryCode;
    this.llDisplayAds = llDisplayAds;
    this.llEmailStatus = llEmailStatus;
    this.llMobile = llMobile;
    this.llSalutation = llSalutation;
    this.llSocialButtons = llSocialButtons;
    this.rbDisplayAdsNo = rbDisplayAdsNo;
    this.rbDisplayAdsYes = rbDisplayAdsYes;
    this.rbEReceiptsNo = rbEReceiptsNo;
    this.rbEReceiptsYes = rbEReceiptsYes;
    this.rbSurveyNo = rbSurveyNo;
    this.rbSurveyYes = rbSurveyYes;
    this.srlProfile = srlProfile;
    this.svRoot = svRoot;
    this.tvCountryCode = tvCountryCode;
    this.tvEmailStatus = tvEmailStatus;
    this.tvGoogle = tvGoogle;
    this.tvSalutation = tvSalutation;
    this.tvSendVerEmail = tvSendVerEmail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind, so it can be added to or compared with a hierarchy
    // directly.
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent leaves the root detached, and the root's layout_ attributes produce no layout
    // params; the caller must attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot true would make inflate return parent rather than the layout's
    // root, and bind would then cast and search the wrong view. Passing false keeps the root while
    // parent still supplies layout params.
    final View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws a
      // NullPointerException. The root is attached before bind runs, so a missing view is only
      // reported after the root is already in parent.
      parent.addView(root);
    }
    // bind runs on the inflated root, whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of the id names, and the first missing one ends the block.
    // For example, if cbMarketingSms and etEmail are both absent, the message names only
    // cbMarketingSms.
    missingId: {
      // The first lookup; if btnClose is absent, no later id is tried.
      id = R.id.btnClose;
      final ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEditProfilePicture;
      // findChildViewById is generic, so the cast happens at this assignment. A view with this id
      // that is not a TextView throws ClassCastException rather than the NullPointerException
      // below.
      final TextView btnEditProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfilePicture == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      // The same typed-assignment rule applies here: the view with this id must be a
      // RelativeLayout.
      final RelativeLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnSave;
      final Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbMarketingAll;
      // Each checkbox is required on its own. Absence of any one, such as cbMarketingPush, aborts
      // the whole bind even if the others exist.
      final CheckBox cbMarketingAll = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketingAll == null) {
        break missingId;
      }

      id = R.id.cbMarketingEmail;
      final CheckBox cbMarketingEmail = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketingEmail == null) {
        break missingId;
      }

      id = R.id.cbMarketingPush;
      final CheckBox cbMarketingPush = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketingPush == null) {
        break missingId;
      }

      id = R.id.cbMarketingSms;
      final CheckBox cbMarketingSms = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketingSms == null) {
        break missingId;
      }

      id = R.id.cbMarketingThirdPartyAll;
      // The ThirdParty checkboxes are checked after the four plain ones, so a missing plain
      // checkbox is reported first.
      final CheckBox cbMarketingThirdPartyAll = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketingThirdPartyAll == null) {
        break missingId;
      }

      id = R.id.cbMarketingThirdPartyEmail;
      final CheckBox cbMarketingThirdPartyEmail = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketingThirdPartyEmail == null) {
        break missingId;
      }

      id = R.id.cbMarketingThirdPartyPush;
      final CheckBox cbMarketingThirdPartyPush = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketingThirdPartyPush == null) {
        break missingId;
      }

      id = R.id.cbMarketingThirdPartySms;
      final CheckBox cbMarketingThirdPartySms = ViewBindings.findChildViewById(rootView, id);
      if (cbMarketingThirdPartySms == null) {
        break missingId;
      }

      id = R.id.etBirthMonth;
      // The EditText lookups need the views to be EditText instances or subclasses of it; a plain
      // TextView with this id fails the cast.
      final EditText etBirthMonth = ViewBindings.findChildViewById(rootView, id);
      if (etBirthMonth == null) {
        break missingId;
      }

      id = R.id.etBirthYear;
      final EditText etBirthYear = ViewBindings.findChildViewById(rootView, id);
      if (etBirthYear == null) {
        break missingId;
      }

      id = R.id.etEmail;
      final EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      final EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      final EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.hiddenGoogleLogin;
      // Required like every other view: a layout without this id fails bind with the
      // NullPointerException instead of leaving the field null.
      final SignInButton hiddenGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (hiddenGoogleLogin == null) {
        break missingId;
      }

      id = R.id.ivBirthTooltip;
      final ImageView ivBirthTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivBirthTooltip == null) {
        break missingId;
      }

      id = R.id.ivEditEmail;
      final ImageView ivEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEditEmail == null) {
        break missingId;
      }

      id = R.id.ivEditMobile;
      final ImageView ivEditMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivEditMobile == null) {
        break missingId;
      }

      id = R.id.ivEditName;
      final ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.ivEmailStatus;
      final ImageView ivEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailStatus == null) {
        break missingId;
      }

      id = R.id.ivProfilePicture;
      final ImageView ivProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      // Looked up as a plain View because only the nested binding is stored; its concrete type is
      // left to LayoutProgressBinding.bind.
      final View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Runs right after the null check, so any failure inside LayoutProgressBinding.bind surfaces
      // before llBirthday and later ids are tried.
      final LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

      id = R.id.llBirthday;
      // Required LinearLayouts follow. A missing llBirthday is reported even when every earlier
      // view was found.
      final LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.llCountryCode;
      final LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      id = R.id.llDisplayAds;
      final LinearLayout llDisplayAds = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayAds == null) {
        break missingId;
      }

      id = R.id.llEmailStatus;
      final LinearLayout llEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (llEmailStatus == null) {
        break missingId;
      }

      id = R.id.llMobile;
      final LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.llSalutation;
      final LinearLayout llSalutation = ViewBindings.findChildViewById(rootView, id);
      if (llSalutation == null) {
        break missingId;
      }

      id = R.id.llSocialButtons;
      final LinearLayout llSocialButtons = ViewBindings.findChildViewById(rootView, id);
      if (llSocialButtons == null) {
        break missingId;
      }

      id = R.id.rbDisplayAdsNo;
      // Each radio button is a separate required field. bind looks up no RadioGroup, so linking
      // the Yes and No buttons depends on the layout.
      final RadioButton rbDisplayAdsNo = ViewBindings.findChildViewById(rootView, id);
      if (rbDisplayAdsNo == null) {
        break missingId;
      }

      id = R.id.rbDisplayAdsYes;
      final RadioButton rbDisplayAdsYes = ViewBindings.findChildViewById(rootView, id);
      if (rbDisplayAdsYes == null) {
        break missingId;
      }

      id = R.id.rbEReceiptsNo;
      final RadioButton rbEReceiptsNo = ViewBindings.findChildViewById(rootView, id);
      if (rbEReceiptsNo == null) {
        break missingId;
      }

      id = R.id.rbEReceiptsYes;
      final RadioButton rbEReceiptsYes = ViewBindings.findChildViewById(rootView, id);
      if (rbEReceiptsYes == null) {
        break missingId;
      }

      id = R.id.rbSurveyNo;
      final RadioButton rbSurveyNo = ViewBindings.findChildViewById(rootView, id);
      if (rbSurveyNo == null) {
        break missingId;
      }

      id = R.id.rbSurveyYes;
      final RadioButton rbSurveyYes = ViewBindings.findChildViewById(rootView, id);
      if (rbSurveyYes == null) {
        break missingId;
      }

      id = R.id.srlProfile;
      // Both srlProfile and svRoot are children looked up under rootView, not the root itself. The
      // root is reached only through getRoot.
      final SwipeRefreshLayout srlProfile = ViewBindings.findChildViewById(rootView, id);
      if (srlProfile == null) {
        break missingId;
      }

      id = R.id.svRoot;
      final NestedScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      final TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvEmailStatus;
      final TextView tvEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailStatus == null) {
        break missingId;
      }

      id = R.id.tvGoogle;
      final TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tvSalutation;
      final TextView tvSalutation = ViewBindings.findChildViewById(rootView, id);
      if (tvSalutation == null) {
        break missingId;
      }

      id = R.id.tvSendVerEmail;
      final TextView tvSendVerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerEmail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The last lookup; reaching the constructor call means every id above was found.
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout. That happens only
      // after every child lookup has succeeded.
      return new FragmentEditProfileBinding((RelativeLayout) rootView, btnClose,
          btnEditProfilePicture, btnGoogle, btnSave, cbMarketingAll, cbMarketingEmail,
          cbMarketingPush, cbMarketingSms, cbMarketingThirdPartyAll, cbMarketingThirdPartyEmail,
          cbMarketingThirdPartyPush, cbMarketingThirdPartySms, etBirthMonth, etBirthYear, etEmail,
          etMobileNumber, etName, hiddenGoogleLogin, ivBirthTooltip, ivEditEmail, ivEditMobile,
          ivEditName, ivEmailStatus, ivProfilePicture, binding_layoutProgress, llBirthday,
          llCountryCode, llDisplayAds, llEmailStatus, llMobile, llSalutation, llSocialButtons,
          rbDisplayAdsNo, rbDisplayAdsYes, rbEReceiptsNo, rbEReceiptsYes, rbSurveyNo, rbSurveyYes,
          srlProfile, svRoot, tvCountryCode, tvEmailStatus, tvGoogle, tvSalutation, tvSendVerEmail,
          tvTitle);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName
    // returns package:type/entry, so a missing rbSurveyNo yields a message ending in
    // ":id/rbSurveyNo".
    final String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers are not forced to handle
    // it and it propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
