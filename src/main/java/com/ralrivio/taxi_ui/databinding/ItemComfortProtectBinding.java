/*
 * Binds a single-button item: a LinearLayout root whose only looked-up child is the Button
 * btnTitle. bind finds the button and wraps both; each inflate overload inflates the layout and
 * calls bind.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemComfortProtectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnTitle;

    private ItemComfortProtectBinding(@NonNull LinearLayout rootView, @NonNull Button btnTitle) {
        this.rootView = rootView;
        this.btnTitle = btnTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemComfortProtectBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the only error this block can report names btnTitle.
        missingId: {
            id = R.id.btnTitle;
            Button btnTitle = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; if the layout's root changes type, this cast must
            // change together with the rootView field and getRoot's return type.
            return new ItemComfortProtectBinding((LinearLayout) rootView, btnTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemComfortProtectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemComfortProtectBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the inflated root for bind; attaching
        // is done by addView below.
        View root = inflater.inflate(R.layout.item_comfort_protect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
