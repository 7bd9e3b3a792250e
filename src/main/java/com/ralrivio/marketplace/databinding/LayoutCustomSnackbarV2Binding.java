/*
 * Binds a snackbar card with a close ImageButton, an action icon that is also an ImageButton, and
 * a message text. inflate builds layout_custom_snackbar_v2 detached and optionally adds it to
 * parent. bind resolves btnClose, ivActionIcon and tvSnackbar before building the instance.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class LayoutCustomSnackbarV2Binding implements ViewBinding {
    /**
     * The id is ivActionIcon but the field is typed ImageButton, so the view in the layout must be
     * an ImageButton or bind throws ClassCastException.
     */
    @NonNull
    public final ImageButton actionIcon;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView message;
    @NonNull
    private final CardView rootView;

    /**
     * Parameter order puts the close button before the action icon, matching bind's lookup order
     * rather than the field order.
     */
    private LayoutCustomSnackbarV2Binding(@NonNull CardView rootView, @NonNull ImageButton closeButton, @NonNull ImageButton actionIcon, @NonNull TextView message) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.actionIcon = actionIcon;
        this.message = message;
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCustomSnackbarV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomSnackbarV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_custom_snackbar_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomSnackbarV2Binding bind(@NonNull View rootView) {
        int id = R.id.btnClose;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.ivActionIcon;
            ImageButton actionIcon = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (actionIcon != null) {
                // tvSnackbar is the same id name the other snackbar binding uses; each binding
                // resolves it only beneath its own root.
                id = R.id.tvSnackbar;
                TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (message != null) {
                    return new LayoutCustomSnackbarV2Binding((CardView) rootView, closeButton, actionIcon, message);
                }
            }
        }
        // Reports whichever id was being searched when a lookup failed, e.g. ivActionIcon when
        // only btnClose was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
