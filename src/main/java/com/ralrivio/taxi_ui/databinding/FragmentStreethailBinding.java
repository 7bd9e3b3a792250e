/*
 * Turns the fragment_streethail layout, whose root is a LinearLayout, into one object with typed
 * fields for its buttons, texts, progress bars, promo and reward rows, and a code scanner view.
 * Either inflate overload creates the tree and passes its root to bind. bind looks up every
 * field's view by id in a fixed order, casts each to its declared class, and calls the private
 * constructor only when all lookups succeed. The first view it cannot find makes it throw a
 * NullPointerException naming that id. The resulting object holds only final references set once.
 */
package com.ralrivio.taxi_ui.databinding;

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
import androidx.appcompat.widget.AppCompatCheckBox;

import com.budiyev.android.codescanner.CodeScannerView;

import io.github.florent37.shapeofview.shapes.DottedEdgesCutCornerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStreethailBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; no other field refers to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    /**
     * Declared as LinearLayout rather than Button, so the layout must use a LinearLayout (or
     * subclass) under btnPair for the cast in bind to pass.
     */
    @NonNull
    public final LinearLayout btnPair;

    /**
     * Typed as TextView, so the cast in bind also accepts a Button there, since Button extends
     * TextView.
     */
    @NonNull
    public final TextView btnRequestCameraPermission;

    @NonNull
    public final AppCompatCheckBox cbRedeemCabRewards;

    /**
     * Filled from the view with id ccv; the field name and the id differ.
     */
    @NonNull
    public final DottedEdgesCutCornerView cutCornerView;

    /**
     * Filled from the view with id ccvClearPromoCode; the constructor receives it under that
     * shorter name and stores it here.
     */
    @NonNull
    public final DottedEdgesCutCornerView clearPromoCodeCutCornerView;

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

    /**
     * A CodeScannerView from the code scanner library. bind only finds and casts it, and does
     * nothing further with it.
     */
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
     * Private, so only bind creates instances. The ccv and ccvClearPromoCode parameters land in
     * cutCornerView and clearPromoCodeCutCornerView. Two parameters share the
     * DottedEdgesCutCornerView type and nine share TextView, so a swapped argument in bind would
     * still compile but bind the wrong view.
     */
    private FragmentStreethailBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
            @NonNull LinearLayout btnPair, @NonNull TextView btnRequestCameraPermission,
            @NonNull AppCompatCheckBox cbRedeemCabRewards,
            @NonNull DottedEdgesCutCornerView ccv,
            @NonNull DottedEdgesCutCornerView ccvClearPromoCode,
            @NonNull EditText etTaxiNumber, @NonNull FrameLayout flPairStreetHail,
            @NonNull FrameLayout flPayment, @NonNull FrameLayout flTaxiNumber,
            @NonNull ImageView ivCabRewards, @NonNull ImageView ivPromoCode,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llCameraPermissionMissing,
            @NonNull MaterialProgressBar pbPickup, @NonNull MaterialProgressBar pbTaxiNumber,
            @NonNull RelativeLayout rlCabRewards, @NonNull RelativeLayout rlPromoCode,
            @NonNull RelativeLayout rlPromoCodeDetails, @NonNull CodeScannerView svQrCode,
            @NonNull TextView tvCabRewards, @NonNull TextView tvOr, @NonNull TextView tvPayment,
            @NonNull TextView tvPromoCode, @NonNull TextView tvPromoCodeStatus,
            @NonNull TextView tvQRCodeRequestTitle, @NonNull TextView tvTapForPromoCode,
            @NonNull TextView tvTripTag) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnPair = btnPair;
        this.btnRequestCameraPermission = btnRequestCameraPermission;
        this.cbRedeemCabRewards = cbRedeemCabRewards;
        this.cutCornerView = ccv;
        this.clearPromoCodeCutCornerView = ccvClearPromoCode;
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
  /**
   * Narrows ViewBinding's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


    /**
     * Inflates without a parent. The root gets no LayoutParams from its layout_ attributes, and
     * nothing is attached.
     */
    @NonNull
    public static FragmentStreethailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root's LayoutParams fit it; the inflater
     * never attaches. When attachToParent is true, parent must be non-null, since addView is
     * called on it.
     */
    @NonNull
    public static FragmentStreethailBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_streethail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind comes after addView, so if a view is missing the exception is thrown with the root
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentStreethailBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the throw after the block names the view that was
        // missing.
        int id;
        // Any failed lookup breaks out of this labeled block, skips the return and reaches the
        // throw. Only a full run of lookups reaches the constructor.
        missingId: {
            // Lookups follow this order, so with several views missing, the reported one is
            // whichever comes first here.
            id = R.id.btnBack;
            ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnPair;
            LinearLayout btnPair = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnPair == null) {
                break missingId;
            }

            id = R.id.btnRequestCameraPermission;
            // Any TextView subclass under this id passes the cast; a view that is not a TextView
            // throws ClassCastException instead of the missing-view error.
            TextView btnRequestCameraPermission = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnRequestCameraPermission == null) {
                break missingId;
            }

            id = R.id.cbRedeemCabRewards;
            // At runtime the view must be an AppCompatCheckBox or a subclass of it, or this cast
            // fails.
            AppCompatCheckBox cbRedeemCabRewards = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbRedeemCabRewards == null) {
                break missingId;
            }

            id = R.id.ccv;
            // The id ccv fills cutCornerView; a missing view here is reported under the name ccv.
            DottedEdgesCutCornerView cutCornerView = (DottedEdgesCutCornerView) ViewBindings.findChildViewById(rootView, id);
            if (cutCornerView == null) {
                break missingId;
            }

            id = R.id.ccvClearPromoCode;
            DottedEdgesCutCornerView clearPromoCodeCutCornerView = (DottedEdgesCutCornerView) ViewBindings.findChildViewById(rootView, id);
            if (clearPromoCodeCutCornerView == null) {
                break missingId;
            }

            id = R.id.etTaxiNumber;
            // The cast requires an EditText (or subclass) under etTaxiNumber.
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
            // The cast requires the layout to hold a CodeScannerView under svQrCode.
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

            id = R.id.tvTripTag;
            TextView tvTripTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTripTag == null) {
                break missingId;
            }

            // Reached only after all 28 child lookups succeed. rootView must be a LinearLayout, or
            // this cast throws. The argument order must match the constructor's parameter order.
            return new FragmentStreethailBinding((LinearLayout) rootView, btnBack, btnPair,
                    btnRequestCameraPermission, cbRedeemCabRewards, cutCornerView,
                    clearPromoCodeCutCornerView, etTaxiNumber, flPairStreetHail, flPayment,
                    flTaxiNumber, ivCabRewards, ivPromoCode, llBottom, llCameraPermissionMissing,
                    pbPickup, pbTaxiNumber, rlCabRewards, rlPromoCode, rlPromoCodeDetails,
                    svQrCode, tvCabRewards, tvOr, tvPayment, tvPromoCode, tvPromoCodeStatus,
                    tvQRCodeRequestTitle, tvTapForPromoCode, tvTripTag);
        }
        // A missing tvTripTag, for example, yields "Missing required view with ID: " followed by
        // its name in package:id/tvTripTag form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
