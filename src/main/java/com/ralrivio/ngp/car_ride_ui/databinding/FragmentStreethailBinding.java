/*
 * Binds the views of the fragment_streethail layout to typed public fields. An inflate overload
 * inflates the layout and passes its top view to bind, or a caller passes an already inflated view
 * straight to bind. bind looks up 28 required views in a fixed order and builds the binding only
 * if all of them are present. Presence in the tree is what counts: a view that the layout starts
 * hidden is still found and must still exist. The first missing id stops the lookups and raises a
 * NullPointerException naming it. Since the constructor is private, every instance that exists
 * carries all 28 views non-null.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.budiyev.android.codescanner.CodeScannerView;
import com.ralrivio.ngp.car_ride_ui.R;

import io.github.florent37.shapeofview.shapes.DottedEdgesCutCornerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStreethailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnPair;

  @NonNull
  public final TextView btnRequestCameraPermission;

  @NonNull
  public final AppCompatCheckBox cbRedeemCabRewards;

  @NonNull
  public final DottedEdgesCutCornerView ccv;

  @NonNull
  public final DottedEdgesCutCornerView ccvClearPromoCode;

  @NonNull
  public final EditText etTaxiNumber;

  @NonNull
  public final FrameLayout flPairStreetHail;

  @NonNull
  public final FrameLayout flPayment;

  @NonNull
  public final FrameLayout flTaxiNumber;

  @NonNull
  public final ImageView ivCabRewards;

  @NonNull
  public final ImageView ivPromoCode;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCameraPermissionMissing;

  @NonNull
  public final MaterialProgressBar pbPickup;

  @NonNull
  public final MaterialProgressBar pbTaxiNumber;

  @NonNull
  public final RelativeLayout rlCabRewards;

  @NonNull
  public final RelativeLayout rlPromoCode;

  @NonNull
  public final RelativeLayout rlPromoCodeDetails;

  @NonNull
  public final CodeScannerView svQrCode;

  @NonNull
  public final TextView tvCabRewards;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPromoCode;

  @NonNull
  public final TextView tvPromoCodeStatus;

  @NonNull
  public final TextView tvQRCodeRequestTitle;

  @NonNull
  public final TextView tvTapForPromoCode;

  @NonNull
  public final TextView tvTripTag;

  /**
   * Private so that only bind can build an instance, and only after every lookup has succeeded.
   * The arguments arrive in the same order as the lookups in bind, and each is stored unchanged in
   * its field.
   */
  private FragmentStreethailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnPair, @NonNull TextView btnRequestCameraPermission,
      @NonNull AppCompatCheckBox cbRedeemCabRewards, @NonNull DottedEdgesCutCornerView ccv,
      @NonNull DottedEdgesCutCornerView ccvClearPromoCode, @NonNull EditText etTaxiNumber,
      @NonNull FrameLayout flPairStreetHail, @NonNull FrameLayout flPayment,
      @NonNull FrameLayout flTaxiNumber, @NonNull ImageView ivCabRewards,
      @NonNull ImageView ivPromoCode, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llCameraPermissionMissing, @NonNull MaterialProgressBar pbPickup,
      @NonNull MaterialProgressBar pbTaxiNumber, @NonNull RelativeLayout rlCabRewards,
      @NonNull RelativeLayout rlPromoCode, @NonNull RelativeLayout rlPromoCodeDetails,
      @NonNull CodeScannerView svQrCode, @NonNull TextView tvCabRewards, @NonNull TextView tvOr,
      @NonNull TextView tvPayment, @NonNull TextView tvPromoCode,
      @NonNull TextView tvPromoCodeStatus, @NonNull TextView tvQRCodeRequestTitle,
      @NonNull TextView tvTapForPromoCode, @NonNull TextView tvTripTag) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPair = btnPair;
    this.btnRequestCameraPermission = btnRequestCameraPermission;
    this.cbRedeemCabRewards = cbRedeemCabRewards;
    this.ccv = ccv;
    this.ccvClearPromoCode = ccvClearPromoCode;
    this.etTaxiNumber = etTaxiNumber;
    this.flPairStreetHail = flPairStreetHail;
    this.flPayment = flPayment;
    this.flTaxiNumber = flTaxiNumber;
    this.ivCabRewards = ivCabRewards;
    this.ivPromoCode = ivPromoCode;
    this.llBottom = llBottom;
    this.llCameraPermissionMissing = llCameraPermissionMissing;
    this.pbPickup = pbPickup;
    this.pbTaxiNumber = pbTaxiNumber;
    this.rlCabRewards = rlCabRewards;
    this.rlPromoCode = rlPromoCode;
    this.rlPromoCodeDetails = rlPromoCodeDetails;
    this.svQrCode = svQrCode;
    this.tvCabRewards = tvCabRewards;
    this.tvOr = tvOr;
    this.tvPayment = tvPayment;
    this.tvPromoCode = tvPromoCode;
    this.tvPromoCodeStatus = tvPromoCodeStatus;
    this.tvQRCodeRequestTitle = tvQRCodeRequestTitle;
    this.tvTapForPromoCode = tvTapForPromoCode;
    this.tvTripTag = tvTripTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that was passed to bind, not a copy or a new inflation.
    return rootView;
  }

  @NonNull
  public static FragmentStreethailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is inflated without layout params from a parent, so its
    // layout_ attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreethailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. parent, if given, only supplies layout params,
    // and the addView below attaches the root when asked. A true attachToParent therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_streethail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreethailBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; after a break out of the block it names the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches below rootView, and the result is cast to the field's type. A
      // missing view breaks out of the block at once, so later views are never looked up.
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPair;
      // The cast follows the view's class in the layout, not its name: btnPair must be a
      // LinearLayout and btnRequestCameraPermission below must be a TextView. A Button under
      // either id would throw ClassCastException.
      LinearLayout btnPair = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPair == null) {
        break missingId;
      }

      id = R.id.btnRequestCameraPermission;
      TextView btnRequestCameraPermission = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRequestCameraPermission == null) {
        break missingId;
      }

      id = R.id.cbRedeemCabRewards;
      // Must be an AppCompatCheckBox or a subclass; a plain CheckBox under this id fails the cast.
      AppCompatCheckBox cbRedeemCabRewards = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbRedeemCabRewards == null) {
        break missingId;
      }

      id = R.id.ccv;
      // ccv and ccvClearPromoCode share the DottedEdgesCutCornerView type, so the casts cannot
      // tell the two apart. If the layout swapped their ids, the fields would hold each other's
      // views without any error.
      DottedEdgesCutCornerView ccv = (DottedEdgesCutCornerView) ViewBindings.findChildViewById(rootView, id);
      if (ccv == null) {
        break missingId;
      }

      id = R.id.ccvClearPromoCode;
      DottedEdgesCutCornerView ccvClearPromoCode = (DottedEdgesCutCornerView) ViewBindings.findChildViewById(rootView, id);
      if (ccvClearPromoCode == null) {
        break missingId;
      }

      id = R.id.etTaxiNumber;
      // Must be an EditText, so the field can be read and written as editable text directly.
      EditText etTaxiNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etTaxiNumber == null) {
        break missingId;
      }

      id = R.id.flPairStreetHail;
      FrameLayout flPairStreetHail = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPairStreetHail == null) {
        break missingId;
      }

      id = R.id.flPayment;
      FrameLayout flPayment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPayment == null) {
        break missingId;
      }

      id = R.id.flTaxiNumber;
      FrameLayout flTaxiNumber = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTaxiNumber == null) {
        break missingId;
      }

      id = R.id.ivCabRewards;
      ImageView ivCabRewards = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCabRewards == null) {
        break missingId;
      }

      id = R.id.ivPromoCode;
      ImageView ivPromoCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPromoCode == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCameraPermissionMissing;
      LinearLayout llCameraPermissionMissing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCameraPermissionMissing == null) {
        break missingId;
      }

      id = R.id.pbPickup;
      // pbPickup and pbTaxiNumber both need the MaterialProgressBar class from the
      // materialprogressbar library; a platform ProgressBar under either id fails the cast.
      MaterialProgressBar pbPickup = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbPickup == null) {
        break missingId;
      }

      id = R.id.pbTaxiNumber;
      MaterialProgressBar pbTaxiNumber = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbTaxiNumber == null) {
        break missingId;
      }

      id = R.id.rlCabRewards;
      RelativeLayout rlCabRewards = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCabRewards == null) {
        break missingId;
      }

      id = R.id.rlPromoCode;
      RelativeLayout rlPromoCode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPromoCode == null) {
        break missingId;
      }

      id = R.id.rlPromoCodeDetails;
      RelativeLayout rlPromoCodeDetails = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPromoCodeDetails == null) {
        break missingId;
      }

      id = R.id.svQrCode;
      // svQrCode must be a CodeScannerView from the code scanner library. This lookup only finds
      // and casts the view; nothing here starts or configures it.
      CodeScannerView svQrCode = (CodeScannerView) ViewBindings.findChildViewById(rootView, id);
      if (svQrCode == null) {
        break missingId;
      }

      id = R.id.tvCabRewards;
      TextView tvCabRewards = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCabRewards == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView tvOr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      TextView tvPromoCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeStatus;
      TextView tvPromoCodeStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeStatus == null) {
        break missingId;
      }

      id = R.id.tvQRCodeRequestTitle;
      TextView tvQRCodeRequestTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQRCodeRequestTitle == null) {
        break missingId;
      }

      id = R.id.tvTapForPromoCode;
      TextView tvTapForPromoCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTapForPromoCode == null) {
        break missingId;
      }

      // Last of the 28 lookups. Reaching the return below means none of them broke out of the
      // block.
      id = R.id.tvTripTag;
      TextView tvTripTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTripTag == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a layout whose top view is another class fails
      // here with ClassCastException, even though all children were found.
      return new FragmentStreethailBinding((LinearLayout) rootView, btnBack, btnPair,
          btnRequestCameraPermission, cbRedeemCabRewards, ccv, ccvClearPromoCode, etTaxiNumber,
          flPairStreetHail, flPayment, flTaxiNumber, ivCabRewards, ivPromoCode, llBottom,
          llCameraPermissionMissing, pbPickup, pbTaxiNumber, rlCabRewards, rlPromoCode,
          rlPromoCodeDetails, svQrCode, tvCabRewards, tvOr, tvPayment, tvPromoCode,
          tvPromoCodeStatus, tvQRCodeRequestTitle, tvTapForPromoCode, tvTripTag);
    }
    // Runs only after a break. getResourceName turns the int id into its package:id/name form. For
    // example, a layout missing only tvOr yields a message ending in id/tvOr, since tvOr is the
    // first lookup that comes back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
