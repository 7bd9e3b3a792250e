/*
 * Binds a dialog card holding a title and two TextViews found under the ids btnAction and
 * btnCancel. inflate builds layout_alert_dialog and hands the root to bind. bind resolves action,
 * cancel and title in that order and throws a NullPointerException naming the first missing id.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class LayoutAlertDialogBinding implements ViewBinding {
    /**
     * Typed TextView even though the id is btnAction; bind casts the found view to TextView, so
     * any TextView subclass in the layout satisfies it.
     */
    @NonNull
    public final TextView action;
    @NonNull
    public final TextView cancel;
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView title;

    private LayoutAlertDialogBinding(@NonNull CardView rootView, @NonNull TextView action, @NonNull TextView cancel, @NonNull TextView title) {
        this.rootView = rootView;
        this.action = action;
        this.cancel = cancel;
        this.title = title;
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the card itself is returned, then attaches it only on request;
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.layout_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAlertDialogBinding bind(@NonNull View rootView) {
        int id = R.id.btnAction;
        TextView action = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (action != null) {
            id = R.id.btnCancel;
            TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancel != null) {
                id = R.id.tvDialogTitle;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The root is cast to CardView, so bind rejects a tree whose root is of
                    // another type with a ClassCastException.
                    return new LayoutAlertDialogBinding((CardView) rootView, action, cancel, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
