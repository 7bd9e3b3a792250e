/*
 * Binds a switch widget built from a MotionLayout, a CardView, a switch TextView and negative and
 * positive label texts. inflate requires a parent, inflates layout_ctc_switch into it and binds
 * that parent, so the binding's root is the caller's container and the switch views sit beneath
 * it. bind resolves five children in the order btnSwitch, cvSwitch, rootMotionLayout, tvNegative,
 * tvPositive and throws, naming the first that is missing.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class LayoutCtcSwitchBinding implements ViewBinding {
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final TextView negativeText;
    @NonNull
    public final TextView positiveText;
    /**
     * Plain View rather than MotionLayout: the root is the parent the caller passed, while the
     * MotionLayout is found beneath it as motionLayout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView switchButton;
    @NonNull
    public final CardView switchCard;

    private LayoutCtcSwitchBinding(@NonNull View rootView, @NonNull TextView switchButton, @NonNull CardView switchCard, @NonNull MotionLayout motionLayout, @NonNull TextView negativeText, @NonNull TextView positiveText) {
        this.rootView = rootView;
        this.switchButton = switchButton;
        this.switchCard = switchCard;
        this.motionLayout = motionLayout;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCtcSwitchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit check because the annotation is not enforced at runtime; a null parent throws
        // here, before anything is inflated.
        if (parent != null) {
            inflater.inflate(R.layout.layout_ctc_switch, parent);
            // parent is bound instead of an inflated root because the two-argument inflate with a
            // non-null parent attaches the views and returns parent.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static LayoutCtcSwitchBinding bind(@NonNull View rootView) {
        int id = R.id.btnSwitch;
        TextView switchButton = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (switchButton != null) {
            id = R.id.cvSwitch;
            CardView switchCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (switchCard != null) {
                id = R.id.rootMotionLayout;
                MotionLayout motionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
                if (motionLayout != null) {
                    id = R.id.tvNegative;
                    TextView negativeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (negativeText != null) {
                        id = R.id.tvPositive;
                        TextView positiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (positiveText != null) {
                            // rootView is not cast here, so any parent type is accepted as long as
                            // all five ids are found beneath it.
                            return new LayoutCtcSwitchBinding(rootView, switchButton, switchCard, motionLayout, negativeText, positiveText);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
