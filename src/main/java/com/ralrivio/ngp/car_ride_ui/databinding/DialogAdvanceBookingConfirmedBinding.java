/*
 * Binds the layout shown when an advance booking is confirmed, exposing its close button, a
 * details text, two FrameLayout containers, a driver image, an inner RelativeLayout, a date-time
 * text and a title as final fields. Inflating goes through inflate, which always delegates to
 * bind. bind resolves all eight children by id in alphabetical field order and builds the binding
 * only after every lookup succeeds. Nothing else is stored, so one instance belongs to exactly one
 * inflated view tree. A missing child stops binding with a NullPointerException carrying the first
 * absent id's name.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * DialogAdvanceBookingConfirmedBinding Design
 * - Class DialogAdvanceBookingConfirmedBinding
 * - Informations: XML Binding
 **/
public final class DialogAdvanceBookingConfirmedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnClose;

    /**
     * Typed as TextView, so bind accepts any TextView, including a Button subclass, declared under
     * this id.
     */
    @NonNull
    public final TextView btnViewMoreDetails;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout flMap;

    @NonNull
    public final ImageView ivDriverFound;

    /**
     * Looked up by id like the other children, unlike rootView, which is taken as given and only
     * cast.
     */
    @NonNull
    public final RelativeLayout llDialog;

    /**
     * Holds only the view; the binding never writes the booking date and time text, so whoever
     * holds the binding must set it.
     */
    @NonNull
    public final TextView tvAdvanceBookingDateTime;

    @NonNull
    public final TextView tvTitle;

    private DialogAdvanceBookingConfirmedBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnClose, @NonNull TextView btnViewMoreDetails,
            @NonNull FrameLayout flContent, @NonNull FrameLayout flMap,
            @NonNull ImageView ivDriverFound, @NonNull RelativeLayout llDialog,
            @NonNull TextView tvAdvanceBookingDateTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnViewMoreDetails = btnViewMoreDetails;
        this.flContent = flContent;
        this.flMap = flMap;
        this.ivDriverFound = ivDriverFound;
        this.llDialog = llDialog;
        this.tvAdvanceBookingDateTime = tvAdvanceBookingDateTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAdvanceBookingConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAdvanceBookingConfirmedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches separately, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_advance_booking_confirmed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAdvanceBookingConfirmedBinding bind(@NonNull View rootView) {
        // Looks up each required child view; leaves the block with the id of the first missing one.
        int id;
        missingId: {
            id = R.id.btnClose;
            Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnViewMoreDetails;
            TextView btnViewMoreDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnViewMoreDetails == null) {
                break missingId;
            }

            id = R.id.flContent;
            FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.flMap;
            FrameLayout flMap = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flMap == null) {
                break missingId;
            }

            id = R.id.ivDriverFound;
            ImageView ivDriverFound = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDriverFound == null) {
                break missingId;
            }

            id = R.id.llDialog;
            RelativeLayout llDialog = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDialog == null) {
                break missingId;
            }

            id = R.id.tvAdvanceBookingDateTime;
            TextView tvAdvanceBookingDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAdvanceBookingDateTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null, so every @NonNull field of
            // the new binding is filled.
            return new DialogAdvanceBookingConfirmedBinding((RelativeLayout) rootView, btnClose,
                    btnViewMoreDetails, flContent, flMap, ivDriverFound, llDialog,
                    tvAdvanceBookingDateTime, tvTitle);
        }
        // For example, if flMap is absent, id remains R.id.flMap and the thrown message carries
        // that id's resource name; ivDriverFound and the later views are not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
