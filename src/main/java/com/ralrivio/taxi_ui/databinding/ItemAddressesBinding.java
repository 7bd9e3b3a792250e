/*
 * Binds the address list row: a ConstraintLayout root holding a favourite button, an address-type
 * icon and two text views for the address and trade name. inflate builds the view tree from the
 * layout resource and hands it to bind. bind resolves the four children and returns them, together
 * with the root, as final fields.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddressesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnFavourite;

    @NonNull
    public final ImageView ivAddressType;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvTradeName;

    private ItemAddressesBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageButton btnFavourite, @NonNull ImageView ivAddressType,
        @NonNull TextView tvAddress, @NonNull TextView tvTradeName) {
        this.rootView = rootView;
        this.btnFavourite = btnFavourite;
        this.ivAddressType = ivAddressType;
        this.tvAddress = tvAddress;
        this.tvTradeName = tvTradeName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddressesBinding bind(@NonNull View rootView) {
        int id;
        // Example: if btnFavourite is found but ivAddressType is not, id equals R.id.ivAddressType
        // at the break, the exception reports that name, and tvAddress and tvTradeName are never
        // looked up.
        missingId: {
            id = R.id.btnFavourite;
            ImageButton btnFavourite = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnFavourite == null) {
                break missingId;
            }

            id = R.id.ivAddressType;
            ImageView ivAddressType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAddressType == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvTradeName;
            TextView tvTradeName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTradeName == null) {
                break missingId;
            }

            // Casting rootView to ConstraintLayout assumes the bound layout's root is one; another
            // root type fails here with ClassCastException after all children were found.
            return new ItemAddressesBinding((ConstraintLayout) rootView, btnFavourite, ivAddressType,
                tvAddress, tvTradeName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemAddressesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddressesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for parent
        // while still returning the row itself, which bind needs as its root.
        View root = inflater.inflate(R.layout.item_addresses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
