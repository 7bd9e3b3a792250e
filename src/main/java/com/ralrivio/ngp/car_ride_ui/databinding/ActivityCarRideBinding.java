/*
 * Wraps the inflated car-ride activity layout so callers reach its root ConstraintLayout, three
 * FrameLayout indicator holders and a FragmentContainerView through final fields instead of
 * repeated lookups. Both inflate overloads end in bind, which finds each required child by id and
 * passes them to the private constructor, so a binding exists only when every view was found. When
 * a view is missing, bind throws a NullPointerException naming the first absent id, and the class
 * keeps no other state.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCarRideBinding implements ViewBinding {
    /**
     * The view handed to bind; getRoot returns it, and it is the same object as dlRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout dlRoot;

    @NonNull
    public final FrameLayout flNgpDisabledIndicator;

    @NonNull
    public final FrameLayout flNgpEnabledIndicator;

    @NonNull
    public final FrameLayout flNgpIndicator;

    @NonNull
    public final FragmentContainerView navHostFragment;

    private ActivityCarRideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout dlRoot, @NonNull FrameLayout flNgpDisabledIndicator,
            @NonNull FrameLayout flNgpEnabledIndicator, @NonNull FrameLayout flNgpIndicator,
            @NonNull FragmentContainerView navHostFragment) {
      this.rootView = rootView;
      this.dlRoot = dlRoot;
      this.flNgpDisabledIndicator = flNgpDisabledIndicator;
      this.flNgpEnabledIndicator = flNgpEnabledIndicator;
      this.flNgpIndicator = flNgpIndicator;
      this.navHostFragment = navHostFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivityCarRideBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the new root gets no layout params from one and stays
      // detached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCarRideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passes parent only so the inflater can build layout params for the root; attachToRoot
      // stays false and attaching happens below, so parent must be non-null when attachToParent is
      // true or addView throws.
      View root = inflater.inflate(R.layout.activity_car_ride, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityCarRideBinding bind(@NonNull View rootView) {
      // Looks up each required child view; leaves the block with the id of the first missing one.
      int id;
      missingId: {
        // The root itself serves as dlRoot, so no lookup is made for it; a root that is not a
        // ConstraintLayout fails here with a ClassCastException.
        ConstraintLayout dlRoot = (ConstraintLayout) rootView;

        id = R.id.flNgpDisabledIndicator;
        FrameLayout flNgpDisabledIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flNgpDisabledIndicator == null) {
          break missingId;
        }

        id = R.id.flNgpEnabledIndicator;
        FrameLayout flNgpEnabledIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flNgpEnabledIndicator == null) {
          break missingId;
        }

        id = R.id.flNgpIndicator;
        FrameLayout flNgpIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flNgpIndicator == null) {
          break missingId;
        }

        id = R.id.nav_host_fragment;
        FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (navHostFragment == null) {
          break missingId;
        }

        return new ActivityCarRideBinding((ConstraintLayout) rootView, dlRoot,
            flNgpDisabledIndicator, flNgpEnabledIndicator, flNgpIndicator, navHostFragment);
      }
      // id still holds the last id tried, so if flNgpIndicator is absent, the message ends with
      // that id's full resource name in package:type/entry form, and the nav_host_fragment lookup
      // never runs.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
