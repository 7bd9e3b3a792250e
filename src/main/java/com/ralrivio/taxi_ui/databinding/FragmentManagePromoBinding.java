/*
 * Exposes the eleven children of the fragment_manage_promo layout, whose root is a RelativeLayout,
 * as typed final fields. Instances come only from bind, reached directly or through either inflate
 * overload. bind looks up each id in a fixed order and returns a binding only if none is null;
 * otherwise it throws with the resource name of the first missing id. The binding holds references
 * only and sets no listeners, text or adapters on them.
 */
package com.ralrivio.taxi_ui.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentManagePromoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  /**
   * Filled from R.id.etPromoCode and cast to EditText in bind; it is the only editable view this
   * binding exposes.
   */
  @NonNull
  public final EditText promoCodeInput;

  /**
   * Although the id begins with fl, bind casts the view to RelativeLayout, so the layout must
   * declare it as a RelativeLayout or a subclass; the same holds for snackBarLayout.
   */
  @NonNull
  public final RelativeLayout promoContentLayout;

  @NonNull
  public final RelativeLayout snackBarLayout;

  /**
   * Filled from R.id.ivClose as an ImageView; bind attaches no click handling to it.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView promoCodeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final RecyclerView promoList;

  @NonNull
  public final TextView promoCodeText;

  @NonNull
  public final TextView statusText;

  /**
   * Several parameters share a type (two RelativeLayouts, two ImageViews, two TextViews), so
   * swapping a pair in bind's call would still compile but put the wrong views in the fields.
   */
  private FragmentManagePromoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull EditText promoCodeInput, @NonNull RelativeLayout promoContentLayout,
      @NonNull RelativeLayout snackBarLayout, @NonNull ImageView closeImage,
      @NonNull ImageView promoCodeImage, @NonNull LinearLayout contentLayout,
      @NonNull MaterialProgressBar progressBar, @NonNull RecyclerView promoList,
      @NonNull TextView promoCodeText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.promoCodeInput = promoCodeInput;
    this.promoContentLayout = promoContentLayout;
    this.snackBarLayout = snackBarLayout;
    this.closeImage = closeImage;
    this.promoCodeImage = promoCodeImage;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.promoList = promoList;
    this.promoCodeText = promoCodeText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagePromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagePromoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind receives the layout root; attaching, if asked for, is
    // done afterwards with addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.fragment_manage_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains these ids; all eleven lookups run before the root cast, so a
   * wrong root type is only detected after every child has been found.
   */
  @NonNull
  public static FragmentManagePromoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnDone;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.etPromoCode;
      EditText promoCodeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }

      // A view of another class under this id, such as a FrameLayout, throws a ClassCastException
      // here instead of the missing-view exception.
      id = R.id.flPromoContent;
      RelativeLayout promoContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (promoContentLayout == null) {
        break missingId;
      }

      id = R.id.flSnackBar;
      RelativeLayout snackBarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackBarLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ivPromoCode;
      ImageView promoCodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (promoCodeImage == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MaterialProgressBar progressBar = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPromo;
      RecyclerView promoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (promoList == null) {
        break missingId;
      }

      id = R.id.tvPromoCode;
      TextView promoCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoCodeText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the same-typed pairs in this call must
      // stay in the constructor's parameter order.
      return new FragmentManagePromoBinding((RelativeLayout) rootView, btnDone, promoCodeInput,
          promoContentLayout, snackBarLayout, closeImage, promoCodeImage, contentLayout, progressBar,
          promoList, promoCodeText, statusText);
    }
    // For example, if etPromoCode is absent, btnDone is found first, then id is set to
    // R.id.etPromoCode and the break lands here with that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
