/*
 * Turns the fragment_select_address_from_map layout, whose root is a LinearLayout, into one object
 * with a typed field per required view. inflate builds the tree and passes its root to bind. bind
 * looks up each of the eight children by id, casts it, and builds the binding only if all are
 * found. Otherwise it throws, naming the first id it could not find. Fields are final and set once
 * by the private constructor.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSelectAddressFromMapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final ImageView ivCenterMarker;

    @NonNull
    public final FragmentContainerView map;

    @NonNull
    public final MaterialProgressBar pbLoading;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvMeHere;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so only bind can create an instance, once all eight lookups have succeeded.
     */
    private FragmentSelectAddressFromMapBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnBack, @NonNull Button btnDone, @NonNull ImageView ivCenterMarker,
            @NonNull FragmentContainerView map, @NonNull MaterialProgressBar pbLoading,
            @NonNull TextView tvAddress, @NonNull TextView tvMeHere, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.ivCenterMarker = ivCenterMarker;
        this.map = map;
        this.pbLoading = pbLoading;
        this.tvAddress = tvAddress;
        this.tvMeHere = tvMeHere;
        this.tvTitle = tvTitle;
    }
  /**
   * Narrows ViewBinding's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static FragmentSelectAddressFromMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for LayoutParams, and the inflater never attaches. If attachToParent
     * is true, parent must be non-null, because addView is then called on it.
     */
    @NonNull
    public static FragmentSelectAddressFromMapBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_address_from_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind comes after addView, a missing view throws with the root already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSelectAddressFromMapBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw below, and id still holds the id that failed.
        missingId: {
            // The order decides what is reported when several views are missing. btnBack is
            // checked first, so it wins.
            id = R.id.btnBack;
            ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnDone;
            Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.ivCenterMarker;
            ImageView ivCenterMarker = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCenterMarker == null) {
                break missingId;
            }

            id = R.id.map;
            // A view of the wrong class under this id fails with ClassCastException, not the
            // missing-view error.
            FragmentContainerView map = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            MaterialProgressBar pbLoading = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvMeHere;
            TextView tvMeHere = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMeHere == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws.
            return new FragmentSelectAddressFromMapBinding((LinearLayout) rootView, btnBack,
                    btnDone, ivCenterMarker, map, pbLoading, tvAddress, tvMeHere, tvTitle);
        }
        // A missing tvTitle, for example, gives "Missing required view with ID: " followed by its
        // name in package:id/tvTitle form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
