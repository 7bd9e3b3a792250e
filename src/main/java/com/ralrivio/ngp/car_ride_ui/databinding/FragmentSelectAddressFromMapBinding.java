/*
 * Binds the views of the fragment_select_address_from_map layout to typed fields so callers reach
 * them without their own lookups. Either inflate overload inflates the layout and passes its top
 * view to bind. bind finds eight required child views by id and hands them, with the root, to the
 * private constructor. Because only bind calls that constructor, every instance holds a full set
 * of non-null views. A layout lacking any of them makes bind throw a NullPointerException naming
 * the first missing id, and no binding is returned.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.ralrivio.ngp.car_ride_ui.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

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
   * Private so that instances only come from bind, after every view has been found; it stores the
   * references and does no checking of its own.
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAddressFromMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAddressFromMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params, and attaching
    // is done below by addView. So parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_address_from_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAddressFromMapBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      // Each result is cast to its field's type, so a view of another class under this id throws
      // ClassCastException. Lookups run in a fixed order and stop at the first miss: if only
      // tvTitle is absent, the seven earlier lookups succeed and the break leaves id equal to
      // R.id.tvTitle.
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

      // The root is cast to LinearLayout, so a layout whose top view is another class fails here
      // even when every child was found.
      return new FragmentSelectAddressFromMapBinding((LinearLayout) rootView, btnBack, btnDone,
          ivCenterMarker, map, pbLoading, tvAddress, tvMeHere, tvTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its readable
    // package:id/name form, for example ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
