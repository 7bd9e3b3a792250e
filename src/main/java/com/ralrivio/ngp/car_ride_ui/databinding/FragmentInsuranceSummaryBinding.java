/*
 * Binds the fragment_insurance_summary layout, rooted at a ConstraintLayout, to public final
 * references for its buttons, containers, banner image and text views. It also holds a nested
 * NgpLayoutProgressBinding for the progress sub-layout. Both inflate overloads inflate the layout
 * and hand the root to bind, which resolves each of the 16 child IDs in field order. Only when
 * every lookup succeeds does bind call the private constructor, so no field is null; otherwise it
 * throws NullPointerException carrying the resource name of the first ID not found.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInsuranceSummaryBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind's cast requires the layout's root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnOptInManually;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ConstraintLayout clFare;

  @NonNull
  public final ImageView ivBanner;

  /**
   * Holds a nested binding rather than a View; bind creates it from the view found at
   * R.id.layoutProgress.
   */
  @NonNull
  public final NgpLayoutProgressBinding layoutProgress;

  @NonNull
  public final LinearLayout llExistingUser;

  @NonNull
  public final LinearLayout llNewUser;

  @NonNull
  public final LinearLayout llOptInWithSingpass;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvAccidentCoverage;

  @NonNull
  public final TextView tvAddComfortProtect;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvFareDescription;

  @NonNull
  public final TextView tvTotalFare;

  /**
   * Private, so only bind constructs instances. Arguments follow field order, and several share a
   * type (three Buttons, three LinearLayouts, five TextViews), so a swapped pair would compile yet
   * point fields at the wrong views.
   */
  private FragmentInsuranceSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnNo, @NonNull Button btnOptInManually,
      @NonNull Button btnYes, @NonNull ConstraintLayout clFare, @NonNull ImageView ivBanner,
      @NonNull NgpLayoutProgressBinding layoutProgress, @NonNull LinearLayout llExistingUser,
      @NonNull LinearLayout llNewUser, @NonNull LinearLayout llOptInWithSingpass,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView tvAccidentCoverage,
      @NonNull TextView tvAddComfortProtect, @NonNull TextView tvFare,
      @NonNull TextView tvFareDescription, @NonNull TextView tvTotalFare) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNo = btnNo;
    this.btnOptInManually = btnOptInManually;
    this.btnYes = btnYes;
    this.clFare = clFare;
    this.ivBanner = ivBanner;
    this.layoutProgress = layoutProgress;
    this.llExistingUser = llExistingUser;
    this.llNewUser = llNewUser;
    this.llOptInWithSingpass = llOptInWithSingpass;
    this.rlToolbar = rlToolbar;
    this.tvAccidentCoverage = tvAccidentCoverage;
    this.tvAddComfortProtect = tvAddComfortProtect;
    this.tvFare = tvFare;
    this.tvFareDescription = tvFareDescription;
    this.tvTotalFare = tvTotalFare;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use it
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsuranceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, since attachToRoot is always false; attaching is done by addView
   * afterwards, so attachToParent true with a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentInsuranceSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_insurance_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is overwritten before each lookup so it always names the ID being tried. For example, if
   * btnClose, btnNo and btnOptInManually resolve but R.id.btnYes does not, the break leaves id
   * equal to R.id.btnYes and the exception reports its name.
   */
  @NonNull
  public static FragmentInsuranceSummaryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnOptInManually;
      Button btnOptInManually = ViewBindings.findChildViewById(rootView, id);
      if (btnOptInManually == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.clFare;
      ConstraintLayout clFare = ViewBindings.findChildViewById(rootView, id);
      if (clFare == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Built before the remaining nine lookups, so NgpLayoutProgressBinding.bind runs even if a
      // later lookup then fails and no binding is returned.
      NgpLayoutProgressBinding binding_layoutProgress = NgpLayoutProgressBinding.bind(layoutProgress);

      id = R.id.llExistingUser;
      LinearLayout llExistingUser = ViewBindings.findChildViewById(rootView, id);
      if (llExistingUser == null) {
        break missingId;
      }

      id = R.id.llNewUser;
      LinearLayout llNewUser = ViewBindings.findChildViewById(rootView, id);
      if (llNewUser == null) {
        break missingId;
      }

      id = R.id.llOptInWithSingpass;
      LinearLayout llOptInWithSingpass = ViewBindings.findChildViewById(rootView, id);
      if (llOptInWithSingpass == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvAccidentCoverage;
      TextView tvAccidentCoverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAccidentCoverage == null) {
        break missingId;
      }

      id = R.id.tvAddComfortProtect;
      TextView tvAddComfortProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvAddComfortProtect == null) {
        break missingId;
      }

      id = R.id.tvFare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvFareDescription;
      TextView tvFareDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFareDescription == null) {
        break missingId;
      }

      id = R.id.tvTotalFare;
      TextView tvTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFare == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups; a root of another type throws
      // ClassCastException even though every child was found.
      return new FragmentInsuranceSummaryBinding((ConstraintLayout) rootView, btnClose, btnNo,
          btnOptInManually, btnYes, clFare, ivBanner, binding_layoutProgress, llExistingUser,
          llNewUser, llOptInWithSingpass, rlToolbar, tvAccidentCoverage, tvAddComfortProtect,
          tvFare, tvFareDescription, tvTotalFare);
    }
    // Reached only through a break; getResourceName renders id in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
