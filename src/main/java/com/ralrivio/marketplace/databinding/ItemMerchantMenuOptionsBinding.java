/*
 * Binds the item_merchant_menu_options layout, whose root is a CardView, to a CheckBox, a
 * RelativeLayout and a price text view. Inflating leads to bind, which checks the three ids in
 * order and returns a complete binding or throws, naming the first missing id.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class ItemMerchantMenuOptionsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to CardView.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Must be a CheckBox, since bind casts the view found under option to that class.
     */
    @NonNull
    public final CheckBox option;

    /**
     * Although the constructor parameter is named clOptions, the view is a RelativeLayout and bind
     * casts it as one.
     */
    @NonNull
    public final RelativeLayout optionsLayout;

    @NonNull
    public final TextView optionsPrice;

    /**
     * Private, so bind is the sole way to build an instance, and only after all three views are
     * found.
     */
    private ItemMerchantMenuOptionsBinding(
            @NonNull CardView rootView,
            @NonNull CheckBox cbOption,
            @NonNull RelativeLayout clOptions,
            @NonNull TextView tvOptionsPrice
    ) {
        this.rootView = rootView;
        this.option = cbOption;
        this.optionsLayout = clOptions;
        this.optionsPrice = tvOptionsPrice;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMerchantMenuOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the returned view is the CardView root, then attaches it to parent when
     * asked; attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static ItemMerchantMenuOptionsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_merchant_menu_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemMerchantMenuOptionsBinding bind(@NonNull View rootView) {
        int id;
        // Each id is recorded before its lookup, so a break from this block carries the failing id
        // to the message below.
        missingId: {
            id = R.id.option;
            CheckBox option = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (option == null) {
                break missingId;
            }

            id = R.id.options_layout;
            RelativeLayout optionsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = R.id.options_price;
            TextView optionsPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (optionsPrice == null) {
                break missingId;
            }

            // The CardView cast throws ClassCastException if the layout root is of another type.
            return new ItemMerchantMenuOptionsBinding((CardView) rootView, option, optionsLayout, optionsPrice);
        }
        // The full resource name, such as "...:id/options_price", identifies which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
