/*
 * Wraps the fragment_advance_trip_details layout as typed, non-null fields so callers reach its
 * views without looking them up by id. A caller obtains an instance either through inflate, which
 * inflates the layout and hands its root to bind, or by calling bind on a view tree that already
 * exists. bind resolves every required id in a fixed order. It then either builds the instance
 * from all of them or throws a NullPointerException naming the first id it could not find. The
 * instance holds no other state, and getRoot returns the root that was passed to bind.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and only bind calls it, after checking every view for null, so every
 * public field is non-null once a caller holds an instance.
 */
public final class FragmentAdvanceTripDetailsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same view object passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancelSearch;

    @NonNull
    public final Button btnCancelTrip;

    /**
     * Despite its btn prefix this is a LinearLayout, not a Button, so click listeners go on the
     * layout. If the layout element becomes another type, the assignment in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout btnPhoneCall;

    @NonNull
    public final Button btnReport;

    /**
     * Also a LinearLayout despite the btn prefix, so the same typing rule as btnPhoneCall applies.
     */
    @NonNull
    public final LinearLayout btnShareTrip;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final FrameLayout flMap;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDriverPhoto;

    @NonNull
    public final LinearLayout layoutCardNo;

    /**
     * A separate ConstraintLayout from the private rootView; bind looks it up by its own id, so
     * the two are different view objects.
     */
    @NonNull
    public final ConstraintLayout layoutDriverFound;

    @NonNull
    public final LinearLayout layoutFare;

    @NonNull
    public final LinearLayout layoutZigPoints;

    /**
     * A FragmentContainerView, bound separately from the FrameLayout flMap; bind requires both ids
     * to exist in the layout.
     */
    @NonNull
    public final FragmentContainerView map;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView tvAdvanceBookingDateTime;

    @NonNull
    public final TextView tvAdvanceBookingSearching;

    @NonNull
    public final TextView tvCardNo;

    @NonNull
    public final TextView tvDriverFoundMsg;

    @NonNull
    public final TextView tvDriverName;

    /**
     * Bound from the id tv_driver_notes, the one snake_case id in this class, so the field name
     * and the layout id differ. Renaming either one means changing the lookup in bind.
     */
    @NonNull
    public final TextView tvDriverNotes;

    @NonNull
    public final TextView tvEstimatedFare;

    @NonNull
    public final TextView tvFareTermsUrl;

    @NonNull
    public final TextView tvPaymentMode;

    @NonNull
    public final TextView tvPromoAmt;

    @NonNull
    public final TextView tvPromoDesc;

    @NonNull
    public final TextView tvTripDesc;

    @NonNull
    public final TextView tvTripPurpose;

    @NonNull
    public final TextView tvTripType;

    @NonNull
    public final TextView tvVehicleDetails;

    @NonNull
    public final TextView tvVehicleNumber;

    @NonNull
    public final TextView tvZigPoints;

    @NonNull
    public final LinearLayout viewDriverInfo;

    /**
     * Most parameters share the type TextView, so the argument order in bind's call must match
     * this list exactly. Swapping two TextViews still compiles, but it silently binds the wrong
     * views.
     */
    private FragmentAdvanceTripDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancelSearch, @NonNull Button btnCancelTrip,
            @NonNull LinearLayout btnPhoneCall, @NonNull Button btnReport,
            @NonNull LinearLayout btnShareTrip, @NonNull CardView cardView2,
            @NonNull FrameLayout flMap, @NonNull ImageView ivBack, @NonNull ImageView ivDriverPhoto,
            @NonNull LinearLayout layoutCardNo, @NonNull ConstraintLayout layoutDriverFound,
            @NonNull LinearLayout layoutFare, @NonNull LinearLayout layoutZigPoints,
            @NonNull FragmentContainerView map, @NonNull TextView textView2,
            @NonNull TextView tvAdvanceBookingDateTime, @NonNull TextView tvAdvanceBookingSearching,
            @NonNull TextView tvCardNo, @NonNull TextView tvDriverFoundMsg,
            @NonNull TextView tvDriverName, @NonNull TextView tvDriverNotes,
            @NonNull TextView tvEstimatedFare, @NonNull TextView tvFareTermsUrl,
            @NonNull TextView tvPaymentMode, @NonNull TextView tvPromoAmt,
            @NonNull TextView tvPromoDesc, @NonNull TextView tvTripDesc,
            @NonNull TextView tvTripPurpose, @NonNull TextView tvTripType,
            @NonNull TextView tvVehicleDetails, @NonNull TextView tvVehicleNumber,
            @NonNull TextView tvZigPoints, @NonNull LinearLayout viewDriverInfo) {
        this.rootView = rootView;
        this.btnCancelSearch = btnCancelSearch;
        this.btnCancelTrip = btnCancelTrip;
        this.btnPhoneCall = btnPhoneCall;
        this.btnReport = btnReport;
        this.btnShareTrip = btnShareTrip;
        this.cardView2 = cardView2;
        this.flMap = flMap;
        this.ivBack = ivBack;
        this.ivDriverPhoto = ivDriverPhoto;
        this.layoutCardNo = layoutCardNo;
        this.layoutDriverFound = layoutDriverFound;
        this.layoutFare = layoutFare;
        this.layoutZigPoints = layoutZigPoints;
        this.map = map;
        this.textView2 = textView2;
        this.tvAdvanceBookingDateTime = tvAdvanceBookingDateTime;
        this.tvAdvanceBookingSearching = tvAdvanceBookingSearching;
        this.tvCardNo = tvCardNo;
        this.tvDriverFoundMsg = tvDriverFoundMsg;
        this.tvDriverName = tvDriverName;
        this.tvDriverNotes = tvDriverNotes;
        this.tvEstimatedFare = tvEstimatedFare;
        this.tvFareTermsUrl = tvFareTermsUrl;
        this.tvPaymentMode = tvPaymentMode;
        this.tvPromoAmt = tvPromoAmt;
        this.tvPromoDesc = tvPromoDesc;
        this.tvTripDesc = tvTripDesc;
        this.tvTripPurpose = tvTripPurpose;
        this.tvTripType = tvTripType;
        this.tvVehicleDetails = tvVehicleDetails;
        this.tvVehicleNumber = tvVehicleNumber;
        this.tvZigPoints = tvZigPoints;
        this.viewDriverInfo = viewDriverInfo;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root's
     * layout-specific API without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root is created with no parent to resolve its layout params
     * against, and it is attached nowhere.
     */
    @NonNull
    public static FragmentAdvanceTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAdvanceTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. With true,
        // LayoutInflater would return the parent instead of the layout's root, and bind would then
        // search the wrong view. The parent is passed only so the root gets layout params suited
        // to it.
        View root = inflater.inflate(R.layout.fragment_advance_trip_details, parent, false);
        // Attaching is done by hand after inflation. A caller passing true with a null parent gets
        // a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAdvanceTripDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing breaks out with its id.
        int id;
        // A break leaves this labeled block and skips the return, landing on the throw below. At
        // that point id still holds the value assigned just before the failed lookup, which is the
        // missing view's id.
        missingId: {
            id = R.id.btnCancelSearch;
            // findChildViewById returns null when no view with this id is found. A view found with
            // the wrong type is not caught here: the assignment throws a ClassCastException that
            // propagates to the caller.
            Button btnCancelSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelSearch == null) {
                break missingId;
            }

            id = R.id.btnCancelTrip;
            Button btnCancelTrip = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelTrip == null) {
                break missingId;
            }

            id = R.id.btnPhoneCall;
            LinearLayout btnPhoneCall = ViewBindings.findChildViewById(rootView, id);
            if (btnPhoneCall == null) {
                break missingId;
            }

            id = R.id.btnReport;
            Button btnReport = ViewBindings.findChildViewById(rootView, id);
            if (btnReport == null) {
                break missingId;
            }

            id = R.id.btnShareTrip;
            LinearLayout btnShareTrip = ViewBindings.findChildViewById(rootView, id);
            if (btnShareTrip == null) {
                break missingId;
            }

            id = R.id.cardView2;
            CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
            if (cardView2 == null) {
                break missingId;
            }

            id = R.id.flMap;
            FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
            if (flMap == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivDriverPhoto;
            ImageView ivDriverPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivDriverPhoto == null) {
                break missingId;
            }

            id = R.id.layoutCardNo;
            LinearLayout layoutCardNo = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardNo == null) {
                break missingId;
            }

            // Lookup order decides which id is reported when several are missing. For example, if
            // both layoutDriverFound and tvZigPoints are absent, layoutDriverFound is checked
            // first and the message names only it.
            id = R.id.layoutDriverFound;
            ConstraintLayout layoutDriverFound = ViewBindings.findChildViewById(rootView, id);
            if (layoutDriverFound == null) {
                break missingId;
            }

            id = R.id.layoutFare;
            LinearLayout layoutFare = ViewBindings.findChildViewById(rootView, id);
            if (layoutFare == null) {
                break missingId;
            }

            id = R.id.layoutZigPoints;
            LinearLayout layoutZigPoints = ViewBindings.findChildViewById(rootView, id);
            if (layoutZigPoints == null) {
                break missingId;
            }

            id = R.id.map;
            FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.tvAdvanceBookingDateTime;
            TextView tvAdvanceBookingDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvanceBookingDateTime == null) {
                break missingId;
            }

            id = R.id.tvAdvanceBookingSearching;
            TextView tvAdvanceBookingSearching = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvanceBookingSearching == null) {
                break missingId;
            }

            id = R.id.tvCardNo;
            TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNo == null) {
                break missingId;
            }

            id = R.id.tvDriverFoundMsg;
            TextView tvDriverFoundMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverFoundMsg == null) {
                break missingId;
            }

            id = R.id.tvDriverName;
            TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverName == null) {
                break missingId;
            }

            // The one snake_case id in this lookup chain; it feeds the tvDriverNotes field.
            id = R.id.tv_driver_notes;
            TextView tvDriverNotes = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverNotes == null) {
                break missingId;
            }

            id = R.id.tvEstimatedFare;
            TextView tvEstimatedFare = ViewBindings.findChildViewById(rootView, id);
            if (tvEstimatedFare == null) {
                break missingId;
            }

            id = R.id.tvFareTermsUrl;
            TextView tvFareTermsUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvFareTermsUrl == null) {
                break missingId;
            }

            id = R.id.tvPaymentMode;
            TextView tvPaymentMode = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentMode == null) {
                break missingId;
            }

            id = R.id.tvPromoAmt;
            TextView tvPromoAmt = ViewBindings.findChildViewById(rootView, id);
            if (tvPromoAmt == null) {
                break missingId;
            }

            id = R.id.tvPromoDesc;
            TextView tvPromoDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPromoDesc == null) {
                break missingId;
            }

            id = R.id.tvTripDesc;
            TextView tvTripDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTripDesc == null) {
                break missingId;
            }

            id = R.id.tvTripPurpose;
            TextView tvTripPurpose = ViewBindings.findChildViewById(rootView, id);
            if (tvTripPurpose == null) {
                break missingId;
            }

            id = R.id.tvTripType;
            TextView tvTripType = ViewBindings.findChildViewById(rootView, id);
            if (tvTripType == null) {
                break missingId;
            }

            id = R.id.tvVehicleDetails;
            TextView tvVehicleDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleDetails == null) {
                break missingId;
            }

            id = R.id.tvVehicleNumber;
            TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleNumber == null) {
                break missingId;
            }

            id = R.id.tvZigPoints;
            TextView tvZigPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvZigPoints == null) {
                break missingId;
            }

            id = R.id.viewDriverInfo;
            LinearLayout viewDriverInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewDriverInfo == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast then requires the root itself to
            // be a ConstraintLayout, otherwise a ClassCastException is thrown here instead of the
            // missing-view error.
            return new FragmentAdvanceTripDetailsBinding((ConstraintLayout) rootView, btnCancelSearch,
                    btnCancelTrip, btnPhoneCall, btnReport, btnShareTrip, cardView2, flMap, ivBack,
                    ivDriverPhoto, layoutCardNo, layoutDriverFound, layoutFare, layoutZigPoints,
                    map, textView2, tvAdvanceBookingDateTime, tvAdvanceBookingSearching, tvCardNo,
                    tvDriverFoundMsg, tvDriverName, tvDriverNotes, tvEstimatedFare, tvFareTermsUrl,
                    tvPaymentMode, tvPromoAmt, tvPromoDesc, tvTripDesc, tvTripPurpose, tvTripType,
                    tvVehicleDetails, tvVehicleNumber, tvZigPoints, viewDriverInfo);
        }
        // Converts the numeric id into its resource name in the package:type/entry form, ending in
        // id/ plus the view's id, so the message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null: a missing view always ends in this exception rather than a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
