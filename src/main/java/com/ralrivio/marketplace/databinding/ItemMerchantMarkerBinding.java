/*
 * Binds the item_merchant_marker layout, whose root is a LinearLayout, to a RelativeLayout found
 * by address_layout and to two text views. Both inflate overloads lead to bind, which checks the
 * three ids in order and either builds the binding or throws, naming the first id not found.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class ItemMerchantMarkerBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to LinearLayout, so the layout must start with one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout addressLayout;

    @NonNull
    public final TextView address;

    /**
     * Filled from the detail_text id through the constructor parameter tvB.
     */
    @NonNull
    public final TextView detailText;

    /**
     * Private, so bind is the only way to build an instance and every argument has already been
     * checked for null.
     */
    private ItemMerchantMarkerBinding(
            @NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlAddress,
            @NonNull TextView tvAddress,
            @NonNull TextView tvB
    ) {
        this.rootView = rootView;
        this.addressLayout = rlAddress;
        this.address = tvAddress;
        this.detailText = tvB;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMerchantMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the result is the layout root, then adds it to parent only
     * when asked; passing true with a null parent fails at addView.
     */
    @NonNull
    public static ItemMerchantMarkerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_merchant_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemMerchantMarkerBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break out of this block leaves it naming the first
        // view that was not found.
        missingId: {
            id = R.id.address_layout;
            RelativeLayout addressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.address;
            TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.detail_text;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the LinearLayout cast throws
            // ClassCastException if the root is another type.
            return new ItemMerchantMarkerBinding((LinearLayout) rootView, addressLayout, address, detailText);
        }
        // getResourceName turns the int id back into a package:type/entry string, for example
        // "...:id/address" for the address view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
