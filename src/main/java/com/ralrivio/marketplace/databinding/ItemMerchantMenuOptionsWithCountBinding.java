/*
 * Binds the item_merchant_menu_options_with_count layout, whose root is a CardView, to a
 * RelativeLayout, a CounterView widget and two text views. The one-argument inflate calls the
 * three-argument inflate, which calls bind. Bind finds the four ids in a fixed order and either
 * returns a binding with every field set or throws, naming the first id missing from the layout.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.widget.CounterView;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class ItemMerchantMenuOptionsWithCountBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to CardView, so the layout must start with one.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Although the constructor parameter is named clOptions, the view is a RelativeLayout, and
     * bind casts the view under options_layout to that class.
     */
    @NonNull
    public final RelativeLayout optionsLayout;

    /**
     * The app's CounterView widget; bind casts the view found under counter to it.
     */
    @NonNull
    public final CounterView counter;

    @NonNull
    public final TextView optionsName;

    @NonNull
    public final TextView optionsPrice;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already been
     * checked for null.
     */
    private ItemMerchantMenuOptionsWithCountBinding(
            @NonNull CardView rootView,
            @NonNull RelativeLayout clOptions,
            @NonNull CounterView counterView,
            @NonNull TextView tvOptionsName,
            @NonNull TextView tvOptionsPrice
    ) {
        this.rootView = rootView;
        this.optionsLayout = clOptions;
        this.counter = counterView;
        this.optionsName = tvOptionsName;
        this.optionsPrice = tvOptionsPrice;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMerchantMenuOptionsWithCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater returns the CardView root itself for bind; addView then
     * attaches it when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ItemMerchantMenuOptionsWithCountBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_merchant_menu_options_with_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemMerchantMenuOptionsWithCountBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break out of this labelled block leaves it
        // naming the first view that was not found.
        missingId: {
            id = R.id.options_layout;
            RelativeLayout optionsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = R.id.counter;
            CounterView counter = (CounterView) ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.options_name;
            TextView optionsName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (optionsName == null) {
                break missingId;
            }

            id = R.id.options_price;
            TextView optionsPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (optionsPrice == null) {
                break missingId;
            }

            // Reached only after all four views are found; the CardView cast throws
            // ClassCastException for any other root type.
            return new ItemMerchantMenuOptionsWithCountBinding((CardView) rootView, optionsLayout, counter, optionsName, optionsPrice);
        }
        // For example, a layout lacking options_name gives "Missing required view with ID:
        // ...:id/options_name".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
