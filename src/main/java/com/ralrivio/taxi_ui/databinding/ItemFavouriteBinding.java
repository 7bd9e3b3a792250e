/*
 * Binds the item_favourite layout, whose root is a CardView, to typed fields. inflate creates the
 * layout and passes its root to bind. bind reuses the root itself as cvChip and looks up the other
 * five children by id. If any of them is missing it throws, naming the first absent id.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFavouriteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, so cvChip and getRoot() return one view; it is taken from the
   * root, not searched for.
   */
  @NonNull
  public final CardView cvChip;

  @NonNull
  public final FrameLayout frameFavourite;

  @NonNull
  public final AppCompatImageView ivFavourite;

  @NonNull
  public final ImageView ivFavouriteSmall;

  @NonNull
  public final TextView tvFavourite;

  @NonNull
  public final TextView tvSubFavourite;

  private ItemFavouriteBinding(@NonNull CardView rootView, @NonNull CardView cvChip,
      @NonNull FrameLayout frameFavourite, @NonNull AppCompatImageView ivFavourite,
      @NonNull ImageView ivFavouriteSmall, @NonNull TextView tvFavourite,
      @NonNull TextView tvSubFavourite) {
    this.rootView = rootView;
    this.cvChip = cvChip;
    this.frameFavourite = frameFavourite;
    this.ivFavourite = ivFavourite;
    this.ivFavouriteSmall = ivFavouriteSmall;
    this.tvFavourite = tvFavourite;
    this.tvSubFavourite = tvSubFavourite;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the root keeps parent-derived layout params. It then adds the root itself
   * only when asked, which requires a non-null parent.
   */
  @NonNull
  public static ItemFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavouriteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView throws
      // ClassCastException before any missing child could be reported.
      CardView cvChip = (CardView) rootView;

      id = R.id.frameFavourite;
      FrameLayout frameFavourite = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameFavourite == null) {
        break missingId;
      }

      id = R.id.ivFavourite;
      AppCompatImageView ivFavourite = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.ivFavouriteSmall;
      ImageView ivFavouriteSmall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFavouriteSmall == null) {
        break missingId;
      }

      id = R.id.tvFavourite;
      TextView tvFavourite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFavourite == null) {
        break missingId;
      }

      id = R.id.tvSubFavourite;
      TextView tvSubFavourite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubFavourite == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the same root object fills both the private
      // root and cvChip.
      return new ItemFavouriteBinding((CardView) rootView, cvChip, frameFavourite, ivFavourite,
          ivFavouriteSmall, tvFavourite, tvSubFavourite);
    }
    // id holds the lookup that failed. For example, with tvFavourite absent, the three earlier
    // lookups pass and the message names tvFavourite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
