/*
 * Wraps the views of the layout_ngp_select_meter_ride layout so callers reach each one through a
 * typed final field instead of repeated id lookups. Both inflate overloads lead into bind, which
 * finds the eight required children under the root, wraps the two included sublayouts in their own
 * binding classes and passes everything to the private constructor. As a result, a binding only
 * exists once every required view has been found. The object keeps no other state.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;
import com.ralrivio.ngp.car_ride_ui.booking.search.optin.NgpCPDescView;
import com.ralrivio.ngp.car_ride_ui.booking.search.optin.NgpOptInView;

public final class LayoutNgpSelectMeterRideBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout lnButtonComfortRide;

  @NonNull
  public final NgpOptInView optInView;

  @NonNull
  public final TextView tvSearchingSwitchingDriver;

  @NonNull
  public final NgpCPDescView vCPDesc;

  /**
   * Binding of an included sublayout, built by that class's own bind, so its children are reached
   * through this field rather than directly from this binding.
   */
  @NonNull
  public final CrLayoutComfortRideFasterBinding vComfortRideFaster;

  @NonNull
  public final LayoutNgpNodeReEnterPromoCodeBinding vNodeReEnterPromoCode;

  private LayoutNgpSelectMeterRideBinding(@NonNull LinearLayout rootView, @NonNull Button btnChange,
      @NonNull Button btnContinue, @NonNull LinearLayout lnButtonComfortRide,
      @NonNull NgpOptInView optInView, @NonNull TextView tvSearchingSwitchingDriver,
      @NonNull NgpCPDescView vCPDesc, @NonNull CrLayoutComfortRideFasterBinding vComfortRideFaster,
      @NonNull LayoutNgpNodeReEnterPromoCodeBinding vNodeReEnterPromoCode) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnContinue = btnContinue;
    this.lnButtonComfortRide = lnButtonComfortRide;
    this.optInView = optInView;
    this.tvSearchingSwitchingDriver = tvSearchingSwitchingDriver;
    this.vCPDesc = vCPDesc;
    this.vComfortRideFaster = vComfortRideFaster;
    this.vNodeReEnterPromoCode = vNodeReEnterPromoCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNgpSelectMeterRideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_ attributes into layout
    // params, so the caller must supply params when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNgpSelectMeterRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root, which bind needs;
    // with true it would return parent instead. Passing parent still lets the inflater build
    // layout params from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.layout_ngp_select_meter_ride, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, and it needs a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNgpSelectMeterRideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each check sets id before its lookup and breaks on the first miss, so lookups run in field
    // order and later views go unchecked. Example: if btnChange and btnContinue exist but
    // lnButtonComfortRide does not, the block exits with id still equal to
    // R.id.lnButtonComfortRide.
    missingId: {
      id = R.id.btnChange;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.lnButtonComfortRide;
      LinearLayout lnButtonComfortRide = ViewBindings.findChildViewById(rootView, id);
      if (lnButtonComfortRide == null) {
        break missingId;
      }

      id = R.id.optInView;
      NgpOptInView optInView = ViewBindings.findChildViewById(rootView, id);
      if (optInView == null) {
        break missingId;
      }

      id = R.id.tvSearchingSwitchingDriver;
      TextView tvSearchingSwitchingDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingSwitchingDriver == null) {
        break missingId;
      }

      id = R.id.vCPDesc;
      NgpCPDescView vCPDesc = ViewBindings.findChildViewById(rootView, id);
      if (vCPDesc == null) {
        break missingId;
      }

      id = R.id.vComfortRideFaster;
      // Found as a plain View because it is the root of an included layout; the nested bind then
      // checks that layout's own required children and throws its own exception if one is missing.
      View vComfortRideFaster = ViewBindings.findChildViewById(rootView, id);
      if (vComfortRideFaster == null) {
        break missingId;
      }
      CrLayoutComfortRideFasterBinding binding_vComfortRideFaster = CrLayoutComfortRideFasterBinding.bind(vComfortRideFaster);

      id = R.id.vNodeReEnterPromoCode;
      View vNodeReEnterPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (vNodeReEnterPromoCode == null) {
        break missingId;
      }
      LayoutNgpNodeReEnterPromoCodeBinding binding_vNodeReEnterPromoCode = LayoutNgpNodeReEnterPromoCodeBinding.bind(vNodeReEnterPromoCode);

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutNgpSelectMeterRideBinding((LinearLayout) rootView, btnChange, btnContinue,
          lnButtonComfortRide, optInView, tvSearchingSwitchingDriver, vCPDesc,
          binding_vComfortRideFaster, binding_vNodeReEnterPromoCode);
    }
    // Reached only after a break. getResourceName turns the numeric id into a full name ending in
    // id/ plus the entry, for example id/lnButtonComfortRide, which keeps the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
