/*
 * Binds a custom tab item whose RelativeLayout root holds an indicator row and a title text.
 * inflate creates the item_tab_custom tree and passes its root to bind, which finds the two
 * children by id and throws a NullPointerException naming the first one that is absent.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class ItemTabCustomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout indicator;
    @NonNull
    public final TextView title;

    private ItemTabCustomBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout indicator, @NonNull TextView title) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.title = title;
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTabCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; nothing is added to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the return value is the new tab view rather than parent, which
        // is what bind must receive; the addView below does the attaching when asked.
        View root = inflater.inflate(R.layout.item_tab_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabCustomBinding bind(@NonNull View rootView) {
        // Lookup order decides which id the failure message reports: llIndicator is checked before
        // tvTabTitle, so a layout missing both reports llIndicator.
        int id = R.id.llIndicator;
        LinearLayout indicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (indicator != null) {
            id = R.id.tvTabTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new ItemTabCustomBinding((RelativeLayout) rootView, indicator, title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
