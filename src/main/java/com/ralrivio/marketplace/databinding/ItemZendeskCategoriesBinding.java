/*
 * Binds a category row made of a RelativeLayout root holding one category-name TextView. inflate
 * builds the row's layout and forwards the new root to bind, and bind either returns a binding
 * with both references set or throws.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class ItemZendeskCategoriesBinding implements ViewBinding {
    @NonNull
    public final TextView categoryName;
    /**
     * Typed RelativeLayout because bind casts its argument to that type; a root of any other type
     * makes bind throw ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    private ItemZendeskCategoriesBinding(@NonNull RelativeLayout rootView, @NonNull TextView categoryName) {
        this.rootView = rootView;
        this.categoryName = categoryName;
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemZendeskCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemZendeskCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_zendesk_categories, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemZendeskCategoriesBinding bind(@NonNull View rootView) {
        // With a single lookup, the failure path can only ever report tvCategoryName.
        int id = R.id.tvCategoryName;
        TextView categoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (categoryName != null) {
            return new ItemZendeskCategoriesBinding((RelativeLayout) rootView, categoryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
