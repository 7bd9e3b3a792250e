/*
 * Holds typed references to the views of the fragment_rate_us layout so callers read fields
 * instead of looking views up by ID each time. Both inflate methods build the view tree and hand
 * its root to bind. bind resolves each required child by ID through mpc.a and stops at the first
 * null result. Only when all eight are present does it call the private constructor, so a binding
 * never holds a missing view. getRoot returns the ConstraintLayout the tree came from.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsatix.comfort.R;
import com.willy.ratingbar.ScaleRatingBar;

import androidx.viewbinding.ViewBinding;
import unnamed.mpc;

/**
 * Every field is final and set once by the private constructor, so bind is the only way to obtain
 * an instance and the references never change afterwards.
 */
public final class FragmentRateUsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final Button btnFeedback;

    @NonNull
    public final Button btnRateUs;

    @NonNull
    public final ImageView ivFeedback;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final ScaleRatingBar srbRating;

    @NonNull
    public final TextView tvFeedbackMsg;

    @NonNull
    public final TextView tvThankYouTitle;

    private FragmentRateUsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnClose, @NonNull Button btnFeedback, @NonNull Button btnRateUs,
            @NonNull ImageView ivFeedback, @NonNull RelativeLayout relativeLayout,
            @NonNull ScaleRatingBar srbRating, @NonNull TextView tvFeedbackMsg,
            @NonNull TextView tvThankYouTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnFeedback = btnFeedback;
        this.btnRateUs = btnRateUs;
        this.ivFeedback = ivFeedback;
        this.relativeLayout = relativeLayout;
        this.srbRating = srbRating;
        this.tvFeedbackMsg = tvFeedbackMsg;
        this.tvThankYouTitle = tvThankYouTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRateUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back with no parent, and layout_
        // attributes on its top element are not turned into layout params; the caller must add it
        // to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRateUsBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can build layout params for the root; attaching is
        // always deferred here and done just below, so bind sees the same detached-or-attached
        // tree either way.
        View root = inflater.inflate(com.obsatix.comfort.R.layout.fragment_rate_us, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRateUsBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view breaks out of this labeled block with id still holding that view's ID.
        // Checks run in field order, so if several views are absent, only the first is reported.
        missingId: {
            id = com.obsatix.comfort.R.id.btnClose;
            // Each result of mpc.a is cast before the null check, so a view that has the right ID
            // but a different class throws ClassCastException here instead of the missing-view
            // error.
            ImageButton btnClose = (ImageButton) mpc.a(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = com.obsatix.comfort.R.id.btnFeedback;
            Button btnFeedback = (Button) mpc.a(rootView, id);
            if (btnFeedback == null) {
                break missingId;
            }

            id = com.obsatix.comfort.R.id.btnRateUs;
            Button btnRateUs = (Button) mpc.a(rootView, id);
            if (btnRateUs == null) {
                break missingId;
            }

            id = com.obsatix.comfort.R.id.ivFeedback;
            ImageView ivFeedback = (ImageView) mpc.a(rootView, id);
            if (ivFeedback == null) {
                break missingId;
            }

            id = com.obsatix.comfort.R.id.relativeLayout;
            RelativeLayout relativeLayout = (RelativeLayout) mpc.a(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = com.obsatix.comfort.R.id.srbRating;
            ScaleRatingBar srbRating = (ScaleRatingBar) mpc.a(rootView, id);
            if (srbRating == null) {
                break missingId;
            }

            id = com.obsatix.comfort.R.id.tvFeedbackMsg;
            TextView tvFeedbackMsg = (TextView) mpc.a(rootView, id);
            if (tvFeedbackMsg == null) {
                break missingId;
            }

            id = com.obsatix.comfort.R.id.tvThankYouTitle;
            TextView tvThankYouTitle = (TextView) mpc.a(rootView, id);
            if (tvThankYouTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null. The root itself is cast, so a
            // layout whose top element is not a ConstraintLayout fails with ClassCastException.
            return new FragmentRateUsBinding((ConstraintLayout) rootView, btnClose, btnFeedback,
                    btnRateUs, ivFeedback, relativeLayout, srbRating, tvFeedbackMsg,
                    tvThankYouTitle);
        }
        // Example: if btnRateUs is absent, the break after its check leaves id equal to
        // R.id.btnRateUs, and the message ends with that ID's full resource name, of the form
        // package:id/btnRateUs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
