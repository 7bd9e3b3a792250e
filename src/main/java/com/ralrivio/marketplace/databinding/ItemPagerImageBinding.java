/*
 * Wraps a single ImageView inside a ConstraintLayout page, inflated from item_pager_image or bound
 * from an existing root. bind requires only ivPager and throws with its resource name otherwise.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPagerImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final so callers set the image directly; it is non-null whenever a binding exists.
   */
  @NonNull
  public final ImageView pagerImage;

  private ItemPagerImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPager) {
    this.rootView = rootView;
    this.pagerImage = ivPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToParent flag is not passed on to the inflater; attaching happens only through the
    // addView below.
    View root = inflater.inflate(R.layout.item_pager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerImageBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found.
    int id;
    // With one required child the block has a single exit: either ivPager is found and returned,
    // or id is R.id.ivPager when the exception is built.
    missingId: {
      id = R.id.ivPager;
      ImageView ivPager = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPager == null) {
        break missingId;
      }

      return new ItemPagerImageBinding((ConstraintLayout) rootView, ivPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
