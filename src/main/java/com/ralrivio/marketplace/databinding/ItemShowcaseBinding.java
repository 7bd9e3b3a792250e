/*
 * Wraps a showcase card, a CardView from item_showcase holding an image and a title. bind resolves
 * ivShowcase, then tvTitle, and builds the binding only when both exist; the inflate overloads
 * create the card and delegate to it.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShowcaseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Exposed directly so callers can load the showcase image into it.
   */
  @NonNull
  public final ImageView showcaseImage;

  @NonNull
  public final TextView titleText;

  private ItemShowcaseBinding(@NonNull CardView rootView, @NonNull ImageView ivShowcase,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.showcaseImage = ivShowcase;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the card joins parent only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowcaseBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found.
    int id;
    // A missing ivShowcase ends the block before tvTitle is looked up.
    missingId: {
      id = R.id.ivShowcase;
      ImageView ivShowcase = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowcase == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemShowcaseBinding((CardView) rootView, ivShowcase, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message is a fixed prefix followed by the
    // missing id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
