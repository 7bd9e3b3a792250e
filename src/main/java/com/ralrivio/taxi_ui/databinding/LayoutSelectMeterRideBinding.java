/*
 * Binds the select meter ride layout, a LinearLayout root holding two buttons, a button row, two
 * text views and two included sub-layouts. bind finds each required child by id in a fixed order.
 * For the two included views it hands the found view to the matching nested binding's bind, and
 * exposes the results as nested binding objects rather than plain views. The first top-level view
 * that is absent aborts binding with a NullPointerException naming its id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class LayoutSelectMeterRideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button changeButton;

    @NonNull
    public final Button skipButton;

    @NonNull
    public final LinearLayout buttonComfortRideLayout;

    /**
     * The same object as rootView and getRoot's result, not a separate child.
     */
    @NonNull
    public final LinearLayout selectMeterRideLayout;

    @NonNull
    public final TextView searchingDriversMessage;

    @NonNull
    public final TextView searchingSwitchingDriver;

    /**
     * Built by passing the view found under vComfortRideFaster to the nested binding's bind.
     */
    @NonNull
    public final LayoutComfortRideFasterBinding comfortRideFaster;

    @NonNull
    public final LayoutNodeReEnterPromoCodeBinding nodeReEnterPromoCode;

    private LayoutSelectMeterRideBinding(@NonNull LinearLayout rootView, @NonNull Button changeButton,
            @NonNull Button skipButton, @NonNull LinearLayout buttonComfortRideLayout,
            @NonNull LinearLayout selectMeterRideLayout, @NonNull TextView searchingDriversMessage,
            @NonNull TextView searchingSwitchingDriver,
            @NonNull LayoutComfortRideFasterBinding comfortRideFaster,
            @NonNull LayoutNodeReEnterPromoCodeBinding nodeReEnterPromoCode) {
        this.rootView = rootView;
        this.changeButton = changeButton;
        this.skipButton = skipButton;
        this.buttonComfortRideLayout = buttonComfortRideLayout;
        this.selectMeterRideLayout = selectMeterRideLayout;
        this.searchingDriversMessage = searchingDriversMessage;
        this.searchingSwitchingDriver = searchingSwitchingDriver;
        this.comfortRideFaster = comfortRideFaster;
        this.nodeReEnterPromoCode = nodeReEnterPromoCode;
    }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static LayoutSelectMeterRideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectMeterRideBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns this layout's root rather than parent.
        // Attaching is done by hand only when asked, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_select_meter_ride, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectMeterRideBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id.
        int id;
        missingId: {
            // Lookup order decides which id the error names: if btnChange and btnSkip are both
            // absent, the break happens at btnChange, with id still holding R.id.btnChange.
            id = R.id.btnChange;
            Button changeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (changeButton == null) {
                break missingId;
            }

            id = R.id.btnSkip;
            Button skipButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.lnButtonComfortRide;
            LinearLayout buttonComfortRideLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonComfortRideLayout == null) {
                break missingId;
            }

            // No lookup and no change to id here, since the root itself is this layout; the step
            // can only fail by ClassCastException if the root is not a LinearLayout.
            LinearLayout selectMeterRideLayout = (LinearLayout) rootView;

            id = R.id.tvSearchingDriversMessage;
            TextView searchingDriversMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchingDriversMessage == null) {
                break missingId;
            }

            id = R.id.tvSearchingSwitchingDriver;
            TextView searchingSwitchingDriver = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchingSwitchingDriver == null) {
                break missingId;
            }

            id = R.id.vComfortRideFaster;
            View comfortRideFaster = ViewBindings.findChildViewById(rootView, id);
            if (comfortRideFaster == null) {
                break missingId;
            }
            // Runs only after the include's root was found. An exception thrown by the nested bind
            // propagates directly rather than through the break below, so it is not reported with
            // an id from this method.
            LayoutComfortRideFasterBinding binding_comfortRideFaster = LayoutComfortRideFasterBinding.bind(comfortRideFaster);

            id = R.id.vNodeReEnterPromoCode;
            View nodeReEnterPromoCode = ViewBindings.findChildViewById(rootView, id);
            if (nodeReEnterPromoCode == null) {
                break missingId;
            }
            // Same two-step pattern as the comfort ride include: the view must exist before its
            // nested binding is built.
            LayoutNodeReEnterPromoCodeBinding binding_nodeReEnterPromoCode = LayoutNodeReEnterPromoCodeBinding.bind(nodeReEnterPromoCode);

            return new LayoutSelectMeterRideBinding((LinearLayout) rootView, changeButton, skipButton,
                    buttonComfortRideLayout, selectMeterRideLayout, searchingDriversMessage, searchingSwitchingDriver, binding_comfortRideFaster,
                    binding_nodeReEnterPromoCode);
        }
        // Reached only through a break; id holds the last id assigned before that break, and
        // getResourceName turns it into a full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
