/*
 * Wraps an inflated showcase-details card and holds references to its merchant image, name,
 * cuisine, distance and duration views, plus the row holding the last two. A caller gets an
 * instance from inflate, which builds the item_showcase_details tree and passes its root to bind,
 * or from bind on a tree it already holds. bind looks up each required view by id and throws a
 * NullPointerException naming the first id it cannot find, so every public field is non-null once
 * an instance exists.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class ItemShowcaseDetailsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView cuisine;
    @NonNull
    public final LinearLayout distanceDuration;
    @NonNull
    public final TextView distance;
    @NonNull
    public final TextView duration;
    @NonNull
    public final ShapeableImageView merchantImage;
    @NonNull
    public final TextView name;

    /**
     * Private, so instances come only from bind after every view has been found; the argument
     * order follows bind's lookup order, not the field order.
     */
    private ItemShowcaseDetailsBinding(@NonNull CardView rootView, @NonNull ShapeableImageView merchantImage, @NonNull LinearLayout distanceDuration, @NonNull TextView cuisine, @NonNull TextView distance, @NonNull TextView duration, @NonNull TextView name) {
        this.rootView = rootView;
        this.merchantImage = merchantImage;
        this.distanceDuration = distanceDuration;
        this.cuisine = cuisine;
        this.distance = distance;
        this.duration = duration;
        this.name = name;
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemShowcaseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShowcaseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because with true LayoutInflater returns
        // parent instead of the inflated view, and bind needs the card itself; passing parent
        // still lets the inflater build layout parameters that suit it.
        View root = inflater.inflate(R.layout.item_showcase_details, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShowcaseDetailsBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails and control falls out of
        // the nested ifs it names the missing view.
        int id = R.id.ivMerchant;
        ShapeableImageView merchantImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (merchantImage != null) {
            id = R.id.llDistanceDuration;
            LinearLayout distanceDuration = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (distanceDuration != null) {
                id = R.id.tvCuisine;
                TextView cuisine = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (cuisine != null) {
                    id = R.id.tvDistance;
                    TextView distance = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (distance != null) {
                        id = R.id.tvDuration;
                        TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (duration != null) {
                            id = R.id.tvName;
                            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (name != null) {
                                return new ItemShowcaseDetailsBinding((CardView) rootView, merchantImage, distanceDuration, cuisine, distance, duration, name);
                            }
                        }
                    }
                }
            }
        }
        // For example, if ivMerchant and llDistanceDuration are found but tvCuisine is not, id
        // still equals R.id.tvCuisine, and the message ends with that resource name in
        // package:id/tvCuisine form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
