/*
 * Binds the item_merchant_menu_group layout, whose root is a RelativeLayout, to seven required
 * child views, including a CounterView widget and a RecyclerView. The one-argument inflate calls
 * the three-argument inflate, which calls bind. Bind looks up each id in turn and either returns a
 * binding with every field set or throws, naming the first id it could not find. The options-group
 * binding resolves the same seven ids in the same order but against its own layout resource.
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

public final class ItemMerchantMenuGroupBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to RelativeLayout, so the layout must start
     * with one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View bottomDivider;

    /**
     * The app's CounterView widget; bind casts the view found under counter to that class.
     */
    @NonNull
    public final CounterView counter;

    @NonNull
    public final View divider;

    @NonNull
    public final RelativeLayout totalView;

    /**
     * A RecyclerView found by sub_menu_list; the binding only locates it, and its adapter and
     * layout manager are set elsewhere.
     */
    @NonNull
    public final RecyclerView subMenuList;

    @NonNull
    public final TextView mandatoryStatus;

    @NonNull
    public final TextView menuTitle;

    /**
     * Private, so instances exist only after bind has found all seven views; the rl, rv and tv
     * prefixes and the counterView name map to shorter public fields.
     */
    private ItemMerchantMenuGroupBinding(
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
    public static ItemMerchantMenuGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false so the inflater returns the RelativeLayout root for bind.
     * addView then attaches it when attachToParent is true, in which case parent must not be null.
     */
    @NonNull
    public static ItemMerchantMenuGroupBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_merchant_menu_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemMerchantMenuGroupBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every lookup, so leaving this labelled block by break keeps the id
        // of the first view that was not found.
        missingId: {
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.counter;
            // If the view under counter is not a CounterView, the cast throws ClassCastException
            // instead of the missing-view exception.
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

            // Reached only when all seven lookups returned views; the RelativeLayout cast fails
            // for any other root type.
            return new ItemMerchantMenuGroupBinding((RelativeLayout) rootView, bottomDivider, counter, divider, totalView, subMenuList, mandatoryStatus, menuTitle);
        }
        // For example, if divider is absent the message ends with "...:id/divider", even when
        // later ids are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
