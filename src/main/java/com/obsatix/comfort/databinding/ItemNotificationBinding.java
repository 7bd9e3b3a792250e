/*
 * Wraps the item_notification layout: the inflate methods build the view tree and hand its root to
 * bind, which looks up each required child by id and returns a holder whose public fields give
 * direct access to them. The root must be a LinearLayout, and it serves both as getRoot() and as
 * the layout field. If any of the four looked-up children is absent, bind throws
 * NullPointerException naming the first missing id, so a partly filled binding is never returned.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.cms.configuration.R;

public final class ItemNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View unreadIndicator;

    private ItemNotificationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
                                    @NonNull TextView tvDate, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
                                    @NonNull View unreadIndicator) {
        this.rootView = rootView;
        this.layout = layout;
        this.tvDate = tvDate;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.unreadIndicator = unreadIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it; attaching is done
        // by hand below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast throws ClassCastException if the root is not a LinearLayout; the root
            // itself is stored as layout.
            LinearLayout layout = (LinearLayout) rootView;

            // id is set before each lookup so that, after a break, it still holds the id that was
            // not found.
            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.unreadIndicator;
            View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
            if (unreadIndicator == null) {
                break missingId;
            }

            return new ItemNotificationBinding((LinearLayout) rootView, layout, tvDate, tvSubTitle, tvTitle,
                    unreadIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
