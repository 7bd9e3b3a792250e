/*
 * Binds the item_merchant_menu_options_group layout, whose root is a RelativeLayout, to seven
 * required child views, including a CounterView widget and a RecyclerView. Inflate passes the
 * fresh root to bind, which searches for each id in a fixed order and either returns a binding
 * with all fields set or throws, naming the first id not found. The menu-group binding uses the
 * same ids and order against its own layout, so both layouts must keep every one of these ids.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.marketplace.widget.CounterView;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class ItemMerchantMenuOptionsGroupBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to RelativeLayout, so the layout must start with
     * one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View bottomDivider;

    /**
     * Holds the app's CounterView; bind casts the view found under counter to that class.
     */
    @NonNull
    public final CounterView counter;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout totalView;

    /**
     * The RecyclerView found by sub_menu_list; the binding only holds it, and the list content is
     * supplied elsewhere.
     */
    @NonNull
    public final RecyclerView subMenuList;

    @NonNull
    public final TextView mandatoryStatus;

    @NonNull
    public final TextView menuTitle;

    /**
     * Private, so only bind builds instances, after all seven lookups succeed; counterView,
     * rlTotalView, rvSubMenu and the tv parameters map to shorter field names.
     */
    private ItemMerchantMenuOptionsGroupBinding(
            @NonNull RelativeLayout rootView,
            @NonNull View bottomDivider,
            @NonNull CounterView counterView,
            @NonNull View divider,
            @NonNull RelativeLayout rlTotalView,
            @NonNull RecyclerView rvSubMenu,
            @NonNull TextView tvMenuMandatoryStatus,
            @NonNull TextView tvMenuTitle
    ) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.counter = counterView;
        this.divider = divider;
        this.totalView = rlTotalView;
        this.subMenuList = rvSubMenu;
        this.mandatoryStatus = tvMenuMandatoryStatus;
        this.menuTitle = tvMenuTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMerchantMenuOptionsGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the inflater returns the layout root that bind needs; the root is
     * added to parent afterwards only when attachToParent is true, and parent must then be
     * non-null.
     */
    @NonNull
    public static ItemMerchantMenuOptionsGroupBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_merchant_menu_options_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemMerchantMenuOptionsGroupBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so a break from this labelled block reports the first
        // missing view, not the last.
        missingId: {
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.counter;
            // A view under counter that is not a CounterView makes this cast throw
            // ClassCastException.
            CounterView counter = (CounterView) ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.total_view;
            RelativeLayout totalView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (totalView == null) {
                break missingId;
            }

            id = R.id.sub_menu_list;
            RecyclerView subMenuList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (subMenuList == null) {
                break missingId;
            }

            id = R.id.mandatory_status;
            TextView mandatoryStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mandatoryStatus == null) {
                break missingId;
            }

            id = R.id.menu_title;
            TextView menuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (menuTitle == null) {
                break missingId;
            }

            // Runs only once every lookup has returned a view; the RelativeLayout cast throws for
            // any other root type.
            return new ItemMerchantMenuOptionsGroupBinding((RelativeLayout) rootView, bottomDivider, counter, divider, totalView, subMenuList, mandatoryStatus, menuTitle);
        }
        // For example, a layout without total_view produces "Missing required view with ID:
        // ...:id/total_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
