/*
 * Holds the four views of an item laid out in a ConstraintLayout: icon, viewMore, zigPointLabel
 * and zigPointText. inflate builds the item_zig_point tree and passes its root to bind. bind
 * checks each child in the order icon, viewMoreTxt, zigPointLabel, zigPointTxt and stops at the
 * first one missing.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class ItemZigPointBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Found under the id viewMoreTxt; the field name drops the suffix, so search the layout by
     * that id, not by this name.
     */
    @NonNull
    public final TextView viewMore;
    @NonNull
    public final TextView zigPointLabel;
    @NonNull
    public final TextView zigPointText;

    private ItemZigPointBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView viewMore, @NonNull TextView zigPointLabel, @NonNull TextView zigPointText) {
        this.rootView = rootView;
        this.icon = icon;
        this.viewMore = viewMore;
        this.zigPointLabel = zigPointLabel;
        this.zigPointText = zigPointText;
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemZigPointBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the item with no parent and leaves it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemZigPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the item's own ConstraintLayout rather
        // than parent.
        View root = inflater.inflate(R.layout.item_zig_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemZigPointBinding bind(@NonNull View rootView) {
        // Each failed lookup leaves id pointing at that view: if icon and viewMoreTxt exist but
        // zigPointLabel does not, the exception reports zigPointLabel and zigPointTxt is never
        // searched.
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.viewMoreTxt;
            TextView viewMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (viewMore != null) {
                id = R.id.zigPointLabel;
                TextView zigPointLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (zigPointLabel != null) {
                    id = R.id.zigPointTxt;
                    TextView zigPointText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (zigPointText != null) {
                        return new ItemZigPointBinding((ConstraintLayout) rootView, icon, viewMore, zigPointLabel, zigPointText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
