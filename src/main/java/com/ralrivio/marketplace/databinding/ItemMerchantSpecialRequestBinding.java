/*
 * Wraps a RelativeLayout row holding a note EditText and a menu title TextView, created by
 * inflating item_merchant_special_request or by binding a given root. The one-argument inflate
 * forwards with no parent, the three-argument one inflates and optionally attaches, and both
 * finish in bind, which resolves each child by id and stops at the first one missing.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMerchantSpecialRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText noteEditText;

  @NonNull
  public final TextView menuTitleText;

  private ItemMerchantSpecialRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtNote, @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.noteEditText = edtNote;
    this.menuTitleText = tvMenuTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantSpecialRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and the caller
    // must add getRoot to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchantSpecialRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_merchant_special_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantSpecialRequestBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found.
    int id;
    // Breaking out skips the constructor call; id then still holds the resource id that failed,
    // which getResourceName turns into a readable name for the exception.
    missingId: {
      id = R.id.edtNote;
      EditText edtNote = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtNote == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      TextView tvMenuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemMerchantSpecialRequestBinding((RelativeLayout) rootView, edtNote, tvMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
