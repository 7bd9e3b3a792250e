/*
 * Gives typed access to the views of a card brand list item: a brand image, a radio button and a
 * text label. Both inflate overloads build the view tree and pass its root to bind, which can also
 * be called on a tree inflated elsewhere. bind looks up each child by ID and throws if any is
 * absent, so the layout and this class must keep the same IDs.
 */
package com.adyen.checkout.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.ui.core.internal.ui.view.RoundCornerImageView;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class CardBrandItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView brandImage;

  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final AppCompatTextView label;

  private CardBrandItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RoundCornerImageView brandImage, @NonNull final MaterialRadioButton radioButton,
      @NonNull final AppCompatTextView label) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.radioButton = radioButton;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBrandItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBrandItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only supplies layout params here and the inflater never attaches; the root is added
    // by hand below, so attachToParent true needs a non-null parent.
    final View root = inflater.inflate(com.adyen.checkout.card.R.layout.card_brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBrandItemBinding bind(@NonNull final View rootView) {
    int id;
    // id is set before each lookup, so the first failed lookup breaks out with id still naming
    // that missing view, and the later lookups are skipped.
    missingId: {
      id = com.adyen.checkout.card.R.id.brand_image;
      RoundCornerImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = com.adyen.checkout.card.R.id.radio_button;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = com.adyen.checkout.card.R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new CardBrandItemBinding((ConstraintLayout) rootView, brandImage, radioButton, label);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
