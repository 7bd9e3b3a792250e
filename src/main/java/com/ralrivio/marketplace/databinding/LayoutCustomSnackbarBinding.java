/*
 * Binds a custom snackbar card with an action button, a close ImageButton and a message text.
 * inflate builds layout_custom_snackbar detached and optionally adds it to parent. bind then
 * resolves btnSnackbarAction, imgBtnClose and tvSnackbar in that order and throws a
 * NullPointerException that names the first missing id.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class LayoutCustomSnackbarBinding implements ViewBinding {
    /**
     * bind casts the view under btnSnackbarAction to AppCompatButton, so a view of another class
     * there makes bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView message;
    @NonNull
    private final CardView rootView;

    private LayoutCustomSnackbarBinding(@NonNull CardView rootView, @NonNull AppCompatButton actionButton, @NonNull ImageButton closeButton, @NonNull TextView message) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.message = message;
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent, leaving the card for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching so that the inflater returns the card; the addView
        // call that follows does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_custom_snackbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomSnackbarBinding bind(@NonNull View rootView) {
        int id = R.id.btnSnackbarAction;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.imgBtnClose;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = R.id.tvSnackbar;
                TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (message != null) {
                    return new LayoutCustomSnackbarBinding((CardView) rootView, actionButton, closeButton, message);
                }
            }
        }
        // Only reached after a null lookup; e.g. a layout lacking imgBtnClose produces a message
        // ending in id/imgBtnClose.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
