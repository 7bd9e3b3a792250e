/*
 * Binds the nine views of the fragment_other_favourites layout, under a LinearLayout root, to
 * typed fields. These include a back button, an address text field with a clear icon, two lists,
 * and a refresh layout paired by name with each list. The inflate methods create the tree and hand
 * it to bind. bind checks the ids one after another and returns a binding only if all are found.
 * Any gap raises a NullPointerException carrying the missing id's resource name.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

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

import com.ralrivio.ngp.car_ride_ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder; the private constructor means every instance comes through bind with non-null
 * fields.
 */
public final class FragmentOtherFavouritesBinding implements ViewBinding {
  /**
   * Root of the bound tree, stored after bind casts it to LinearLayout and returned by getRoot.
   */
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
   * rvAddresses and rvFavourites share a type, so only their ids, not the casts in bind, keep the
   * two lists apart.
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
   * Only assigns fields; bind has already guaranteed that none of the arguments is null.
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
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() to a container itself.
   */
  @NonNull
  public static FragmentOtherFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root, and parent only supplies layout
    // parameters. The addView call below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_other_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherFavouritesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id on the view that was
    // not found.
    missingId: {
      id = R.id.btnBack;
      // The searches look below rootView, and each result is cast to the expected widget type. A
      // mismatched type throws ClassCastException before the null check.
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rlDestination;
      RelativeLayout rlDestination = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDestination == null) {
        break missingId;
      }

      // The two lists and the two refresh layouts are checked in this order, so if both lists are
      // absent the message names rvAddresses.
      id = R.id.rvAddresses;
      RecyclerView rvAddresses = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.rvFavourites;
      RecyclerView rvFavourites = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFavourites == null) {
        break missingId;
      }

      id = R.id.srlAddresses;
      SwipeRefreshLayout srlAddresses = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlAddresses == null) {
        break missingId;
      }

      id = R.id.srlFavourites;
      SwipeRefreshLayout srlFavourites = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlFavourites == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires rootView to be a
      // LinearLayout.
      return new FragmentOtherFavouritesBinding((LinearLayout) rootView, btnBack, etAddress,
          ivClear, llEmpty, rlDestination, rvAddresses, rvFavourites, srlAddresses, srlFavourites);
    }
    // Turns the numeric id into its resource name, such as "<package>:id/etAddress", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
