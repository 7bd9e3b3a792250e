/*
 * Binds the item_marketplace_current_location layout by inflating it, or by taking an already
 * inflated root, then finding four required child views by id and holding them in final fields
 * beside the RelativeLayout root. The one-argument inflate calls the three-argument inflate, which
 * calls bind, and bind is the only place an instance is built, so every instance has all four
 * views set.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class ItemMarketplaceCurrentLocationBinding implements ViewBinding {
    /**
     * Returned by getRoot; it must be the top RelativeLayout of the layout, because bind casts the
     * view it is given to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View currentDivider;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final TextView locationAddress;

    @NonNull
    public final TextView locationName;

    /**
     * Private, so an instance can only come from bind after every lookup has succeeded; the iv and
     * tv parameters land in the shorter public field names.
     */
    private ItemMarketplaceCurrentLocationBinding(
            @NonNull RelativeLayout rootView,
            @NonNull View currentDivider,
            @NonNull ImageView ivLocationIcon,
            @NonNull TextView tvLocationAddress,
            @NonNull TextView tvLocationName
    ) {
        this.rootView = rootView;
        this.currentDivider = currentDivider;
        this.locationIcon = ivLocationIcon;
        this.locationAddress = tvLocationAddress;
        this.locationName = tvLocationName;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarketplaceCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false makes the inflater return the layout's own root instead of
     * parent, which is the view bind must receive, while parent can still supply layout params.
     * Attaching is done afterwards by addView, so parent must be non-null whenever attachToParent
     * is true.
     */
    @NonNull
    public static ItemMarketplaceCurrentLocationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_marketplace_current_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemMarketplaceCurrentLocationBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so when a break leaves this labelled block,
        // id still names the first view that was not found, and the code after the block reports
        // that view.
        missingId: {
            id = R.id.current_divider;
            View currentDivider = ViewBindings.findChildViewById(rootView, id);
            if (currentDivider == null) {
                break missingId;
            }

            id = R.id.location_icon;
            ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = R.id.location_address;
            TextView locationAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (locationAddress == null) {
                break missingId;
            }

            id = R.id.location_name;
            TextView locationName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (locationName == null) {
                break missingId;
            }

            // The cast requires rootView to be a RelativeLayout; any other root type throws
            // ClassCastException here, not the missing-view exception.
            return new ItemMarketplaceCurrentLocationBinding((RelativeLayout) rootView, currentDivider, locationIcon, locationAddress, locationName);
        }
        // getResourceName yields the full package:type/entry name, so a missing location_icon is
        // reported as "...:id/location_icon" inside a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
