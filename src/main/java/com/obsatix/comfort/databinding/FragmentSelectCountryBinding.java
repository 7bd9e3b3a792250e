/*
 * Gives typed access to the four required views of the fragment_select_country layout, whose top
 * element is a LinearLayout. inflate builds the tree and passes it to bind. bind looks up each
 * child by ID in field order and throws NullPointerException naming the first missing one.
 * Otherwise it builds an immutable binding through the private constructor.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsatix.comfort.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * getRoot returns the LinearLayout that bind received; the other fields are the children found
 * under it.
 */
public final class FragmentSelectCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final EditText etSearchCountries;

    @NonNull
    public final RecyclerView rvCountries;

    @NonNull
    public final SwipeRefreshLayout srlCountries;

    private FragmentSelectCountryBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnClose, @NonNull EditText etSearchCountries,
            @NonNull RecyclerView rvCountries, @NonNull SwipeRefreshLayout srlCountries) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.etSearchCountries = etSearchCountries;
        this.rvCountries = rvCountries;
        this.srlCountries = srlCountries;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is unattached and has no layout
        // params taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent may be null here; it only supplies layout params, and the view is never
        // attached during inflation.
        View root = inflater.inflate(R.layout.fragment_select_country, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectCountryBinding bind(@NonNull View rootView) {
        int id;
        // The break leaves id set to the view that was not found, so the error message names it.
        missingId: {
            id = R.id.btnClose;
            ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.etSearchCountries;
            EditText etSearchCountries = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearchCountries == null) {
                break missingId;
            }

            id = R.id.rvCountries;
            // The ViewGroup type is enough for the cast; the returned RecyclerView is stored as
            // is, with no adapter or layout manager set here.
            RecyclerView rvCountries = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvCountries == null) {
                break missingId;
            }

            id = R.id.srlCountries;
            SwipeRefreshLayout srlCountries = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (srlCountries == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the layout's top element is
            // not a LinearLayout.
            return new FragmentSelectCountryBinding((LinearLayout) rootView, btnClose,
                    etSearchCountries, rvCountries, srlCountries);
        }
        // Example: if etSearchCountries is absent, btnClose passes, the second check breaks, and
        // the message ends with the resource name of R.id.etSearchCountries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
