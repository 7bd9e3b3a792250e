/*
 * Wraps the street-hail fragment layout in a typed holder. inflate turns
 * R.layout.fragment_ngp_streethail into a view tree, optionally adds it to a parent, and hands the
 * root to bind. bind looks up every child this class exposes by its R.id value and stops at the
 * first one it cannot find; otherwise it passes all of them to the private constructor, which
 * stores them in final fields. Instances share no state, and a binding's references never change
 * after construction, so callers read fields such as etTaxiNumber or qrCodeScannerView directly
 * instead of searching the tree themselves.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;
import com.google.android.material.card.MaterialCardView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import io.github.florent37.shapeofview.shapes.DottedEdgesCutCornerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements ViewBinding, so generic code can reach the tree through getRoot without knowing which
 * layout it came from.
 */
public final class FragmentNgpStreethailBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it receives to LinearLayoutCompat only after
   * every ID check has passed, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field is set once in the constructor from a view that bind has already found to be
   * non-null, so readers need no null checks.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnPair;

  @NonNull
  public final TextView btnRequestCameraPermission;

  @NonNull
  public final DottedEdgesCutCornerView ccv;

  @NonNull
  public final DottedEdgesCutCornerView ccvClearPromoCode;

  @NonNull
  public final ComposeView cvPayment;

  @NonNull
  public final ComposeView cvProfileSwitch;

  @NonNull
  public final EditText etTaxiNumber;

  @NonNull
  public final FrameLayout flPairStreetHail;

  @NonNull
  public final FrameLayout flTaxiNumber;

  @NonNull
  public final ImageView ivFlashLight;

  @NonNull
  public final ImageView ivPromoCode;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayout llCameraPermissionMissing;

  @NonNull
  public final MaterialCardView mcNotificationPermissionLater;

  @NonNull
  public final ComposeView notificationPermission;

  @NonNull
  public final MaterialProgressBar pbPickup;

  @NonNull
  public final MaterialProgressBar pbTaxiNumber;

  @NonNull
  public final DecoratedBarcodeView qrCodeScannerView;

  @NonNull
  public final RelativeLayout rlPromoCode;

  @NonNull
  public final RelativeLayout rlPromoCodeDetails;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvPromoCode;

  @NonNull
  public final TextView tvPromoCodeStatus;

  @NonNull
  public final TextView tvQRCodeRequestTitle;

  @NonNull
  public final TextView tvTapForPromoCode;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself copies references and does no validation.
   */
  private FragmentNgpStreethailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout btnPair,
      @NonNull TextView btnRequestCameraPermission, @NonNull DottedEdgesCutCornerView ccv,
      @NonNull DottedEdgesCutCornerView ccvClearPromoCode, @NonNull ComposeView cvPayment,
      @NonNull ComposeView cvProfileSwitch, @NonNull EditText etTaxiNumber,
      @NonNull FrameLayout flPairStreetHail, @NonNull FrameLayout flTaxiNumber,
      @NonNull ImageView ivFlashLight, @NonNull ImageView ivPromoCode,
      @NonNull LinearLayoutCompat llBottom, @NonNull LinearLayout llCameraPermissionMissing,
      @NonNull MaterialCardView mcNotificationPermissionLater,
      @NonNull ComposeView notificationPermission, @NonNull MaterialProgressBar pbPickup,
      @NonNull MaterialProgressBar pbTaxiNumber, @NonNull DecoratedBarcodeView qrCodeScannerView,
      @NonNull RelativeLayout rlPromoCode, @NonNull RelativeLayout rlPromoCodeDetails,
      @NonNull TextView tvOr, @NonNull TextView tvPromoCode, @NonNull TextView tvPromoCodeStatus,
      @NonNull TextView tvQRCodeRequestTitle, @NonNull TextView tvTapForPromoCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPair = btnPair;
    this.btnRequestCameraPermission = btnRequestCameraPermission;
    this.ccv = ccv;
    this.ccvClearPromoCode = ccvClearPromoCode;
    this.cvPayment = cvPayment;
    this.cvProfileSwitch = cvProfileSwitch;
    this.etTaxiNumber = etTaxiNumber;
    this.flPairStreetHail = flPairStreetHail;
    this.flTaxiNumber = flTaxiNumber;
    this.ivFlashLight = ivFlashLight;
    this.ivPromoCode = ivPromoCode;
    this.llBottom = llBottom;
    this.llCameraPermissionMissing = llCameraPermissionMissing;
    this.mcNotificationPermissionLater = mcNotificationPermissionLater;
    this.notificationPermission = notificationPermission;
    this.pbPickup = pbPickup;
    this.pbTaxiNumber = pbTaxiNumber;
    this.qrCodeScannerView = qrCodeScannerView;
    this.rlPromoCode = rlPromoCode;
    this.rlPromoCodeDetails = rlPromoCodeDetails;
    this.tvOr = tvOr;
    this.tvPromoCode = tvPromoCode;
    this.tvPromoCodeStatus = tvPromoCodeStatus;
    this.tvQRCodeRequestTitle = tvQRCodeRequestTitle;
    this.tvTapForPromoCode = tvTapForPromoCode;
  }

  /**
   * Returns the same view that was passed to bind, typed as the layout's LinearLayoutCompat root.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters have no container to be resolved
   * against; use the three-argument form with a parent when they must be honoured.
   */
  @NonNull
  public static FragmentNgpStreethailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNgpStreethailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, while a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_ngp_streethail, parent, false);
    // Attaching by hand keeps the return value pointing at the layout root; with attachToParent
    // true a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in field order and builds the binding. The first lookup that
   * returns null ends the search, so later IDs are never checked: if both btnPair and ccv are
   * absent, the error names btnPair because its check runs first.
   */
  @NonNull
  public static FragmentNgpStreethailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message.
    int id;
    // break missingId skips the constructor call and falls through to the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches beneath rootView only, so a matching ID elsewhere in the window
      // does not count. The generic result is cast to the local variable's type, so a view of the
      // wrong class under this ID throws ClassCastException here instead of returning null.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPair;
      LinearLayout btnPair = ViewBindings.findChildViewById(rootView, id);
      if (btnPair == null) {
        break missingId;
      }

      id = R.id.btnRequestCameraPermission;
      TextView btnRequestCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestCameraPermission == null) {
        break missingId;
      }

      id = R.id.ccv;
      DottedEdgesCutCornerView ccv = ViewBindings.findChildViewById(rootView, id);
      if (ccv == null) {
        break missingId;
      }

      id = R.id.ccvClearPromoCode;
      DottedEdgesCutCornerView ccvClearPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (ccvClearPromoCode == null) {
        break missingId;
      }

      id = R.id.cvPayment;
      ComposeView cvPayment = ViewBindings.findChildViewById(rootView, id);
      if (cvPayment == null) {
        break missingId;
      }

      id = R.id.cvProfileSwitch;
      ComposeView cvProfileSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cvProfileSwitch == null) {
        break missingId;
      }

      id = R.id.etTaxiNumber;
      EditText etTaxiNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTaxiNumber == null) {
        break missingId;
      }

      id = R.id.flPairStreetHail;
      FrameLayout flPairStreetHail = ViewBindings.findChildViewById(rootView, id);
      if (flPairStreetHail == null) {
        break missingId;
      }

      id = R.id.flTaxiNumber;
      FrameLayout flTaxiNumber = ViewBindings.findChildViewById(rootView, id);
      if (flTaxiNumber == null) {
        break missingId;
      }

      id = R.id.ivFlashLight;
      ImageView ivFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.ivPromoCode;
      ImageView ivPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoCode == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCameraPermissionMissing;
      LinearLayout llCameraPermissionMissing = ViewBindings.findChildViewById(rootView, id);
      if (llCameraPermissionMissing == null) {
        break missingId;
      }

      id = R.id.mcNotificationPermissionLater;
      MaterialCardView mcNotificationPermissionLater = ViewBindings.findChildViewById(rootView, id);
      if (mcNotificationPermissionLater == null) {
        break missingId;
      }

      id = R.id.notificationPermission;
      ComposeView notificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermission == null) {
        break missingId;
      }

      id = R.id.pbPickup;
      MaterialProgressBar pbPickup = ViewBindings.findChildViewById(rootView, id);
      if (pbPickup == null) {
        break missingId;
      }

      id = R.id.pbTaxiNumber;
      MaterialProgressBar pbTaxiNumber = ViewBindings.findChildViewById(rootView, id);
      if (pbTaxiNumber == null) {
        break missingId;
      }

      id = R.id.qrCodeScannerView;
      DecoratedBarcodeView qrCodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScannerView == null) {
        break missingId;
      }

      id = R.id.rlPromoCode;
      RelativeLayout rlPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (rlPromoCode == null) {
        break missingId;
      }

      id = R.id.rlPromoCodeDetails;
      RelativeLayout rlPromoCodeDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlPromoCodeDetails == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      TextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeStatus;
      TextView tvPromoCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeStatus == null) {
        break missingId;
      }

      id = R.id.tvQRCodeRequestTitle;
      TextView tvQRCodeRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQRCodeRequestTitle == null) {
        break missingId;
      }

      id = R.id.tvTapForPromoCode;
      TextView tvTapForPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTapForPromoCode == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if rootView is
      // not a LinearLayoutCompat.
      return new FragmentNgpStreethailBinding((LinearLayoutCompat) rootView, btnBack, btnPair,
          btnRequestCameraPermission, ccv, ccvClearPromoCode, cvPayment, cvProfileSwitch,
          etTaxiNumber, flPairStreetHail, flTaxiNumber, ivFlashLight, ivPromoCode, llBottom,
          llCameraPermissionMissing, mcNotificationPermissionLater, notificationPermission,
          pbPickup, pbTaxiNumber, qrCodeScannerView, rlPromoCode, rlPromoCodeDetails, tvOr,
          tvPromoCode, tvPromoCodeStatus, tvQRCodeRequestTitle, tvTapForPromoCode);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing tvOr
    // yields a name ending in id/tvOr rather than a raw integer; it throws
    // Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
