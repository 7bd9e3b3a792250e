/*
 * Binds a floating cart control: a ConstraintLayout root with an ImageButton and a count TextView.
 * Callers get an instance from inflate, which builds layout_button_cart_floating and passes the
 * root to bind, or from bind on a tree they already hold; both paths end in the same two lookups.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class LayoutButtonCartFloatingBinding implements ViewBinding {
    @NonNull
    public final ImageButton cartButton;
    /**
     * Comes from the tvCartCount id; the binding only holds the reference, so the text it shows is
     * set by callers.
     */
    @NonNull
    public final TextView count;
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutButtonCartFloatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton cartButton, @NonNull TextView count) {
        this.rootView = rootView;
        this.cartButton = cartButton;
        this.count = count;
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutButtonCartFloatingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and has no parent-derived layout
        // parameters until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutButtonCartFloatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_button_cart_floating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutButtonCartFloatingBinding bind(@NonNull View rootView) {
        // imgBtnCart is resolved first; if both views are absent the failure reports imgBtnCart,
        // and tvCartCount is checked only once imgBtnCart exists.
        int id = R.id.imgBtnCart;
        ImageButton cartButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (cartButton != null) {
            id = R.id.tvCartCount;
            TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (count != null) {
                return new LayoutButtonCartFloatingBinding((ConstraintLayout) rootView, cartButton, count);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
