/*
 * Binds the merchant direction layout to typed references for its app bar, toolbar, address text,
 * directions button, map fragment container and map view, so callers need no repeated lookups.
 * Either inflate overload builds the view tree from merchant_direction_fragment and passes the
 * root to bind. bind looks up each child by id and either returns an instance with every field set
 * or throws. Callers that already hold an inflated view can call bind directly, and getRoot then
 * returns that same view.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.hms.maps.MapView;

import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import com.ralrivio.marketplace.R;

public final class MerchantDirectionFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as CoordinatorLayout because bind
   * casts the root to that class before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Button btnHowToGetThere;

  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  /**
   * Private, so the only way to get an instance is bind, which has already null-checked every
   * argument. The fields are final, so the references stay fixed for the life of the binding.
   */
  private MerchantDirectionFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull Button btnHowToGetThere,
      @NonNull FragmentContainerView mapFragment, @NonNull MapView mapView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnHowToGetThere = btnHowToGetThere;
    this.mapFragment = mapFragment;
    this.mapView = mapView;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantDirectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no container to be resolved against,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantDirectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent, and any attaching is done by hand afterwards. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.merchant_direction_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantDirectionFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // Lookups run in this fixed order and stop at the first absent view. If both toolbar and
    // tv_address are absent, only toolbar is named in the exception.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btn_how_to_get_there;
      Button btnHowToGetThere = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnHowToGetThere == null) {
        break missingId;
      }

      id = R.id.map_fragment;
      FragmentContainerView mapFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CoordinatorLayout. A root of any other
      // class fails here with ClassCastException rather than with the missing-view message.
      return new MerchantDirectionFragmentBinding((CoordinatorLayout) rootView, appbarLayout,
          btnHowToGetThere, mapFragment, mapView, toolbar, tvAddress);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
