/*
 * Wraps the item_policy_history layout, whose root must be a ConstraintLayout, in a holder
 * exposing nine child views as public fields. Both inflate methods create the view tree and then
 * go through bind, which checks the children one by one in a fixed order and either returns a
 * complete binding or throws. The fields hold views in value and title pairs for policy number,
 * trip number, start date and end date, plus one more view of type DashedLine.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.cms.configuration.R;
import com.xfinity.dahdit.DashedLine;

/**
 * Instances come only from bind; the private constructor takes views already found and checked, so
 * every field is non-null.
 */
public final class ItemPolicyHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DashedLine dl;

    @NonNull
    public final TextView tvPolicyEndDate;

    @NonNull
    public final TextView tvPolicyEndDateTitle;

    @NonNull
    public final TextView tvPolicyNo;

    @NonNull
    public final TextView tvPolicyNoTitle;

    @NonNull
    public final TextView tvPolicyStartDate;

    @NonNull
    public final TextView tvPolicyStartDateTitle;

    @NonNull
    public final TextView tvTripNo;

    @NonNull
    public final TextView tvTripNoTitle;

    private ItemPolicyHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull DashedLine dl,
                                     @NonNull TextView tvPolicyEndDate, @NonNull TextView tvPolicyEndDateTitle,
                                     @NonNull TextView tvPolicyNo, @NonNull TextView tvPolicyNoTitle,
                                     @NonNull TextView tvPolicyStartDate, @NonNull TextView tvPolicyStartDateTitle,
                                     @NonNull TextView tvTripNo, @NonNull TextView tvTripNoTitle) {
        this.rootView = rootView;
        this.dl = dl;
        this.tvPolicyEndDate = tvPolicyEndDate;
        this.tvPolicyEndDateTitle = tvPolicyEndDateTitle;
        this.tvPolicyNo = tvPolicyNo;
        this.tvPolicyNoTitle = tvPolicyNoTitle;
        this.tvPolicyStartDate = tvPolicyStartDate;
        this.tvPolicyStartDateTitle = tvPolicyStartDateTitle;
        this.tvTripNo = tvTripNo;
        this.tvTripNoTitle = tvTripNoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPolicyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPolicyHistoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false is passed to the inflater so the root is added by hand below; parent must be
        // non-null whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.item_policy_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPolicyHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below stores its id first, then breaks out of this block on a miss, and the
        // code after the block turns that id into its resource name for the error. For example, if
        // tvPolicyNo and tvTripNo were both missing, only tvPolicyNo would be reported, as it is
        // checked earlier.
        missingId: {
            id = R.id.dl;
            DashedLine dl = ViewBindings.findChildViewById(rootView, id);
            if (dl == null) {
                break missingId;
            }

            id = R.id.tvPolicyEndDate;
            TextView tvPolicyEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicyEndDate == null) {
                break missingId;
            }

            id = R.id.tvPolicyEndDateTitle;
            TextView tvPolicyEndDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicyEndDateTitle == null) {
                break missingId;
            }

            id = R.id.tvPolicyNo;
            TextView tvPolicyNo = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicyNo == null) {
                break missingId;
            }

            id = R.id.tvPolicyNoTitle;
            TextView tvPolicyNoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicyNoTitle == null) {
                break missingId;
            }

            id = R.id.tvPolicyStartDate;
            TextView tvPolicyStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicyStartDate == null) {
                break missingId;
            }

            id = R.id.tvPolicyStartDateTitle;
            TextView tvPolicyStartDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicyStartDateTitle == null) {
                break missingId;
            }

            id = R.id.tvTripNo;
            TextView tvTripNo = ViewBindings.findChildViewById(rootView, id);
            if (tvTripNo == null) {
                break missingId;
            }

            id = R.id.tvTripNoTitle;
            TextView tvTripNoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTripNoTitle == null) {
                break missingId;
            }

            // The root is not looked up; it is cast to ConstraintLayout, which throws
            // ClassCastException for any other root type.
            return new ItemPolicyHistoryBinding((ConstraintLayout) rootView, dl, tvPolicyEndDate,
                    tvPolicyEndDateTitle, tvPolicyNo, tvPolicyNoTitle, tvPolicyStartDate, tvPolicyStartDateTitle,
                    tvTripNo, tvTripNoTitle);
        }
        // Reached only after a break, when id holds the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
