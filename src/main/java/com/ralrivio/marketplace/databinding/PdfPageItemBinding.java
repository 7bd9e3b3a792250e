/*
 * Binds the PDF page item layout, whose root is a CardView holding one ImageView. inflate reads
 * pdf_page_item and calls bind, which returns a binding only if image_view is found below the
 * root. Otherwise it throws with that id's resource name.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import com.ralrivio.marketplace.R;

public final class PdfPageItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  private PdfPageItemBinding(@NonNull CardView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers can use CardView methods on the
   * root without casting.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards only when asked, so a null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.pdf_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPageItemBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // Only one id is checked, so any exception from this block always names image_view.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new PdfPageItemBinding((CardView) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
