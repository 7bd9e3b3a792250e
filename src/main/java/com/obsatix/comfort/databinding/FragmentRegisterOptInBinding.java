/*
 * Gives typed access to the views of the fragment_register_opt_in layout. The inflate methods
 * build the tree and pass it to bind. bind finds each required child with
 * ViewBindings.findChildViewById, in field order, and throws on the first one missing. One child,
 * layoutProgress, is not stored as a widget: it is wrapped in its own LayoutProgressBinding, so
 * its inner views are reached through that object. The constructor is private, so every instance
 * comes from bind with all nine references set.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsatix.comfort.R;
import com.ralrivio.taxi_ui.databinding.LayoutProgressBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The fields are final and assigned once. rootView stays private and is exposed only through
 * getRoot, typed as ConstraintLayout.
 */
public final class FragmentRegisterOptInBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final Button btnOptInManually;

    @NonNull
    public final ImageView ivBanner;

    /**
     * Holds a nested binding rather than a View; callers reach the included views through its own
     * fields.
     */
    @NonNull
    public final LayoutProgressBinding layoutProgress;

    @NonNull
    public final LinearLayout llOptInWithSingpass;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView tvAccidentCoverage;

    @NonNull
    public final TextView tvAddComfortProtect;

    @NonNull
    public final TextView tvCovidCoverage;

    private FragmentRegisterOptInBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnClose, @NonNull Button btnOptInManually,
            @NonNull ImageView ivBanner, @NonNull LayoutProgressBinding layoutProgress,
            @NonNull LinearLayout llOptInWithSingpass, @NonNull RelativeLayout rlToolbar,
            @NonNull TextView tvAccidentCoverage, @NonNull TextView tvAddComfortProtect,
            @NonNull TextView tvCovidCoverage) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOptInManually = btnOptInManually;
        this.ivBanner = ivBanner;
        this.layoutProgress = layoutProgress;
        this.llOptInWithSingpass = llOptInWithSingpass;
        this.rlToolbar = rlToolbar;
        this.tvAccidentCoverage = tvAccidentCoverage;
        this.tvAddComfortProtect = tvAddComfortProtect;
        this.tvCovidCoverage = tvCovidCoverage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegisterOptInBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached; the caller must add getRoot to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterOptInBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params. Attaching,
        // if requested, happens in the next step.
        View root = inflater.inflate(R.layout.fragment_register_opt_in, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegisterOptInBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block routes every missing view to the shared error path, and id keeps the
        // ID of the view that was not found.
        missingId: {
            id = R.id.btnClose;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view carries the ID.
            ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnOptInManually;
            Button btnOptInManually = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnOptInManually == null) {
                break missingId;
            }

            id = R.id.ivBanner;
            ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            // Looked up as a plain View with no cast, because it is wrapped next instead of being
            // stored directly.
            View layoutProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            // Runs only after the null check above, so LayoutProgressBinding.bind always receives
            // a real view; any error it raises for its own children comes from that call, not from
            // the check here.
            LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

            id = R.id.llOptInWithSingpass;
            LinearLayout llOptInWithSingpass = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llOptInWithSingpass == null) {
                break missingId;
            }

            id = R.id.rlToolbar;
            RelativeLayout rlToolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.tvAccidentCoverage;
            TextView tvAccidentCoverage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAccidentCoverage == null) {
                break missingId;
            }

            id = R.id.tvAddComfortProtect;
            TextView tvAddComfortProtect = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddComfortProtect == null) {
                break missingId;
            }

            id = R.id.tvCovidCoverage;
            TextView tvCovidCoverage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCovidCoverage == null) {
                break missingId;
            }

            // Reached only with all nine lookups non-null; the cast to ConstraintLayout fails with
            // ClassCastException if the layout's top element is another type.
            return new FragmentRegisterOptInBinding((ConstraintLayout) rootView, btnClose,
                    btnOptInManually, ivBanner, binding_layoutProgress, llOptInWithSingpass,
                    rlToolbar, tvAccidentCoverage, tvAddComfortProtect, tvCovidCoverage);
        }
        // Example: if only tvCovidCoverage is absent, every earlier check passes, the last one
        // breaks, and the message names R.id.tvCovidCoverage by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
