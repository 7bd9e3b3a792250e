/*
 * Gives typed access to the three views of the item_country layout: a CheckBox, an ImageView and a
 * TextView under a RelativeLayout root. The inflate methods create the row and hand it to bind.
 * bind resolves each child by ID in field order and throws NullPointerException for the first one
 * missing. Otherwise it builds an immutable binding whose getRoot returns the row.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsatix.comfort.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCountryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbSelected;

    @NonNull
    public final ImageView ivCountry;

    @NonNull
    public final TextView tvCountryName;

    private ItemCountryBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelected,
            @NonNull ImageView ivCountry, @NonNull TextView tvCountryName) {
        this.rootView = rootView;
        this.cbSelected = cbSelected;
        this.ivCountry = ivCountry;
        this.tvCountryName = tvCountryName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so layout_ attributes on the row's root element are not applied
        // until the row is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToParent false, the row gets that parent's layout params but
        // stays detached, so whatever owns the parent can attach it later.
        View root = inflater.inflate(R.layout.item_country, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCountryBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still set to that view's ID, so the error names it.
        missingId: {
            id = R.id.cbSelected;
            CheckBox cbSelected = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbSelected == null) {
                break missingId;
            }

            id = R.id.ivCountry;
            ImageView ivCountry = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCountry == null) {
                break missingId;
            }

            id = R.id.tvCountryName;
            TextView tvCountryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCountryName == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the root cast requires a RelativeLayout
            // top element.
            return new ItemCountryBinding((RelativeLayout) rootView, cbSelected, ivCountry,
                    tvCountryName);
        }
        // Example: if ivCountry is absent, cbSelected passes, the second check breaks, and the
        // message ends with R.id.ivCountry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
