/*
 * Gives typed access to the views of the advance-booking dialog layout: three buttons, an image,
 * three NumberPickers for date, hour and minute, and a title. A caller inflates through either
 * inflate overload or binds an existing view, and both routes reach bind. bind resolves each child
 * by id in alphabetical field order and only then builds the instance through the private
 * constructor. The fields are final and set once, so a binding is tied to one inflated tree. If
 * any view is missing, bind throws a NullPointerException naming the first absent id.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * DialogAdvanceBookingBinding Design
 * - Class DialogAdvanceBookingBinding
 * - Informations: XML Binding
 **/
public final class DialogAdvanceBookingBinding implements ViewBinding {
    /**
     * The root RelativeLayout of the dialog; bind casts the passed view to this type, so a root of
     * another type throws a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnRemove;

    @NonNull
    public final Button btnSchedule;

    @NonNull
    public final ImageView ivAdvanceBooking;

    @NonNull
    public final NumberPicker npDate;

    @NonNull
    public final NumberPicker npHour;

    @NonNull
    public final NumberPicker npMinute;

    @NonNull
    public final TextView tvTitle;

    private DialogAdvanceBookingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnRemove, @NonNull Button btnSchedule,
            @NonNull ImageView ivAdvanceBooking, @NonNull NumberPicker npDate,
            @NonNull NumberPicker npHour, @NonNull NumberPicker npMinute,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRemove = btnRemove;
        this.btnSchedule = btnSchedule;
        this.ivAdvanceBooking = ivAdvanceBooking;
        this.npDate = npDate;
        this.npHour = npHour;
        this.npMinute = npMinute;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAdvanceBookingBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate with a null parent and no attachment, so the returned root has no
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAdvanceBookingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching happens on the next line only when asked,
        // so a true attachToParent with a null parent throws from addView.
        View root = inflater.inflate(R.layout.dialog_advance_booking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAdvanceBookingBinding bind(@NonNull View rootView) {
        // Looks up each required child view; leaves the block with the id of the first missing one.
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnRemove;
            Button btnRemove = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.btnSchedule;
            Button btnSchedule = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSchedule == null) {
                break missingId;
            }

            id = R.id.ivAdvanceBooking;
            ImageView ivAdvanceBooking = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAdvanceBooking == null) {
                break missingId;
            }

            id = R.id.npDate;
            // Each cast assumes the layout declares this id with this view type; a mismatch throws
            // a ClassCastException rather than producing null.
            NumberPicker npDate = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
            if (npDate == null) {
                break missingId;
            }

            id = R.id.npHour;
            NumberPicker npHour = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
            if (npHour == null) {
                break missingId;
            }

            id = R.id.npMinute;
            NumberPicker npMinute = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
            if (npMinute == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogAdvanceBookingBinding((RelativeLayout) rootView, btnCancel, btnRemove,
                    btnSchedule, ivAdvanceBooking, npDate, npHour, npMinute, tvTitle);
        }
        // Reached only through a break; with npHour absent, for example, id equals R.id.npHour,
        // its resource name goes into the message, and npMinute and tvTitle are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
