/*
 * Binds the layout_progress layout, which exposes no child views: the binding only holds its
 * FrameLayout root, created by inflate or given to bind.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralrivio.cms.configuration.R;

public final class LayoutProgressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutProgressBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutProgressBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at runtime, so a null root is rejected here with a named
        // exception rather than passed on.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type makes this cast throw ClassCastException.
        return new LayoutProgressBinding((FrameLayout) rootView);
    }
}
