/*
 * Wraps the fragment_advance_trips layout as six typed, non-null fields under a RelativeLayout
 * root: a Button, a RelativeLayout, a RecyclerView, a SwipeRefreshLayout and two TextViews.
 * inflate inflates the layout and passes its root to bind. bind resolves each id in a fixed order
 * and either builds the instance or throws a NullPointerException naming the first missing id.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and only bind calls it, after null checks, so every public field is
 * non-null on any instance.
 */
public final class FragmentAdvanceTripsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnBookARide;

    /**
     * A RelativeLayout despite its fl prefix; the layout element must stay a RelativeLayout or the
     * assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final RelativeLayout flEmpty;

    @NonNull
    public final RecyclerView rvAdvanceTrips;

    @NonNull
    public final SwipeRefreshLayout srlAdvanceTrips;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvPullToRefresh;

    /**
     * tvEmpty and tvPullToRefresh are adjacent TextView parameters, so swapping them in bind's
     * call would compile but bind each field to the other's view.
     */
    private FragmentAdvanceTripsBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnBookARide, @NonNull RelativeLayout flEmpty,
            @NonNull RecyclerView rvAdvanceTrips, @NonNull SwipeRefreshLayout srlAdvanceTrips,
            @NonNull TextView tvEmpty, @NonNull TextView tvPullToRefresh) {
        this.rootView = rootView;
        this.btnBookARide = btnBookARide;
        this.flEmpty = flEmpty;
        this.rvAdvanceTrips = rvAdvanceTrips;
        this.srlAdvanceTrips = srlAdvanceTrips;
        this.tvEmpty = tvEmpty;
        this.tvPullToRefresh = tvPullToRefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAdvanceTripsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAdvanceTripsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root for bind. The parent,
        // when given, only shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_advance_trips, parent, false);
        // Passing true with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAdvanceTripsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing breaks out with its id.
        int id;
        // Checks run from btnBookARide to tvPullToRefresh. If flEmpty and tvEmpty are both
        // missing, only flEmpty is named, since the first failed lookup breaks out with id still
        // set to it.
        missingId: {
            id = R.id.btnBookARide;
            Button btnBookARide = ViewBindings.findChildViewById(rootView, id);
            if (btnBookARide == null) {
                break missingId;
            }

            id = R.id.flEmpty;
            RelativeLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
            if (flEmpty == null) {
                break missingId;
            }

            id = R.id.rvAdvanceTrips;
            RecyclerView rvAdvanceTrips = ViewBindings.findChildViewById(rootView, id);
            if (rvAdvanceTrips == null) {
                break missingId;
            }

            id = R.id.srlAdvanceTrips;
            SwipeRefreshLayout srlAdvanceTrips = ViewBindings.findChildViewById(rootView, id);
            if (srlAdvanceTrips == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvPullToRefresh;
            TextView tvPullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvPullToRefresh == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout, or this cast throws a ClassCastException
            // after all six lookups have succeeded.
            return new FragmentAdvanceTripsBinding((RelativeLayout) rootView, btnBookARide, flEmpty,
                    rvAdvanceTrips, srlAdvanceTrips, tvEmpty, tvPullToRefresh);
        }
        // The resource name, ending in id/ plus the missing view's id, is what the exception
        // message shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
