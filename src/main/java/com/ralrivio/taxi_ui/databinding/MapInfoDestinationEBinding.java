/*
 * Binds the map info destination E layout: a RelativeLayout root with an address container, an
 * address text view, a label text view and a marker image. Either inflate overload inflates the
 * layout and passes its root to bind, which looks up the four children by id in a fixed order.
 * Only when all four are found is the binding built. The first absent child ends binding with a
 * NullPointerException carrying that id's resource name.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class MapInfoDestinationEBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout addressLayout;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView marker;

    private MapInfoDestinationEBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout addressLayout, @NonNull TextView address, @NonNull TextView label,
            @NonNull ImageView marker) {
        this.rootView = rootView;
        this.addressLayout = addressLayout;
        this.address = address;
        this.label = label;
        this.marker = marker;
    }
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static MapInfoDestinationEBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapInfoDestinationEBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the call returns this layout's root rather than parent.
        // Attaching is then done by hand only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.map_info_destination_e, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapInfoDestinationEBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id.
        int id;
        missingId: {
            // If rlAddress is found but tvB is absent, the break leaves id at R.id.tvB, so the
            // message names tvB and vMarker is never looked up.
            id = R.id.rlAddress;
            RelativeLayout addressLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.tvB;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.vMarker;
            ImageView marker = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (marker == null) {
                break missingId;
            }

            return new MapInfoDestinationEBinding((RelativeLayout) rootView, addressLayout, address,
                    label, marker);
        }
        // Runs only after a break; getResourceName turns the stored id into a full name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
