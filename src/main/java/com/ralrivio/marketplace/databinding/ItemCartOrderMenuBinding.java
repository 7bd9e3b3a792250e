/*
 * Binds the item_cart_order_menu layout into typed fields: a SwipeRevealLayout root with a delete
 * TextView, a ConstraintLayout, and five TextViews for amount, edit, menu, note and quantity.
 * inflate builds the tree without attaching it, attaches it only on request, and passes the root
 * to bind. bind looks up the seven children by id in a fixed order inside a labelled block. The
 * first lookup that returns null breaks out, and the id left in the variable is named in the
 * thrown NullPointerException. Only when all seven are found does it return a binding.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrivio.marketplace.widget.SwipeRevealLayout;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCartOrderMenuBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * Typed as TextView; the cast in bind requires the view with id btn_delete to be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ConstraintLayout clMenuItem;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMenu;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvQuantity;

  private ItemCartOrderMenuBinding(@NonNull SwipeRevealLayout rootView, @NonNull TextView btnDelete,
      @NonNull ConstraintLayout clMenuItem, @NonNull TextView tvAmount, @NonNull TextView tvEdit,
      @NonNull TextView tvMenu, @NonNull TextView tvNote, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.clMenuItem = clMenuItem;
    this.tvAmount = tvAmount;
    this.tvEdit = tvEdit;
    this.tvMenu = tvMenu;
    this.tvNote = tvNote;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartOrderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartOrderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart_order_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartOrderMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names exactly the view that was
    // missing; with btn_delete present but cl_menu_item absent, the message names cl_menu_item.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_menu_item;
      ConstraintLayout clMenuItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMenuItem == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // The root is cast to SwipeRevealLayout, so the layout's root element must be that widget or
      // a subclass.
      return new ItemCartOrderMenuBinding((SwipeRevealLayout) rootView, btnDelete, clMenuItem,
          tvAmount, tvEdit, tvMenu, tvNote, tvQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
