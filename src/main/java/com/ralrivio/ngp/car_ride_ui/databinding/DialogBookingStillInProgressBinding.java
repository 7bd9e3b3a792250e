/*
 * Binds the small dialog that reports a booking still in progress, exposing its root
 * RelativeLayout, an OK button and a message text. Both inflate overloads end in bind, which must
 * find both children before the private constructor runs and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * DialogBookingStillInProgressBinding Design
 * - Class DialogBookingStillInProgressBinding
 * - Informations: XML Binding
 **/
public final class DialogBookingStillInProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the view whose id is R.id.btn_ok, so an error about it reports btn_ok rather
     * than the field name.
     */
    @NonNull
    public final Button btnOk;

    @NonNull
    public final TextView tvMessage;

    private DialogBookingStillInProgressBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnOk, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBookingStillInProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBookingStillInProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false and attaching is done separately below, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_booking_still_in_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBookingStillInProgressBinding bind(@NonNull View rootView) {
        // Looks up each required child view; leaves the block with the id of the first missing one.
        int id;
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            return new DialogBookingStillInProgressBinding((RelativeLayout) rootView, btnOk,
                    tvMessage);
        }
        // With btn_ok missing, tvMessage is never checked and the message names btn_ok's resource;
        // with only tvMessage missing, id holds R.id.tvMessage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
