/*
 * Turns the hmap_info_dot_destination layout, a RelativeLayout root with one required child
 * vMarker, into a typed object. inflate builds the tree and passes the root to bind. bind either
 * wraps the root and vMarker, or throws a NullPointerException naming vMarker when it is absent.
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

public final class HmapInfoDotDestinationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Kept as a plain View, so any view class under the vMarker id passes bind.
     */
    @NonNull
    public final View vMarker;

    private HmapInfoDotDestinationBinding(@NonNull RelativeLayout rootView, @NonNull View vMarker) {
        this.rootView = rootView;
        this.vMarker = vMarker;
    }
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static HmapInfoDotDestinationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is then called on it.
     */
    @NonNull
    public static HmapInfoDotDestinationBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hmap_info_dot_destination, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HmapInfoDotDestinationBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so the throw can only ever name vMarker.
        missingId: {
            id = R.id.vMarker;
            View vMarker = ViewBindings.findChildViewById(rootView, id);
            if (vMarker == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw ClassCastException.
            return new HmapInfoDotDestinationBinding((RelativeLayout) rootView, vMarker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
