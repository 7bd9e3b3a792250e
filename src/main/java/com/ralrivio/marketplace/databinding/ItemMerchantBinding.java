/*
 * Binds the item_merchant layout, whose root is a CardView, to nine required child views held in
 * final fields. Inflate builds the view tree and passes its root to bind, which looks up each id
 * in a fixed order. Bind either returns a binding with every field set or throws, naming the first
 * id it could not find. The fields are final, so callers change what the views show, not which
 * views the binding holds.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class ItemMerchantBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to CardView, so the layout's top element must
     * be a CardView or a subclass of it.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Typed as the Material library's MaterialCardView, and bind casts to that class, so the view
     * under merchant_image_container must be one.
     */
    @NonNull
    public final MaterialCardView merchantImageContainer;

    @NonNull
    public final ImageView merchantImage;

    /**
     * Found by its own id. The distance and duration text views are looked up separately from the
     * root, not through this container, so both only need to stay somewhere under the root.
     */
    @NonNull
    public final LinearLayout distanceDuration;

    @NonNull
    public final TextView cuisine;

    /**
     * Bound like every other view, so bind fails whenever the layout lacks a view with the
     * debug_link id.
     */
    @NonNull
    public final TextView debugLink;

    @NonNull
    public final TextView discount;

    @NonNull
    public final TextView distance;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView name;

    /**
     * Private, so instances come only from bind. Parameter prefixes such as cv, iv, ll and tv are
     * dropped in the public field names.
     */
    private ItemMerchantBinding(
            @NonNull CardView rootView,
            @NonNull MaterialCardView cvMerchantImgContainer,
            @NonNull ImageView ivMerchant,
            @NonNull LinearLayout llDistanceDuration,
            @NonNull TextView tvCuisine,
            @NonNull TextView tvDebugLink,
            @NonNull TextView tvDiscount,
            @NonNull TextView tvDistance,
            @NonNull TextView tvDuration,
            @NonNull TextView tvName
    ) {
        this.rootView = rootView;
        this.merchantImageContainer = cvMerchantImgContainer;
        this.merchantImage = ivMerchant;
        this.distanceDuration = llDistanceDuration;
        this.cuisine = tvCuisine;
        this.debugLink = tvDebugLink;
        this.discount = tvDiscount;
        this.distance = tvDistance;
        this.duration = tvDuration;
        this.name = tvName;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMerchantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false so the returned view is the CardView itself
     * rather than parent. It is then added by hand when attachToParent is true, which needs a
     * non-null parent.
     */
    @NonNull
    public static ItemMerchantBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_merchant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemMerchantBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump past the constructor call. Because id is
        // assigned before each search, it holds the failing id when control reaches the throw
        // below.
        missingId: {
            id = R.id.merchant_image_container;
            // A view found under this id but of another class makes the cast throw
            // ClassCastException rather than the missing-view exception.
            MaterialCardView merchantImageContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (merchantImageContainer == null) {
                break missingId;
            }

            id = R.id.merchant_image;
            ImageView merchantImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (merchantImage == null) {
                break missingId;
            }

            id = R.id.distance_duration;
            LinearLayout distanceDuration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (distanceDuration == null) {
                break missingId;
            }

            id = R.id.cuisine;
            TextView cuisine = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cuisine == null) {
                break missingId;
            }

            id = R.id.debug_link;
            TextView debugLink = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (debugLink == null) {
                break missingId;
            }

            id = R.id.discount;
            TextView discount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (discount == null) {
                break missingId;
            }

            id = R.id.distance;
            TextView distance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null views, so the constructor never
            // sees a null.
            return new ItemMerchantBinding((CardView) rootView, merchantImageContainer, merchantImage, distanceDuration, cuisine, debugLink, discount, distance, duration, name);
        }
        // The message carries the full resource name, for example "...:id/cuisine" when cuisine is
        // the first id not found, even if later ids are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
