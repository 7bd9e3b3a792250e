/*
 * Gives typed access to the eight required views of the fragment_verify_otp layout, whose root is
 * a ScrollView. Both inflate methods build the tree and pass it to bind. bind resolves each view
 * by ID in field order and throws on the first one missing. Only a complete set reaches the
 * private constructor, so every field of a built binding is non-null.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chaos.view.PinView;
import com.obsatix.comfort.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVerifyOtpBinding implements ViewBinding {
    /**
     * A ScrollView holds a single direct child, so every other field is a view nested inside that
     * child.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageButton btnBack;

    /**
     * Typed as TextView despite its name, so only TextView methods are available through it.
     */
    @NonNull
    public final TextView btnEditPhoneNumber;

    @NonNull
    public final TextView btnResend;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final PinView pvOtp;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserPhoneNumber;

    private FragmentVerifyOtpBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnBack,
            @NonNull TextView btnEditPhoneNumber, @NonNull TextView btnResend,
            @NonNull ImageView ivLogo, @NonNull PinView pvOtp, @NonNull RelativeLayout rlTop,
            @NonNull TextView tvTitle, @NonNull TextView tvUserPhoneNumber) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnEditPhoneNumber = btnEditPhoneNumber;
        this.btnResend = btnResend;
        this.ivLogo = ivLogo;
        this.pvOtp = pvOtp;
        this.rlTop = rlTop;
        this.tvTitle = tvTitle;
        this.tvUserPhoneNumber = tvUserPhoneNumber;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root has no layout params from a container until the
        // caller adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVerifyOtpBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent, if given, only provides layout params.
        View root = inflater.inflate(R.layout.fragment_verify_otp, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVerifyOtpBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to the shared error path, with id holding
        // the ID that was not found.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById searches the descendants of the root's children, so views nested
            // under the ScrollView's single child are found; the root itself is never matched.
            ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnEditPhoneNumber;
            TextView btnEditPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnEditPhoneNumber == null) {
                break missingId;
            }

            id = R.id.btnResend;
            TextView btnResend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnResend == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.pvOtp;
            PinView pvOtp = (PinView) ViewBindings.findChildViewById(rootView, id);
            if (pvOtp == null) {
                break missingId;
            }

            id = R.id.rlTop;
            RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUserPhoneNumber;
            TextView tvUserPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserPhoneNumber == null) {
                break missingId;
            }

            // Reached only after all eight checks pass. The root cast to ScrollView throws
            // ClassCastException for a layout with a different top element.
            return new FragmentVerifyOtpBinding((ScrollView) rootView, btnBack, btnEditPhoneNumber,
                    btnResend, ivLogo, pvOtp, rlTop, tvTitle, tvUserPhoneNumber);
        }
        // Example: if only tvUserPhoneNumber is absent, seven checks pass, the last one breaks,
        // and the message names R.id.tvUserPhoneNumber by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
