/*
 * Binds the chip item: a LinearLayout root that contains a second LinearLayout, cvChip, and a text
 * view, tvFavourite. bind resolves cvChip and then tvFavourite under the root. The inflate
 * overloads feed bind a freshly inflated tree, and the result exposes both children plus getRoot.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * cvChip is a child found by id and is not the same object as rootView, although both are
     * LinearLayouts; getRoot returns the outer one.
     */
    @NonNull
    public final LinearLayout cvChip;

    @NonNull
    public final TextView tvFavourite;

    private ItemChipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cvChip,
        @NonNull TextView tvFavourite) {
        this.rootView = rootView;
        this.cvChip = cvChip;
        this.tvFavourite = tvFavourite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cvChip;
            // A null from the lookup means no view with this id exists under rootView; the cast
            // lets null through, so the null check still decides.
            LinearLayout cvChip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cvChip == null) {
                break missingId;
            }

            id = R.id.tvFavourite;
            TextView tvFavourite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFavourite == null) {
                break missingId;
            }

            return new ItemChipBinding((LinearLayout) rootView, cvChip, tvFavourite);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChipBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
