/*
 * Gives typed access to the six required views of the fragment_verify_email_otp layout, whose root
 * is a RelativeLayout. The inflate methods produce the tree and pass it to bind. bind finds each
 * child by ID in field order and throws NullPointerException naming the first one absent.
 * Otherwise it builds an immutable binding through the private constructor.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chaos.view.PinView;
import com.obsatix.comfort.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVerifyEmailOtpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnDoItLater;

    /**
     * Typed as TextView, not Button, so only TextView methods are available through this field.
     */
    @NonNull
    public final TextView btnResend;

    @NonNull
    public final ImageView ivLogo;

    /**
     * A PinView from the com.chaos.view library; the binding only holds the reference and sets no
     * properties.
     */
    @NonNull
    public final PinView pvOtp;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvUserEmail;

    private FragmentVerifyEmailOtpBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnDoItLater, @NonNull TextView btnResend, @NonNull ImageView ivLogo,
            @NonNull PinView pvOtp, @NonNull ScrollView scrollView, @NonNull TextView tvUserEmail) {
        this.rootView = rootView;
        this.btnDoItLater = btnDoItLater;
        this.btnResend = btnResend;
        this.ivLogo = ivLogo;
        this.pvOtp = pvOtp;
        this.scrollView = scrollView;
        this.tvUserEmail = tvUserEmail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVerifyEmailOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null and false, so the returned root is unattached; the caller must place getRoot
        // in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVerifyEmailOtpBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the third argument keeps inflation from
        // attaching it.
        View root = inflater.inflate(R.layout.fragment_verify_email_otp, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVerifyEmailOtpBinding bind(@NonNull View rootView) {
        int id;
        // On a missing view, the break skips the constructor, and id keeps that view's ID for the
        // error.
        missingId: {
            id = R.id.btnDoItLater;
            Button btnDoItLater = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDoItLater == null) {
                break missingId;
            }

            id = R.id.btnResend;
            // A view with this ID that is not a TextView throws ClassCastException here, before
            // the null check.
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

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvUserEmail;
            TextView tvUserEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserEmail == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null. The root cast requires the
            // layout's top element to be a RelativeLayout.
            return new FragmentVerifyEmailOtpBinding((RelativeLayout) rootView, btnDoItLater,
                    btnResend, ivLogo, pvOtp, scrollView, tvUserEmail);
        }
        // Example: if pvOtp is absent, the first three checks pass, the fourth breaks, and the
        // message ends with R.id.pvOtp's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
