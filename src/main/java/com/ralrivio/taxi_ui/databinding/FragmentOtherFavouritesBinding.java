/*
 * Binds the fragment_other_favourites layout to typed, final references for its LinearLayout root
 * and nine children. The children are a back ImageButton, an EditText, a clear ImageView, a
 * LinearLayout and a RelativeLayout, plus two RecyclerView and SwipeRefreshLayout pairs. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up every child in a
 * fixed order and only then calls the private constructor, so a binding holds all nine or is not
 * created at all.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class FragmentOtherFavouritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlDestination;

  /**
   * rvAddresses and rvFavourites are separate lists found under distinct IDs, and each has its own
   * SwipeRefreshLayout field below.
   */
  @NonNull
  public final RecyclerView rvAddresses;

  @NonNull
  public final RecyclerView rvFavourites;

  @NonNull
  public final SwipeRefreshLayout srlAddresses;

  @NonNull
  public final SwipeRefreshLayout srlFavourites;

  /**
   * Private and called only from bind after all nine lookups returned non-null views.
   */
  private FragmentOtherFavouritesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull EditText etAddress, @NonNull ImageView ivClear,
      @NonNull LinearLayout llEmpty, @NonNull RelativeLayout rlDestination,
      @NonNull RecyclerView rvAddresses, @NonNull RecyclerView rvFavourites,
      @NonNull SwipeRefreshLayout srlAddresses, @NonNull SwipeRefreshLayout srlFavourites) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etAddress = etAddress;
    this.ivClear = ivClear;
    this.llEmpty = llEmpty;
    this.rlDestination = rlDestination;
    this.rvAddresses = rvAddresses;
    this.rvFavourites = rvFavourites;
    this.srlAddresses = srlAddresses;
    this.srlFavourites = srlFavourites;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root with its LinearLayout type, so callers need no cast to use LinearLayout
    // methods.
    return rootView;
  }


  @NonNull
  public static FragmentOtherFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is built without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root; attaching is done
    // manually, and attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_other_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherFavouritesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each of the nine lookups, so on a break it holds the ID that came
    // back null.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rl_destination;
      RelativeLayout rlDestination = ViewBindings.findChildViewById(rootView, id);
      if (rlDestination == null) {
        break missingId;
      }

      id = R.id.rv_addresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.rv_favourites;
      RecyclerView rvFavourites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavourites == null) {
        break missingId;
      }

      id = R.id.srl_addresses;
      SwipeRefreshLayout srlAddresses = ViewBindings.findChildViewById(rootView, id);
      if (srlAddresses == null) {
        break missingId;
      }

      id = R.id.srl_favourites;
      SwipeRefreshLayout srlFavourites = ViewBindings.findChildViewById(rootView, id);
      if (srlFavourites == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentOtherFavouritesBinding((LinearLayout) rootView, btnBack, etAddress,
          ivClear, llEmpty, rlDestination, rvAddresses, rvFavourites, srlAddresses, srlFavourites);
    }
    // Only the first gap in lookup order is reported: if rv_addresses and srl_favourites are both
    // absent, the scan stops at rv_addresses and srl_favourites surfaces only after that one
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
