/*
 * Collects the ten child views of the favourites_fragment layout under its CoordinatorLayout root,
 * covering the app bar, search controls, list with its empty and loading states, snackbar and
 * hint. inflate builds the tree and hands it to bind, which resolves the ids in a fixed order and
 * either returns a binding with every field set or throws a NullPointerException for the first id
 * missing. The fields are final, so a binding keeps pointing at the same view objects.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.marketplace.widget.EmptyView;
import com.ralrivio.marketplace.widget.FadingSnackbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

@SuppressWarnings("unused")
public final class FavouritesFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final EmptyView emptyViewFavourite;

  @NonNull
  public final RecyclerView favouritesRecyclerView;

  @NonNull
  public final FadingSnackbar favouritesSnackbar;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final CircularProgressIndicator loadingView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView favouriteHint;

  /**
   * Parameter names differ from field names (appbarLayout, clSearch, cvSearch and so on); the
   * assignments below map each parameter to its field, so adding a view means extending the
   * parameter list, the assignments and the call in bind in matching order.
   */
  private FavouritesFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout clSearch,
      @NonNull CardView cvSearch, @NonNull EmptyView emptyViewFavourite,
      @NonNull RecyclerView favouritesRecyclerView, @NonNull FadingSnackbar fsFavourite,
      @NonNull ImageView iconSearch, @NonNull CircularProgressIndicator loadingView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvFavouriteHint) {
    this.rootView = rootView;
    this.appBarLayout = appbarLayout;
    this.searchLayout = clSearch;
    this.searchCard = cvSearch;
    this.emptyViewFavourite = emptyViewFavourite;
    this.favouritesRecyclerView = favouritesRecyclerView;
    this.favouritesSnackbar = fsFavourite;
    this.searchIcon = iconSearch;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.favouriteHint = tvFavouriteHint;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavouritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root comes back detached; parent, if given, only informs its layout params, and
    // a true attachToParent then needs that parent to be non-null.
    final View root = inflater.inflate(R.layout.favourites_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouritesFragmentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // Ten lookups share this block and id always holds the one just tried; for example, a missing
    // toolbar leaves id = R.id.toolbar, so the message ends in toolbar, while favouriteHint is
    // never looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.searchCard;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      // findChildViewById matches by id only; assigning the result to EmptyView throws
      // ClassCastException if the view with that id is of another class.
      id = R.id.emptyViewFavourite;
      EmptyView emptyViewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewFavourite == null) {
        break missingId;
      }

      id = R.id.favouritesRecyclerView;
      RecyclerView favouritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favouritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.favouritesSnackbar;
      FadingSnackbar fsFavourite = ViewBindings.findChildViewById(rootView, id);
      if (fsFavourite == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CircularProgressIndicator loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.favouriteHint;
      TextView tvFavouriteHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFavouriteHint == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; each has a distinct type, so a swap
      // fails to compile.
      return new FavouritesFragmentBinding((CoordinatorLayout) rootView, appbarLayout, clSearch,
          cvSearch, emptyViewFavourite, favouritesRecyclerView, fsFavourite, iconSearch,
          loadingView, toolbar, tvFavouriteHint);
    }
    // Reached from any of the ten break statements, with id still naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
