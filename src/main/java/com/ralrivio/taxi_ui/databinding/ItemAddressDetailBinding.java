/*
 * Binds the address-detail row layout: a ConstraintLayout root with an image view, a bookmark
 * image view and a text view as children. Callers get an instance from inflate or from bind on an
 * already inflated root. Both paths run bind, which finds the three children in a fixed order and
 * fails fast if one is absent.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAddressDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAddressType;

    @NonNull
    public final AppCompatImageView ivBookmark;

    @NonNull
    public final TextView lblChildPoints;

    private ItemAddressDetailBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView ivAddressType, @NonNull AppCompatImageView ivBookmark,
        @NonNull TextView lblChildPoints) {
        this.rootView = rootView;
        this.ivAddressType = ivAddressType;
        this.ivBookmark = ivBookmark;
        this.lblChildPoints = lblChildPoints;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddressDetailBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run ivAddressType, ivBookmark, lblChildPoints, and id is overwritten before
        // each. On a break, id names the first child that was not found, and the later ones are
        // skipped.
        missingId: {
            id = R.id.ivAddressType;
            ImageView ivAddressType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAddressType == null) {
                break missingId;
            }

            id = R.id.ivBookmark;
            // The cast to AppCompatImageView throws ClassCastException if the view with this id is
            // of another type; a null result passes the cast and is caught by the check below.
            AppCompatImageView ivBookmark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBookmark == null) {
                break missingId;
            }

            id = R.id.lblChildPoints;
            TextView lblChildPoints = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblChildPoints == null) {
                break missingId;
            }

            return new ItemAddressDetailBinding((ConstraintLayout) rootView, ivAddressType,
                ivBookmark, lblChildPoints);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemAddressDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddressDetailBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_address_detail, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
