/*
 * Binds the fare item, a ConstraintLayout root with fifteen child views: frame layouts named for
 * surge and de-surge, a grey-out view, three icons, two linear layouts, a Lottie animation view
 * and six text views. bind looks up the children one by one in field order, stops at the first
 * absent id and throws with that id's resource name. When all are found, it passes them to the
 * private constructor. The inflate overloads inflate the layout and delegate to bind, so every
 * instance holds non-null references to all fifteen children and the root.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flDeSurge;

    /**
     * Declared as plain View, so whatever view type the layout uses for this id is accepted
     * without a cast.
     */
    @NonNull
    public final View flFareGreyOut;

    @NonNull
    public final FrameLayout flSurge;

    @NonNull
    public final ImageView ivChild;

    @NonNull
    public final ImageView ivComfortProtect;

    @NonNull
    public final ImageView ivFareDisclaimer;

    @NonNull
    public final LinearLayout llFareDisclaimer;

    @NonNull
    public final LinearLayout llProtect;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView tvApplicableFare;

    @NonNull
    public final TextView tvFareDescription;

    @NonNull
    public final TextView tvFareDisclaimer;

    @NonNull
    public final TextView tvFareRemarks;

    @NonNull
    public final TextView tvNew;

    @NonNull
    public final TextView tvOriginalFare;

    /**
     * Parameter order must match the argument order in bind. Several parameters share a type
     * (three ImageViews, six TextViews), so a swap would compile and silently wire the wrong view
     * to a field.
     */
    private ItemFareBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flDeSurge,
        @NonNull View flFareGreyOut, @NonNull FrameLayout flSurge, @NonNull ImageView ivChild,
        @NonNull ImageView ivComfortProtect, @NonNull ImageView ivFareDisclaimer,
        @NonNull LinearLayout llFareDisclaimer, @NonNull LinearLayout llProtect,
        @NonNull LottieAnimationView lottieView, @NonNull TextView tvApplicableFare,
        @NonNull TextView tvFareDescription, @NonNull TextView tvFareDisclaimer,
        @NonNull TextView tvFareRemarks, @NonNull TextView tvNew,
        @NonNull TextView tvOriginalFare) {
        this.rootView = rootView;
        this.flDeSurge = flDeSurge;
        this.flFareGreyOut = flFareGreyOut;
        this.flSurge = flSurge;
        this.ivChild = ivChild;
        this.ivComfortProtect = ivComfortProtect;
        this.ivFareDisclaimer = ivFareDisclaimer;
        this.llFareDisclaimer = llFareDisclaimer;
        this.llProtect = llProtect;
        this.lottieView = lottieView;
        this.tvApplicableFare = tvApplicableFare;
        this.tvFareDescription = tvFareDescription;
        this.tvFareDisclaimer = tvFareDisclaimer;
        this.tvFareRemarks = tvFareRemarks;
        this.tvNew = tvNew;
        this.tvOriginalFare = tvOriginalFare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFareBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the fifteen lookups, so at any break it holds exactly
        // the id that failed.
        missingId: {
            id = R.id.flDeSurge;
            FrameLayout flDeSurge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flDeSurge == null) {
                break missingId;
            }

            id = R.id.flFareGreyOut;
            // No cast here, matching the View-typed field; the null check alone guards this
            // lookup.
            View flFareGreyOut = ViewBindings.findChildViewById(rootView, id);
            if (flFareGreyOut == null) {
                break missingId;
            }

            id = R.id.flSurge;
            FrameLayout flSurge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flSurge == null) {
                break missingId;
            }

            id = R.id.ivChild;
            ImageView ivChild = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivChild == null) {
                break missingId;
            }

            id = R.id.ivComfortProtect;
            ImageView ivComfortProtect = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivComfortProtect == null) {
                break missingId;
            }

            id = R.id.ivFareDisclaimer;
            ImageView ivFareDisclaimer = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFareDisclaimer == null) {
                break missingId;
            }

            id = R.id.llFareDisclaimer;
            LinearLayout llFareDisclaimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFareDisclaimer == null) {
                break missingId;
            }

            id = R.id.llProtect;
            LinearLayout llProtect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llProtect == null) {
                break missingId;
            }

            id = R.id.lottieView;
            // LottieAnimationView comes from the Lottie library; the cast requires the view with
            // this id in the layout to be that class or a subclass, otherwise it throws
            // ClassCastException.
            LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.tvApplicableFare;
            // Example: if the nine lookups above succeed and tvApplicableFare is absent, the break
            // leaves id at R.id.tvApplicableFare, the exception names it, and the five text views
            // after it are never searched.
            TextView tvApplicableFare = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvApplicableFare == null) {
                break missingId;
            }

            id = R.id.tvFareDescription;
            TextView tvFareDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFareDescription == null) {
                break missingId;
            }

            id = R.id.tvFareDisclaimer;
            TextView tvFareDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFareDisclaimer == null) {
                break missingId;
            }

            id = R.id.tvFareRemarks;
            TextView tvFareRemarks = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFareRemarks == null) {
                break missingId;
            }

            id = R.id.tvNew;
            TextView tvNew = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.tvOriginalFare;
            TextView tvOriginalFare = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalFare == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null, which is what makes the
            // @NonNull annotations on the fields hold.
            return new ItemFareBinding((ConstraintLayout) rootView, flDeSurge, flFareGreyOut,
                flSurge, ivChild, ivComfortProtect, ivFareDisclaimer, llFareDisclaimer, llProtect,
                lottieView, tvApplicableFare, tvFareDescription, tvFareDisclaimer, tvFareRemarks,
                tvNew, tvOriginalFare);
        }
        // getResourceName turns the int id into its package:type/entry name for the message, so
        // the report is readable instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemFareBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent; the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFareBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The layout is inflated without attaching, so the returned view is the fare item's own
        // ConstraintLayout root, the type bind casts to; attaching happens afterwards through
        // addView.
        View root = inflater.inflate(R.layout.item_fare, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
