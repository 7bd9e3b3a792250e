/*
 * Binds a counter widget made of negative and positive ImageButtons, a count TextView, two spacing
 * views and a RelativeLayout container. Unlike the detached-inflate bindings, inflate here takes a
 * required parent, inflates layout_count straight into it and then binds the parent itself.
 * getRoot therefore returns the caller's ViewGroup rather than a new view. bind looks up all six
 * children by id and fails on the first one missing.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class LayoutCountBinding implements ViewBinding {
    @NonNull
    public final TextView count;
    @NonNull
    public final RelativeLayout counterRoot;
    @NonNull
    public final ImageButton negativeButton;
    @NonNull
    public final View negativeSpacing;
    @NonNull
    public final ImageButton positiveButton;
    @NonNull
    public final View positiveSpacing;
    /**
     * Typed View because it is whatever root bind receives, which after inflate is the caller's
     * parent; no cast is applied.
     */
    @NonNull
    private final View rootView;

    private LayoutCountBinding(@NonNull View rootView, @NonNull ImageButton negativeButton, @NonNull ImageButton positiveButton, @NonNull RelativeLayout counterRoot, @NonNull View negativeSpacing, @NonNull View positiveSpacing, @NonNull TextView count) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.counterRoot = counterRoot;
        this.negativeSpacing = negativeSpacing;
        this.positiveSpacing = positiveSpacing;
        this.count = count;
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCountBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at runtime, so this test turns a null parent into
        // a NullPointerException with message "parent" before any inflation happens.
        if (parent != null) {
            // The two-argument inflate attaches to parent because parent is non-null, and it
            // returns parent rather than the inflated view, so bind is given parent directly.
            inflater.inflate(R.layout.layout_count, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static LayoutCountBinding bind(@NonNull View rootView) {
        // Lookups run in the order btnNegative, btnPositive, rlCounterRoot, spacingViewNegative,
        // spacingViewPositive, tvCounterCount, and the first one that returns null is the id the
        // exception reports.
        int id = R.id.btnNegative;
        ImageButton negativeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (negativeButton != null) {
            id = R.id.btnPositive;
            ImageButton positiveButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (positiveButton != null) {
                id = R.id.rlCounterRoot;
                RelativeLayout counterRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (counterRoot != null) {
                    id = R.id.spacingViewNegative;
                    View negativeSpacing = ViewBindings.findChildViewById(rootView, id);
                    if (negativeSpacing != null) {
                        id = R.id.spacingViewPositive;
                        View positiveSpacing = ViewBindings.findChildViewById(rootView, id);
                        if (positiveSpacing != null) {
                            id = R.id.tvCounterCount;
                            TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (count != null) {
                                return new LayoutCountBinding(rootView, negativeButton, positiveButton, counterRoot, negativeSpacing, positiveSpacing, count);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
