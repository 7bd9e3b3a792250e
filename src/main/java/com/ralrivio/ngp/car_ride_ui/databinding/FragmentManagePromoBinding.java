/*
 * Wraps the manage-promo layout, whose root is a RelativeLayout, and exposes eleven of its
 * descendants as typed final fields: a Button, an EditText, two RelativeLayouts, two ImageViews, a
 * LinearLayout, a MaterialProgressBar, a RecyclerView and two TextViews. Both inflate overloads
 * inflate the layout and hand the result to bind, which is also the entry point for a view that is
 * already inflated. bind fetches the eleven children in a fixed order and calls the private
 * constructor only when none is missing. Otherwise it throws, naming the first absent view.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.ngp.car_ride_ui.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentManagePromoBinding implements ViewBinding {
  /**
   * Unlike the public fields, this one is private; getRoot returns it typed as RelativeLayout
   * instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText etPromoCode;

  @NonNull
  public final RelativeLayout flPromoContent;

  @NonNull
  public final RelativeLayout flSnackBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPromoCode;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPromo;

  @NonNull
  public final TextView tvPromoCode;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this constructor, with each argument already checked for null, so callers can
   * use every field without null checks.
   */
  private FragmentManagePromoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull EditText etPromoCode, @NonNull RelativeLayout flPromoContent,
      @NonNull RelativeLayout flSnackBar, @NonNull ImageView ivClose,
      @NonNull ImageView ivPromoCode, @NonNull LinearLayout llContent,
      @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView rvPromo,
      @NonNull TextView tvPromoCode, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etPromoCode = etPromoCode;
    this.flPromoContent = flPromoContent;
    this.flSnackBar = flSnackBar;
    this.ivClose = ivClose;
    this.ivPromoCode = ivPromoCode;
    this.llContent = llContent;
    this.progressBar = progressBar;
    this.rvPromo = rvPromo;
    this.tvPromoCode = tvPromoCode;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagePromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens in the addView call below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manage_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagePromoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each assignment to id comes before its lookup, so when a null causes a break, id still names
    // that view; with eleven checks, if only tvStatus is missing, ten succeed and the reported ID
    // is R.id.tvStatus.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.etPromoCode;
      EditText etPromoCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.flPromoContent;
      // The cast requires the view with this ID to be a RelativeLayout; if the layout declared a
      // different widget type here, a ClassCastException would be thrown instead of the
      // missing-view error.
      RelativeLayout flPromoContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPromoContent == null) {
        break missingId;
      }

      id = R.id.flSnackBar;
      RelativeLayout flSnackBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSnackBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPromoCode;
      ImageView ivPromoCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPromoCode == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar =
          (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPromo;
      RecyclerView rvPromo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPromo == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      TextView tvPromoCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, matching the root type that getRoot declares.
      return new FragmentManagePromoBinding((RelativeLayout) rootView, btnDone, etPromoCode,
          flPromoContent, flSnackBar, ivClose, ivPromoCode, llContent, progressBar, rvPromo,
          tvPromoCode, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
