/*
 * Turns the fragment_searching layout into one object with a typed field for each view that
 * callers need, so they don't have to look views up themselves. Either inflate overload builds the
 * view tree from R.layout.fragment_searching and passes its root to bind. bind looks up each
 * required child by id, casts it to its declared class, and hands them all to the private
 * constructor. bind can also be called directly on a root that was inflated elsewhere. A missing
 * view makes bind throw before any object exists, so a returned binding has every looked-up field
 * set, and those fields never change afterwards.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.google.android.material.card.MaterialCardView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchingBinding implements ViewBinding {
    /**
     * Root of the inflated tree. getRoot returns it, and bind also stores this same object in
     * rootSearching.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout afterNTAContainer;

    @NonNull
    public final LinearLayout beforeNTAContainer;

    /**
     * Filled from the view whose id is btnBackCard, not btnBack, so a search for the field name in
     * the layout will not find it.
     */
    @NonNull
    public final CardView btnBack;

    @NonNull
    public final Button btnCancelSearch;

    @NonNull
    public final TextView comfortProtectContent;

    @NonNull
    public final LinearLayoutCompat comfortProtectView;

    @NonNull
    public final MaterialCardView cvBottomSheet;

    @NonNull
    public final FrameLayout flCreateBooking;

    @NonNull
    public final LinearLayout llLoader;

    @NonNull
    public final FragmentContainerView map;

    @NonNull
    public final MaterialProgressBar pbPickup;

    @NonNull
    public final MaterialProgressBar progressNTA;

    @NonNull
    public final RelativeLayout rlTopBar;

    /**
     * bind does not find this by id; it is the root view itself, so it and getRoot() are one
     * object.
     */
    @NonNull
    public final RelativeLayout rootSearching;

    @NonNull
    public final TextView tvDriversBusy;

    @NonNull
    public final TextView tvSearchingDriversMessage;

    @NonNull
    public final TextView tvSearchingTitle;

    @NonNull
    public final FrameLayout vBanners;

    /**
     * Holds a nested binding rather than a view: bind wraps the view found under vSelectMeterRide,
     * so its children are reached through this object.
     */
    @NonNull
    public final LayoutSelectMeterRideBinding vSelectMeterRide;

    @NonNull
    public final View viewOpacity;

    @NonNull
    public final LoopingViewPager vpAdvertisements2;

    @NonNull
    public final ViewPager vpLoader;

    /**
     * Private, so instances come only from bind once each lookup has succeeded. Many parameters
     * share a type (several TextView, RelativeLayout and LinearLayout), so a swapped argument in
     * bind's call would still compile but bind the wrong views.
     */
    private FragmentSearchingBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout afterNTAContainer, @NonNull LinearLayout beforeNTAContainer,
            @NonNull CardView btnBack, @NonNull Button btnCancelSearch,
            @NonNull TextView comfortProtectContent, @NonNull LinearLayoutCompat comfortProtectView,
            @NonNull MaterialCardView cvBottomSheet, @NonNull FrameLayout flCreateBooking,
            @NonNull LinearLayout llLoader, @NonNull FragmentContainerView map,
            @NonNull MaterialProgressBar pbPickup, @NonNull MaterialProgressBar progressNTA,
            @NonNull RelativeLayout rlTopBar, @NonNull RelativeLayout rootSearching,
            @NonNull TextView tvDriversBusy, @NonNull TextView tvSearchingDriversMessage,
            @NonNull TextView tvSearchingTitle, @NonNull FrameLayout vBanners,
            @NonNull LayoutSelectMeterRideBinding vSelectMeterRide, @NonNull View viewOpacity,
            @NonNull LoopingViewPager vpAdvertisements2, @NonNull ViewPager vpLoader) {
        this.rootView = rootView;
        this.afterNTAContainer = afterNTAContainer;
        this.beforeNTAContainer = beforeNTAContainer;
        this.btnBack = btnBack;
        this.btnCancelSearch = btnCancelSearch;
        this.comfortProtectContent = comfortProtectContent;
        this.comfortProtectView = comfortProtectView;
        this.cvBottomSheet = cvBottomSheet;
        this.flCreateBooking = flCreateBooking;
        this.llLoader = llLoader;
        this.map = map;
        this.pbPickup = pbPickup;
        this.progressNTA = progressNTA;
        this.rlTopBar = rlTopBar;
        this.rootSearching = rootSearching;
        this.tvDriversBusy = tvDriversBusy;
        this.tvSearchingDriversMessage = tvSearchingDriversMessage;
        this.tvSearchingTitle = tvSearchingTitle;
        this.vBanners = vBanners;
        this.vSelectMeterRide = vSelectMeterRide;
        this.viewOpacity = viewOpacity;
        this.vpAdvertisements2 = vpAdvertisements2;
        this.vpLoader = vpLoader;
    }
  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    /**
     * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams and
     * nothing is attached.
     */
    @NonNull
    public static FragmentSearchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root gets LayoutParams suited to it; the
     * inflater is told not to attach, and attaching, if asked for, is done by addView below.
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    @NonNull
    public static FragmentSearchingBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_searching, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a view is missing the exception comes after the
        // root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSearchingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the shared throw after the block can name the
        // exact view that failed.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return inside it and
        // landing on the throw below.
        missingId: {
            // Lookups run in this order. When several views are missing, only the first one in
            // this sequence is reported.
            id = R.id.afterNTAContainer;
            // findChildViewById searches the root's descendants. If the layout gives this id to a
            // view of another class, the cast throws ClassCastException rather than the
            // missing-view error.
            LinearLayout afterNTAContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (afterNTAContainer == null) {
                break missingId;
            }

            id = R.id.beforeNTAContainer;
            LinearLayout beforeNTAContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (beforeNTAContainer == null) {
                break missingId;
            }

            // The id btnBackCard fills the btnBack field.
            id = R.id.btnBackCard;
            CardView btnBack = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnCancelSearch;
            Button btnCancelSearch = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelSearch == null) {
                break missingId;
            }

            id = R.id.comfortProtectContent;
            TextView comfortProtectContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (comfortProtectContent == null) {
                break missingId;
            }

            id = R.id.comfortProtectView;
            LinearLayoutCompat comfortProtectView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (comfortProtectView == null) {
                break missingId;
            }

            id = R.id.cvBottomSheet;
            MaterialCardView cvBottomSheet = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cvBottomSheet == null) {
                break missingId;
            }

            id = R.id.flCreateBooking;
            FrameLayout flCreateBooking = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flCreateBooking == null) {
                break missingId;
            }

            id = R.id.llLoader;
            LinearLayout llLoader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llLoader == null) {
                break missingId;
            }

            id = R.id.map;
            FragmentContainerView map = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.pbPickup;
            MaterialProgressBar pbPickup = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbPickup == null) {
                break missingId;
            }

            id = R.id.progressNTA;
            MaterialProgressBar progressNTA = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressNTA == null) {
                break missingId;
            }

            id = R.id.rlTopBar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            // The root is cast here instead of being searched for, and id is not updated, so this
            // step cannot reach the missing-view branch. A root that is not a RelativeLayout fails
            // here with ClassCastException.
            RelativeLayout rootSearching = (RelativeLayout) rootView;

            id = R.id.tvDriversBusy;
            TextView tvDriversBusy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDriversBusy == null) {
                break missingId;
            }

            id = R.id.tvSearchingDriversMessage;
            TextView tvSearchingDriversMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSearchingDriversMessage == null) {
                break missingId;
            }

            id = R.id.tvSearchingTitle;
            TextView tvSearchingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSearchingTitle == null) {
                break missingId;
            }

            id = R.id.vBanners;
            FrameLayout vBanners = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (vBanners == null) {
                break missingId;
            }

            id = R.id.vSelectMeterRide;
            // Kept as a plain View because it only serves as the root for the nested binding
            // below.
            View vSelectMeterRide = ViewBindings.findChildViewById(rootView, id);
            if (vSelectMeterRide == null) {
                break missingId;
            }
            // The nested binding is built as soon as its root is found, before the remaining
            // lookups. Any exception it raises passes straight out of this bind.
            LayoutSelectMeterRideBinding binding_vSelectMeterRide =
                    LayoutSelectMeterRideBinding.bind(vSelectMeterRide);

            id = R.id.viewOpacity;
            View viewOpacity = ViewBindings.findChildViewById(rootView, id);
            if (viewOpacity == null) {
                break missingId;
            }

            id = R.id.vpAdvertisements2;
            LoopingViewPager vpAdvertisements2 = (LoopingViewPager) ViewBindings.findChildViewById(rootView, id);
            if (vpAdvertisements2 == null) {
                break missingId;
            }

            id = R.id.vpLoader;
            ViewPager vpLoader = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (vpLoader == null) {
                break missingId;
            }

            // Reached only when each lookup above returned a view. rootView is passed twice in
            // effect: as the root here, and earlier as rootSearching.
            return new FragmentSearchingBinding((RelativeLayout) rootView, afterNTAContainer,
                    beforeNTAContainer, btnBack, btnCancelSearch, comfortProtectContent,
                    comfortProtectView, cvBottomSheet, flCreateBooking, llLoader, map, pbPickup,
                    progressNTA, rlTopBar, rootSearching, tvDriversBusy, tvSearchingDriversMessage,
                    tvSearchingTitle, vBanners, binding_vSelectMeterRide, viewOpacity,
                    vpAdvertisements2, vpLoader);
        }
        // Turns the failing id into its full resource name, in package:id/map form for a missing
        // map view, and throws NullPointerException with "Missing required view with ID: " in
        // front.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
