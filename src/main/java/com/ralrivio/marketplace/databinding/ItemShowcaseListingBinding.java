/*
 * Holds references to the views of an inflated showcase-listing card: the constraint container,
 * the showcase image and a nested overlay binding. inflate builds the item_showcase_listing tree
 * and hands its root to bind. bind resolves each child by id in a fixed order and passes the
 * overlay view to LayoutOverlayBinding.bind, so the nested layout gets its own binding object.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class ItemShowcaseListingBinding implements ViewBinding {
    @NonNull
    public final LayoutOverlayBinding overlay;
    @NonNull
    private final CardView rootView;
    @NonNull
    public final ImageView showcaseImage;
    @NonNull
    public final ConstraintLayout showcaseList;

    private ItemShowcaseListingBinding(@NonNull CardView rootView, @NonNull ConstraintLayout showcaseList, @NonNull ImageView showcaseImage, @NonNull LayoutOverlayBinding overlay) {
        this.rootView = rootView;
        this.showcaseList = showcaseList;
        this.showcaseImage = showcaseImage;
        this.overlay = overlay;
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemShowcaseListingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent; the caller attaches getRoot() later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShowcaseListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_showcase_listing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShowcaseListingBinding bind(@NonNull View rootView) {
        int id = R.id.clShowCaseList;
        ConstraintLayout showcaseList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (showcaseList != null) {
            id = R.id.ivShowcase;
            ImageView showcaseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (showcaseImage != null) {
                id = R.id.overlay;
                // Looked up as a plain View because only its id is checked here; any exception
                // thrown by LayoutOverlayBinding.bind propagates out of this method.
                View overlay = ViewBindings.findChildViewById(rootView, id);
                if (overlay != null) {
                    LayoutOverlayBinding bindingOverlay = LayoutOverlayBinding.bind(overlay);
                    // The cast to CardView throws ClassCastException when bind is handed a root of
                    // another type.
                    return new ItemShowcaseListingBinding((CardView) rootView, showcaseList, showcaseImage, bindingOverlay);
                }
            }
        }
        // Reached only when one of the three lookups returned null; id then names that view, e.g.
        // R.id.ivShowcase if the container was found but the image was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
