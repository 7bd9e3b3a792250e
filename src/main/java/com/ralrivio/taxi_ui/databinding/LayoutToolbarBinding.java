/*
 * Binds the toolbar layout, a RelativeLayout root with a back button and a title text view. bind
 * looks up the two children by id and reuses the root as the toolbar field. It throws a
 * NullPointerException naming the first absent id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class LayoutToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton backButton;

    /**
     * The same object as rootView and as getRoot's result.
     */
    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView title;

    private LayoutToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
            @NonNull RelativeLayout toolbar, @NonNull TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.title = title;
    }
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return this layout's root instead of parent.
        // The addView below attaches only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id.
        int id;
        missingId: {
            id = R.id.btnBack;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // Not looked up: the root is the toolbar, so id still holds R.id.btnBack here and no
            // break can happen at this step; a non-RelativeLayout root fails with
            // ClassCastException.
            RelativeLayout toolbar = (RelativeLayout) rootView;

            id = R.id.tvTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LayoutToolbarBinding((RelativeLayout) rootView, backButton, toolbar, title);
        }
        // Only a break reaches this; the message carries the full resource name of the id that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
