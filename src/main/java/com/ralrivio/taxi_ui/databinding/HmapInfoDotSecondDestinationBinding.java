/*
 * Holds the views of one marker layout: its RelativeLayout root and the child vMarker. Both
 * inflate overloads end in bind, which looks up vMarker under the root and builds the holder, so
 * every instance that bind returns has vMarker set.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HmapInfoDotSecondDestinationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View vMarker;

    private HmapInfoDotSecondDestinationBinding(@NonNull RelativeLayout rootView,
        @NonNull View vMarker) {
        this.rootView = rootView;
        this.vMarker = vMarker;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HmapInfoDotSecondDestinationBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id still set to the id just tried, so the
        // code after the block can name that view.
        missingId: {
            id = R.id.vMarker;
            View vMarker = ViewBindings.findChildViewById(rootView, id);
            if (vMarker == null) {
                break missingId;
            }

            return new HmapInfoDotSecondDestinationBinding((RelativeLayout) rootView, vMarker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HmapInfoDotSecondDestinationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HmapInfoDotSecondDestinationBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the call returns the new root rather than parent, and bind
        // gets the right view; parent only supplies layout params here.
        View root = inflater.inflate(R.layout.hmap_info_dot_second_destination, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
