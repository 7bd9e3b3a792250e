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
import unnamed.mpc;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

/**
 * Binding for the other-favourites layout: two lists, each in its own swipe-refresh container,
 * plus the address field and the empty-state view. All ten fields are non-null after bind.
 */
public final class FragmentOtherFavouritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout a;

  @NonNull
  public final ImageButton b;

  @NonNull
  public final EditText c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final RelativeLayout f;

  @NonNull
  public final RecyclerView g;

  @NonNull
  public final RecyclerView h;

  @NonNull
  public final SwipeRefreshLayout i;

  @NonNull
  public final SwipeRefreshLayout j;

  /**
   * Argument order must match the field order a to j. Swapping two RecyclerViews or two
   * SwipeRefreshLayouts still compiles but binds the wrong view.
   */
  private FragmentOtherFavouritesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull EditText etAddress, @NonNull ImageView ivClear,
      @NonNull LinearLayout llEmpty, @NonNull RelativeLayout rlDestination,
      @NonNull RecyclerView rvAddresses, @NonNull RecyclerView rvFavourites,
      @NonNull SwipeRefreshLayout srlAddresses, @NonNull SwipeRefreshLayout srlFavourites) {
    this.a = rootView;
    this.b = btnBack;
    this.c = etAddress;
    this.d = ivClear;
    this.e = llEmpty;
    this.f = rlDestination;
    this.g = rvAddresses;
    this.h = rvFavourites;
    this.i = srlAddresses;
    this.j = srlFavourites;
  }

  @NonNull
  public static FragmentOtherFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attach stays false so the root, not the parent,
    // comes back to bind.
    View root = inflater.inflate(R.layout.fragment_other_favourites, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherFavouritesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so the error reports the first child missing in this
    // order, such as btn_back before et_address.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = mpc.a(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = mpc.a(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = mpc.a(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = mpc.a(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rl_destination;
      RelativeLayout rlDestination = mpc.a(rootView, id);
      if (rlDestination == null) {
        break missingId;
      }

      id = R.id.rv_addresses;
      RecyclerView rvAddresses = mpc.a(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.rv_favourites;
      RecyclerView rvFavourites = mpc.a(rootView, id);
      if (rvFavourites == null) {
        break missingId;
      }

      id = R.id.srl_addresses;
      SwipeRefreshLayout srlAddresses = mpc.a(rootView, id);
      if (srlAddresses == null) {
        break missingId;
      }

      id = R.id.srl_favourites;
      SwipeRefreshLayout srlFavourites = mpc.a(rootView, id);
      if (srlFavourites == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentOtherFavouritesBinding((LinearLayout) rootView, btnBack, etAddress,
          ivClear, llEmpty, rlDestination, rvAddresses, rvFavourites, srlAddresses, srlFavourites);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
