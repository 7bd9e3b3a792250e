/*
 * Binds a layout whose root view is itself a MaterialRadioButton, so there are no children to look
 * up. bind checks the argument and casts it; the inflate overloads inflate the layout and pass the
 * root to bind.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.radiobutton.MaterialRadioButton;

import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;

public final class ItemDeletionReasonBinding implements ViewBinding {
    @NonNull
    private final MaterialRadioButton rootView;

    private ItemDeletionReasonBinding(@NonNull MaterialRadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialRadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeletionReasonBinding bind(@NonNull View rootView) {
        // Explicit null check, because no child lookup touches rootView here; without it a null
        // root would pass the cast below and yield a binding that wraps null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemDeletionReasonBinding((MaterialRadioButton) rootView);
    }

    @NonNull
    public static ItemDeletionReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeletionReasonBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_deletion_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
