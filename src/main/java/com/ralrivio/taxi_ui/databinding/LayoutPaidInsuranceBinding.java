/*
 * Holds typed references to the required child views of the paid insurance card layout, so callers
 * use fields instead of repeated lookups. Either inflate overload inflates the layout and passes
 * its root to bind. bind checks each child by resource id in a fixed order and builds the instance
 * only when all are found. The root must be a CardView, and the first absent child ends binding
 * with a NullPointerException naming that id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class LayoutPaidInsuranceBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView paidInsuranceCard;

    @NonNull
    public final ConstraintLayout paidInsuranceLayout;

    @NonNull
    public final AppCompatImageView paidIcon;

    @NonNull
    public final TextView description;

    @NonNull
    public final MaterialButton optInButton;

    @NonNull
    public final TextView paidDetails;

    private LayoutPaidInsuranceBinding(@NonNull CardView rootView, @NonNull CardView paidInsuranceCard,
            @NonNull ConstraintLayout paidInsuranceLayout, @NonNull AppCompatImageView paidIcon,
            @NonNull TextView description, @NonNull MaterialButton optInButton, @NonNull TextView paidDetails) {
        this.rootView = rootView;
        this.paidInsuranceCard = paidInsuranceCard;
        this.paidInsuranceLayout = paidInsuranceLayout;
        this.paidIcon = paidIcon;
        this.description = description;
        this.optInButton = optInButton;
        this.paidDetails = paidDetails;
    }
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }


    @NonNull
    public static LayoutPaidInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaidInsuranceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns this layout's root rather than parent.
        // Attaching is then done by hand only on request, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_paid_insurance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaidInsuranceBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id.
        int id;
        missingId: {
            // No lookup here: the card is the root itself, so a root of another type fails with
            // ClassCastException before any id is checked.
            CardView paidInsuranceCard = (CardView) rootView;

            // Order matters for the message: with both tvDescription and tvPaidDetails absent, the
            // break happens while id holds R.id.tvDescription, and the later lookups never run.
            id = R.id.clPaidInsuranceInner;
            ConstraintLayout paidInsuranceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (paidInsuranceLayout == null) {
                break missingId;
            }

            id = R.id.iv;
            AppCompatImageView paidIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (paidIcon == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.tvOptInPaid;
            MaterialButton optInButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (optInButton == null) {
                break missingId;
            }

            id = R.id.tvPaidDetails;
            TextView paidDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paidDetails == null) {
                break missingId;
            }

            return new LayoutPaidInsuranceBinding((CardView) rootView, paidInsuranceCard, paidInsuranceLayout,
                    paidIcon, description, optInButton, paidDetails);
        }
        // Reached only through a break; getResourceName turns the stored id into its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
