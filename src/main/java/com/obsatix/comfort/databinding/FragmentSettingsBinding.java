/*
 * Gives typed access to the views of the fragment_settings layout: six buttons and a divider under
 * a LinearLayout root. The inflate methods build the tree and pass it to bind. bind resolves each
 * view by ID in field order and throws on the first one missing. If none is missing, it passes all
 * of them to the private constructor. Each instance is immutable once built.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.obsatix.comfort.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and non-null by construction, because bind throws before the
 * constructor whenever a lookup returns null.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCalendarSettings;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final Button btnDeleteAccount;

    @NonNull
    public final Button btnLogout;

    @NonNull
    public final Button btnPrivacyPolicy;

    @NonNull
    public final Button btnTermsOfUse;

    /**
     * Typed as plain View, so it carries no widget-specific API; callers can still change its
     * visibility or layout.
     */
    @NonNull
    public final View dividerDeleteAccount;

    private FragmentSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCalendarSettings, @NonNull ImageButton btnClose,
            @NonNull Button btnDeleteAccount, @NonNull Button btnLogout,
            @NonNull Button btnPrivacyPolicy, @NonNull Button btnTermsOfUse,
            @NonNull View dividerDeleteAccount) {
        this.rootView = rootView;
        this.btnCalendarSettings = btnCalendarSettings;
        this.btnClose = btnClose;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnLogout = btnLogout;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnTermsOfUse = btnTermsOfUse;
        this.dividerDeleteAccount = dividerDeleteAccount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so layout_ attributes on the root element are not
        // applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view; the parent only helps build layout params, and
        // attaching is done explicitly next.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends any null lookup to one error path below, with id still naming
        // the view that failed.
        missingId: {
            id = R.id.btnCalendarSettings;
            // findChildViewById searches the root's descendants only and returns null when no
            // descendant has this ID.
            Button btnCalendarSettings = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCalendarSettings == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnDeleteAccount;
            Button btnDeleteAccount = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAccount == null) {
                break missingId;
            }

            id = R.id.btnLogout;
            Button btnLogout = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btnPrivacyPolicy;
            Button btnPrivacyPolicy = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.btnTermsOfUse;
            Button btnTermsOfUse = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnTermsOfUse == null) {
                break missingId;
            }

            id = R.id.dividerDeleteAccount;
            // Not cast, since the field is a plain View; a view of any class with this ID is
            // accepted.
            View dividerDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (dividerDeleteAccount == null) {
                break missingId;
            }

            // Runs only when all seven lookups succeed. The root is cast to LinearLayout, which
            // throws ClassCastException if the layout's top element differs.
            return new FragmentSettingsBinding((LinearLayout) rootView, btnCalendarSettings,
                    btnClose, btnDeleteAccount, btnLogout, btnPrivacyPolicy, btnTermsOfUse,
                    dividerDeleteAccount);
        }
        // Example: if btnLogout and btnTermsOfUse are both missing, the check for btnLogout breaks
        // first, so only R.id.btnLogout's resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
