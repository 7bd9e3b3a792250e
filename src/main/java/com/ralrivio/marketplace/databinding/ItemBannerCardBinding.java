/*
 * Binds a banner card item layout, rooted in a CardView, to typed fields for its container, image,
 * button row and three text views. inflate builds R.layout.item_banner_card, optionally adds it to
 * a parent, and calls bind. bind resolves six ids in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBannerCardBinding implements ViewBinding {
  /**
   * The view bind received, cast to CardView; getRoot returns it, for example as a list item's
   * view.
   */
  private final CardView rootView;

  public final ConstraintLayout clBannerRoot;

  public final ShapeableImageView ivBanner;

  public final LinearLayout llButton;

  /**
   * Filled from the view with id R.id.tvBannerCode, not an id matching this field's name.
   */
  public final TextView tvCode;

  public final TextView tvDescription;

  public final TextView tvTitle;

  private ItemBannerCardBinding(CardView rootView, ConstraintLayout clBannerRoot,
      ShapeableImageView ivBanner, LinearLayout llButton, TextView tvCode, TextView tvDescription,
      TextView tvTitle) {
    this.rootView = rootView;
    this.clBannerRoot = clBannerRoot;
    this.ivBanner = ivBanner;
    this.llButton = llButton;
    this.tvCode = tvCode;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the root is added below only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_banner_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clBannerRoot;
      ConstraintLayout clBannerRoot = ViewBindings.findChildViewById(rootView, id);
      if (clBannerRoot == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ShapeableImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      // The field and id names differ, so a missing code view is reported as tvBannerCode.
      id = R.id.tvBannerCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item's top element is not a CardView.
      return new ItemBannerCardBinding((CardView) rootView, clBannerRoot, ivBanner, llButton, tvCode,
          tvDescription, tvTitle);
    }
    // Example: with clBannerRoot and ivBanner present but llButton absent, id holds R.id.llButton
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
