/*
 * Binds the item_merchant_menu_options_note layout, whose root is a RelativeLayout, to an editable
 * note field and two text views. Both inflate overloads end in bind, which looks up the three ids
 * in order and either builds the binding or throws, naming the first id not found.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class ItemMerchantMenuOptionsNoteBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Must be an AppCompatEditText, the class bind casts the view found under note to; what the
     * user types is read from this view.
     */
    @NonNull
    public final AppCompatEditText note;

    @NonNull
    public final TextView mandatoryStatus;

    @NonNull
    public final TextView menuTitle;

    /**
     * Private, so an instance exists only after bind has found all three views; edtNote and the tv
     * parameters become the shorter field names.
     */
    private ItemMerchantMenuOptionsNoteBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatEditText edtNote,
            @NonNull TextView tvMenuMandatoryStatus,
            @NonNull TextView tvMenuTitle
    ) {
        this.rootView = rootView;
        this.note = edtNote;
        this.mandatoryStatus = tvMenuMandatoryStatus;
        this.menuTitle = tvMenuTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMerchantMenuOptionsNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the returned view is the layout root, then attaches it when
     * attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static ItemMerchantMenuOptionsNoteBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_merchant_menu_options_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemMerchantMenuOptionsNoteBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so the code after this block can report whichever
        // view was first not found.
        missingId: {
            id = R.id.note;
            AppCompatEditText note = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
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

            // Reached only when all three lookups succeeded; a root of another type makes the
            // RelativeLayout cast throw.
            return new ItemMerchantMenuOptionsNoteBinding((RelativeLayout) rootView, note, mandatoryStatus, menuTitle);
        }
        // For example, a layout without mandatory_status yields a message ending
        // "...:id/mandatory_status".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
