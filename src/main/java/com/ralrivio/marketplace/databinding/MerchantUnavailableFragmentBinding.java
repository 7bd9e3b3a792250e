/*
 * Binds the merchant-unavailable layout to typed references for a browse button, an image, three
 * text views and the root ConstraintLayout. The inflate overloads read
 * merchant_unavailable_fragment and pass the result to bind. bind checks each child id in turn
 * and, unlike the other fields, takes clRoot from the root view itself rather than from an id
 * lookup. The result is either a fully populated binding or a NullPointerException naming the
 * first absent view.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import com.ralrivio.marketplace.R;

public final class MerchantUnavailableFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBrowse;

  /**
   * Holds the same object as rootView, because bind passes the root view for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivOrderStatus;

  @NonNull
  public final TextView tvNotAvailable;

  @NonNull
  public final TextView tvOh;

  @NonNull
  public final TextView tvSubtitleNotAvailable;

  /**
   * Private, so instances come only from bind. The rootView and clRoot parameters receive the same
   * view there.
   */
  private MerchantUnavailableFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBrowse, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivOrderStatus,
      @NonNull TextView tvNotAvailable, @NonNull TextView tvOh,
      @NonNull TextView tvSubtitleNotAvailable) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.clRoot = clRoot;
    this.ivOrderStatus = ivOrderStatus;
    this.tvNotAvailable = tvNotAvailable;
    this.tvOh = tvOh;
    this.tvSubtitleNotAvailable = tvSubtitleNotAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantUnavailableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the returned root detached and its layout_* attributes
    // unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantUnavailableFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root manually when asked, which requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.merchant_unavailable_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantUnavailableFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // Checks run in order and stop at the first absent view. With btn_browse present and tv_oh
    // absent, the exception names tv_oh.
    missingId: {
      id = R.id.btn_browse;
      Button btnBrowse = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      // The root layout itself is the clRoot view.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The root cast for clRoot has already run at this point. If btn_browse is found but the
      // root is not a ConstraintLayout, ClassCastException is thrown even if later children are
      // also absent.
      id = R.id.iv_order_status;
      ImageView ivOrderStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_not_available;
      TextView tvNotAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_oh;
      TextView tvOh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOh == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_not_available;
      TextView tvSubtitleNotAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleNotAvailable == null) {
        break missingId;
      }

      // The first two constructor arguments are the same view cast the same way, which keeps
      // rootView and clRoot identical.
      return new MerchantUnavailableFragmentBinding((ConstraintLayout) rootView, btnBrowse, clRoot,
          ivOrderStatus, tvNotAvailable, tvOh, tvSubtitleNotAvailable);
    }
    // Only reached through a break, so id here is always one of the looked-up child ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
