/*
 * Gives typed access to the views of the fragment_location_search_bottom_sheet layout. inflate
 * builds the layout and passes its root to bind, or bind is called on a tree that already exists.
 * bind resolves each required id in a fixed order and either builds the binding or throws, naming
 * the first id it could not find. The view with id rlCurrentLocation is exposed only through a
 * nested ItemMarketplaceCurrentLocationBinding. Fields are final and set once, so they reflect the
 * tree as it was when bind ran.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.marketplace.widget.EmptyView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLocationSearchBottomSheetBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final CardView searchCard;

    @NonNull
    public final TextInputEditText searchEditText;

    @NonNull
    public final EmptyView searchEmptyView;

    @NonNull
    public final EmptyView trendingEmptyView;

    @NonNull
    public final LinearLayout trendingTitleLayout;

    /**
     * Holds the view with id locationRecyclerView.
     */
    @NonNull
    public final RecyclerView locationList;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * Holds the view with id recentSearchedRecyclerView.
     */
    @NonNull
    public final RecyclerView recentSearchedList;

    /**
     * Nested binding built by ItemMarketplaceCurrentLocationBinding.bind from the view with id
     * rlCurrentLocation.
     */
    @NonNull
    public final ItemMarketplaceCurrentLocationBinding currentLocationBinding;

    @NonNull
    public final TextInputLayout searchInputLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Holds the view with id trendingRecyclerView.
     */
    @NonNull
    public final RecyclerView trendingList;

    /**
     * Holds the plain View with id vSheetIndicator.
     */
    @NonNull
    public final View sheetIndicator;

    /**
     * The root passed to bind and returned by getRoot. The cast in bind requires the layout's
     * outermost element to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so every instance comes from bind with all views already found. Parameter names
     * follow the ids, while the fields use other names; for example, evSearch becomes
     * searchEmptyView.
     */
    private FragmentLocationSearchBottomSheetBinding(@NonNull RelativeLayout rootView,
        @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
        @NonNull CoordinatorLayout coordinator, @NonNull CardView cvSearch,
        @NonNull TextInputEditText edtvSearch, @NonNull EmptyView evSearch,
        @NonNull EmptyView evTrending, @NonNull LinearLayout llTrendingTitle,
        @NonNull RecyclerView recycler, @NonNull NestedScrollView nestedScrollview,
        @NonNull CircularProgressIndicator progress, @NonNull RecyclerView rvRecentSearched,
        @NonNull ItemMarketplaceCurrentLocationBinding rlCurrentLocation,
        @NonNull TextInputLayout searchInputLayout,
        @NonNull TextView title, @NonNull RecyclerView trendingRecyclerView, @NonNull View vSheetIndicator) {
      this.rootView = rootView;
      this.appBarLayout = appbar;
      this.collapsingToolbarLayout = collapsingToolbar;
      this.coordinatorLayout = coordinator;
      this.searchCard = cvSearch;
      this.searchEditText = edtvSearch;
      this.searchEmptyView = evSearch;
      this.trendingEmptyView = evTrending;
      this.trendingTitleLayout = llTrendingTitle;
      this.locationList = recycler;
      this.nestedScrollView = nestedScrollview;
      this.progressIndicator = progress;
      this.recentSearchedList = rvRecentSearched;
      this.currentLocationBinding = rlCurrentLocation;
      this.searchInputLayout = searchInputLayout;
      this.titleText = title;
      this.trendingList = trendingRecyclerView;
      this.sheetIndicator = vSheetIndicator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentLocationSearchBottomSheetBinding inflate(
        @NonNull LayoutInflater inflater) {
      // Passing no parent leaves the root detached, and its XML layout_ attributes are not
      // resolved.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationSearchBottomSheetBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is always false, so the inflated root itself is returned and passed to bind. The
      // parent is used only to build layout params for it.
      View root = inflater.inflate(R.layout.fragment_location_search_bottom_sheet, parent, false);
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Fails fast on the first missing id and never returns a binding with a null field.
     */
    @NonNull
    public static FragmentLocationSearchBottomSheetBinding bind(@NonNull View rootView) {
      int id;
      // Leaves with the id of the first required view that is missing.
      missingId: {
        // id is set before each lookup, so a break leaves it naming the absent view. With both
        // evSearch and title missing, evSearch is reported because it is checked first.
        id = R.id.appbar;
        AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
        if (appbar == null) {
          break missingId;
        }

        id = R.id.collapsingToolbar;
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbar == null) {
          break missingId;
        }

        id = R.id.coordinator;
        CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
        if (coordinator == null) {
          break missingId;
        }

        id = R.id.cvSearch;
        CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
        if (cvSearch == null) {
          break missingId;
        }

        id = R.id.edtvSearch;
        TextInputEditText edtvSearch = ViewBindings.findChildViewById(rootView, id);
        if (edtvSearch == null) {
          break missingId;
        }

        id = R.id.evSearch;
        EmptyView evSearch = ViewBindings.findChildViewById(rootView, id);
        if (evSearch == null) {
          break missingId;
        }

        id = R.id.evTrending;
        EmptyView evTrending = ViewBindings.findChildViewById(rootView, id);
        if (evTrending == null) {
          break missingId;
        }

        id = R.id.llTrendingTitle;
        LinearLayout llTrendingTitle = ViewBindings.findChildViewById(rootView, id);
        if (llTrendingTitle == null) {
          break missingId;
        }

        // The id locationRecyclerView fills the local named recycler, which becomes the
        // locationList field.
        id = R.id.locationRecyclerView;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
          break missingId;
        }

        id = R.id.nestedScrollview;
        NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
        if (nestedScrollview == null) {
          break missingId;
        }

        id = R.id.progress;
        CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
          break missingId;
        }

        id = R.id.recentSearchedRecyclerView;
        RecyclerView rvRecentSearched = ViewBindings.findChildViewById(rootView, id);
        if (rvRecentSearched == null) {
          break missingId;
        }

        id = R.id.rlCurrentLocation;
        // Fetched as a plain View because only the nested binding keeps it.
        View rlCurrentLocation = ViewBindings.findChildViewById(rootView, id);
        if (rlCurrentLocation == null) {
          break missingId;
        }
        // Any exception from the nested bind propagates before the later ids are checked, and the
        // missing-id message below is never built.
        ItemMarketplaceCurrentLocationBinding currentLocationBinding = ItemMarketplaceCurrentLocationBinding.bind(rlCurrentLocation);

        id = R.id.searchInputLayout;
        TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (searchInputLayout == null) {
          break missingId;
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        id = R.id.trendingRecyclerView;
        RecyclerView trendingRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (trendingRecyclerView == null) {
          break missingId;
        }

        id = R.id.vSheetIndicator;
        View sheetIndicator = ViewBindings.findChildViewById(rootView, id);
        if (sheetIndicator == null) {
          break missingId;
        }

        // The root cast runs after all lookups. A root that is not a RelativeLayout, even with
        // every id present, throws ClassCastException here.
        return new FragmentLocationSearchBottomSheetBinding((RelativeLayout) rootView, appbar,
            collapsingToolbar, coordinator, cvSearch, edtvSearch, evSearch, evTrending,
            llTrendingTitle, recycler, nestedScrollview, progress, rvRecentSearched,
            currentLocationBinding, searchInputLayout, title, trendingRecyclerView, sheetIndicator);
      }
      // Turns the id into its package:type/entry resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
