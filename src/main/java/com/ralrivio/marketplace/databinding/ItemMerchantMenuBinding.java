/*
 * Binds the item_merchant_menu layout, whose root is a CardView, to nine views and to one nested
 * binding for the child with id overlay. Inflate produces the root and passes it to bind, which
 * resolves ids in a fixed order. Bind hands the overlay's subtree to LayoutOverlayBinding.bind
 * partway through, so the returned object gives access to both this layout's views and the
 * overlay's. A missing id in this layout ends bind with an exception that names it.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class ItemMerchantMenuBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The ConstraintLayout found by menu_layout; bind casts to that exact class.
     */
    @NonNull
    public final ConstraintLayout menuLayout;

    @NonNull
    public final ImageView additionalTag;

    /**
     * Must be a Material ShapeableImageView, not just any ImageView, because bind casts to that
     * class.
     */
    @NonNull
    public final ShapeableImageView favouriteMerchant;

    /**
     * Holds a binding object, not a view: bind finds the overlay view and wraps it with
     * LayoutOverlayBinding.bind, so the overlay's inner views are reached through this field.
     */
    @NonNull
    public final LayoutOverlayBinding overlay;

    @NonNull
    public final TextView currentPrice;

    @NonNull
    public final TextView debugLink;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView menuName;

    @NonNull
    public final TextView normalPrice;

    @NonNull
    public final TextView popularTag;

    /**
     * Private, so only bind can build an instance, after every lookup has succeeded; cl, iv and tv
     * prefixes are dropped in the field names.
     */
    private ItemMerchantMenuBinding(
            @NonNull CardView rootView,
            @NonNull ConstraintLayout clMenu,
            @NonNull ImageView ivAdditionalTag,
            @NonNull ShapeableImageView ivFavouriteMerchant,
            @NonNull LayoutOverlayBinding overlay,
            @NonNull TextView tvCurrentPrice,
            @NonNull TextView tvDebugLink,
            @NonNull TextView tvDescription,
            @NonNull TextView tvMenuName,
            @NonNull TextView tvNormalPrice,
            @NonNull TextView tvPopularTag
    ) {
        this.rootView = rootView;
        this.menuLayout = clMenu;
        this.additionalTag = ivAdditionalTag;
        this.favouriteMerchant = ivFavouriteMerchant;
        this.overlay = overlay;
        this.currentPrice = tvCurrentPrice;
        this.debugLink = tvDebugLink;
        this.description = tvDescription;
        this.menuName = tvMenuName;
        this.normalPrice = tvNormalPrice;
        this.popularTag = tvPopularTag;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMerchantMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the CardView root that bind
     * expects. It is added to parent afterwards only when attachToParent is true, which then needs
     * a non-null parent.
     */
    @NonNull
    public static ItemMerchantMenuBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_merchant_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemMerchantMenuBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break out of this labelled block leaves id
        // naming the first missing view for the message after the block.
        missingId: {
            id = R.id.menu_layout;
            ConstraintLayout menuLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }

            id = R.id.additional_tag;
            ImageView additionalTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (additionalTag == null) {
                break missingId;
            }

            id = R.id.favourite_merchant;
            ShapeableImageView favouriteMerchant = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (favouriteMerchant == null) {
                break missingId;
            }

            id = R.id.overlay;
            // The overlay is found as a plain View because it is not stored directly; only its
            // nested binding is kept.
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining text views are checked. If it fails, that
            // failure ends this method before current_price and the ids after it are looked up.
            LayoutOverlayBinding overlay = LayoutOverlayBinding.bind(overlayView);

            id = R.id.current_price;
            TextView currentPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentPrice == null) {
                break missingId;
            }

            id = R.id.debug_link;
            TextView debugLink = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (debugLink == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.menu_name;
            TextView menuName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (menuName == null) {
                break missingId;
            }

            id = R.id.normal_price;
            TextView normalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (normalPrice == null) {
                break missingId;
            }

            id = R.id.popular_tag;
            TextView popularTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (popularTag == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded and the overlay was bound; the CardView
            // cast throws ClassCastException for any other root type.
            return new ItemMerchantMenuBinding((CardView) rootView, menuLayout, additionalTag, favouriteMerchant, overlay, currentPrice, debugLink, description, menuName, normalPrice, popularTag);
        }
        // Builds the error text from the full resource name, for example "...:id/menu_name" when
        // that is the first id not found, and raises it as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
