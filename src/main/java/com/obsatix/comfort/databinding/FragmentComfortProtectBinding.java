/*
 * Binds the comfort-protect fragment layout: a ConstraintLayout root with toolbar, banner, list,
 * activation switch, price and status texts, plus an included progress layout wrapped in its own
 * binding. inflate always inflates detached, optionally adds the view to the parent, then calls
 * bind; bind resolves twelve child ids in a fixed order and throws on the first one missing, so a
 * constructed binding never holds a null view.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obsatix.comfort.R;
import com.ralrivio.taxi_ui.databinding.LayoutProgressBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentComfortProtectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView bannerImage;

  /**
   * Wraps the included progress layout rather than exposing it as a raw view.
   */
  @NonNull
  public final LayoutProgressBinding layoutProgress;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RecyclerView comfortProtectList;

  @NonNull
  public final SwitchCompat activateSwitch;

  @NonNull
  public final TextView appliesText;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final TextView limitedTimeText;

  @NonNull
  public final TextView priceText;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View activateView;

  /**
   * Parameters keep the layout's id names while fields carry descriptive names; the argument order
   * must match the constructor call at the end of bind.
   */
  private FragmentComfortProtectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageView ivBanner,
      @NonNull LayoutProgressBinding layoutProgress, @NonNull LinearLayout llBanner,
      @NonNull RelativeLayout rlToolbar, @NonNull RecyclerView rvComfortProtect,
      @NonNull SwitchCompat switchActivate, @NonNull TextView tvApplies, @NonNull TextView tvBanner,
      @NonNull TextView tvLimitedTime, @NonNull TextView tvPrice, @NonNull View vActivate) {
    this.rootView = rootView;
    this.closeButton = btnClose;
    this.bannerImage = ivBanner;
    this.layoutProgress = layoutProgress;
    this.bannerLayout = llBanner;
    this.toolbarLayout = rlToolbar;
    this.comfortProtectList = rvComfortProtect;
    this.activateSwitch = switchActivate;
    this.appliesText = tvApplies;
    this.bannerText = tvBanner;
    this.limitedTimeText = tvLimitedTime;
    this.priceText = tvPrice;
    this.activateView = vActivate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComfortProtectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container applies the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComfortProtectBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding manually lets attachToParent decide attachment while the returned
    // binding always wraps the inflated layout itself.
    View root = inflater.inflate(R.layout.fragment_comfort_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComfortProtectBinding bind(@NonNull View rootView) {
    // The labelled block sends every failed lookup to one shared error path, and id always holds
    // the most recently tried id.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      // Looked up as a plain View because it is an included layout; it is converted to its binding
      // only after the null check.
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

      id = R.id.llBanner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rvComfortProtect;
      RecyclerView rvComfortProtect = ViewBindings.findChildViewById(rootView, id);
      if (rvComfortProtect == null) {
        break missingId;
      }

      id = R.id.switchActivate;
      SwitchCompat switchActivate = ViewBindings.findChildViewById(rootView, id);
      if (switchActivate == null) {
        break missingId;
      }

      id = R.id.tvApplies;
      TextView tvApplies = ViewBindings.findChildViewById(rootView, id);
      if (tvApplies == null) {
        break missingId;
      }

      id = R.id.tvBanner;
      TextView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tvLimitedTime;
      TextView tvLimitedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTime == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twelve views were found.
      id = R.id.vActivate;
      View vActivate = ViewBindings.findChildViewById(rootView, id);
      if (vActivate == null) {
        break missingId;
      }

      return new FragmentComfortProtectBinding((ConstraintLayout) rootView, btnClose, ivBanner,
          binding_layoutProgress, llBanner, rlToolbar, rvComfortProtect, switchActivate, tvApplies,
          tvBanner, tvLimitedTime, tvPrice, vActivate);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing tvPrice,
    // for example, is reported by that resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
