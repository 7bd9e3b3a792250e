/*
 * Binds the feedback dialog shown after a booking completes, exposing fifteen child views. These
 * are two buttons, a map FrameLayout, a bottom LinearLayout, an inner RelativeLayout, a
 * ScaleRatingBar from the com.willy.ratingbar library, a ScrollView, and eight TextViews for time,
 * driver, fare, payment, journey saving, taxi number, title and details. The public entry points
 * are the inflate overloads and bind; inflate inflates the layout and hands the root to bind. bind
 * looks the children up one by one in alphabetical field order and builds the binding only after
 * all fifteen are found. Otherwise it throws a NullPointerException with the first missing id's
 * name.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.ngp.car_ride_ui.R;
import com.willy.ratingbar.ScaleRatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * DialogBookingCompleteFeedbackBinding Design
 * - Class DialogBookingCompleteFeedbackBinding
 * - Informations: XML Binding
 **/
public final class DialogBookingCompleteFeedbackBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout, so the layout's
     * top element must be that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnAddVerifyEmail;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final FrameLayout flMap;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final RelativeLayout llDialog;

    /**
     * A third-party rating view; bind casts to it directly, so the layout must declare that class
     * or a subclass under srbRating.
     */
    @NonNull
    public final ScaleRatingBar srbRating;

    /**
     * Only a reference to the scroll container is kept; scroll position belongs to the view, not
     * the binding.
     */
    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TextView tvBookingTime;

    @NonNull
    public final TextView tvDriverName;

    @NonNull
    public final TextView tvFare;

    @NonNull
    public final TextView tvPaymentDetails;

    @NonNull
    public final TextView tvSaveTripAsJourney;

    @NonNull
    public final TextView tvTaxiNumber;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvViewMoreDetails;

    /**
     * Private so that instances come only from bind, which has already checked that each argument
     * is non-null.
     */
    private DialogBookingCompleteFeedbackBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnAddVerifyEmail, @NonNull Button btnClose, @NonNull FrameLayout flMap,
            @NonNull LinearLayout llBottom, @NonNull RelativeLayout llDialog,
            @NonNull ScaleRatingBar srbRating, @NonNull ScrollView svContent,
            @NonNull TextView tvBookingTime, @NonNull TextView tvDriverName,
            @NonNull TextView tvFare, @NonNull TextView tvPaymentDetails,
            @NonNull TextView tvSaveTripAsJourney, @NonNull TextView tvTaxiNumber,
            @NonNull TextView tvTitle, @NonNull TextView tvViewMoreDetails) {
        this.rootView = rootView;
        this.btnAddVerifyEmail = btnAddVerifyEmail;
        this.btnClose = btnClose;
        this.flMap = flMap;
        this.llBottom = llBottom;
        this.llDialog = llDialog;
        this.srbRating = srbRating;
        this.svContent = svContent;
        this.tvBookingTime = tvBookingTime;
        this.tvDriverName = tvDriverName;
        this.tvFare = tvFare;
        this.tvPaymentDetails = tvPaymentDetails;
        this.tvSaveTripAsJourney = tvSaveTripAsJourney;
        this.tvTaxiNumber = tvTaxiNumber;
        this.tvTitle = tvTitle;
        this.tvViewMoreDetails = tvViewMoreDetails;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBookingCompleteFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent for layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBookingCompleteFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater with attachToRoot false, and the root is added by
        // hand only when attachToParent is true, so that combination needs a non-null parent or
        // addView throws.
        View root = inflater.inflate(R.layout.dialog_booking_complete_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBookingCompleteFeedbackBinding bind(@NonNull View rootView) {
        // Looks up each required child view; leaves the block with the id of the first missing one.
        int id;
        missingId: {
            id = R.id.btnAddVerifyEmail;
            Button btnAddVerifyEmail = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnAddVerifyEmail == null) {
                break missingId;
            }

            id = R.id.btnClose;
            Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.flMap;
            FrameLayout flMap = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flMap == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llDialog;
            RelativeLayout llDialog = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDialog == null) {
                break missingId;
            }

            id = R.id.srbRating;
            // The ScaleRatingBar cast is checked mid-sequence, so a type mismatch surfaces as a
            // ClassCastException after the first five views have already been found.
            ScaleRatingBar srbRating = (ScaleRatingBar) ViewBindings.findChildViewById(rootView, id);
            if (srbRating == null) {
                break missingId;
            }

            id = R.id.svContent;
            ScrollView svContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tvBookingTime;
            TextView tvBookingTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBookingTime == null) {
                break missingId;
            }

            id = R.id.tvDriverName;
            TextView tvDriverName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDriverName == null) {
                break missingId;
            }

            id = R.id.tvFare;
            TextView tvFare = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFare == null) {
                break missingId;
            }

            id = R.id.tvPaymentDetails;
            TextView tvPaymentDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentDetails == null) {
                break missingId;
            }

            id = R.id.tvSaveTripAsJourney;
            TextView tvSaveTripAsJourney = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSaveTripAsJourney == null) {
                break missingId;
            }

            id = R.id.tvTaxiNumber;
            TextView tvTaxiNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTaxiNumber == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvViewMoreDetails;
            // This is the last of the fifteen lookups; once it passes, every constructor argument
            // is non-null.
            TextView tvViewMoreDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvViewMoreDetails == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which matches the lookup order;
            // swapping two TextViews here would still compile but would bind the wrong views.
            return new DialogBookingCompleteFeedbackBinding((RelativeLayout) rootView,
                    btnAddVerifyEmail, btnClose, flMap, llBottom, llDialog, srbRating, svContent,
                    tvBookingTime, tvDriverName, tvFare, tvPaymentDetails, tvSaveTripAsJourney,
                    tvTaxiNumber, tvTitle, tvViewMoreDetails);
        }
        // With tvFare missing, the lookups for btnAddVerifyEmail through tvDriverName succeed, the
        // tvFare check breaks out with id set to R.id.tvFare, and the exception names tvFare's
        // resource; the remaining five views are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
