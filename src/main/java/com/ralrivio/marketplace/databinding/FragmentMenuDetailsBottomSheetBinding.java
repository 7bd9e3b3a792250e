/*
 * Binds the menu details bottom sheet layout to typed fields, so callers reach each view without
 * their own id lookups. Both inflate overloads inflate the layout and pass the new root to bind.
 * bind looks up each required descendant by id in a fixed order, wraps the notes sub-view in its
 * own binding, and hands everything to the private constructor. The first id not found ends the
 * lookups with a NullPointerException that names it, so a binding that is returned has every
 * public field set.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.marketplace.widget.CounterView;
import com.google.android.material.imageview.ShapeableImageView;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMenuDetailsBottomSheetBinding implements ViewBinding {
  /**
   * Holds the root that was passed to bind. It is private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton addToCartButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CounterView counterView;

  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final ShapeableImageView menuOrderImage;

  /**
   * Wraps the view found under R.id.rlNotes through ItemMerchantMenuOptionsNoteBinding.bind, so
   * that layout's own children are reached through this object and not through fields on this
   * class.
   */
  @NonNull
  public final ItemMerchantMenuOptionsNoteBinding notesBinding;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView menuPriceText;

  @NonNull
  public final TextView menuTitleText;

  @NonNull
  public final TextView restaurantNameText;

  @NonNull
  public final TextView totalPriceText;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so none of the final
   * fields ever hold null.
   */
  private FragmentMenuDetailsBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton addToCartButton, @NonNull ImageButton closeButton,
      @NonNull CounterView counterView, @NonNull CardView summaryCard,
      @NonNull ShapeableImageView menuOrderImage,
      @NonNull ItemMerchantMenuOptionsNoteBinding notesBinding,
      @NonNull RecyclerView optionsList, @NonNull TextView descriptionText,
      @NonNull TextView menuPriceText, @NonNull TextView menuTitleText,
      @NonNull TextView restaurantNameText, @NonNull TextView totalPriceText) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.closeButton = closeButton;
    this.counterView = counterView;
    this.summaryCard = summaryCard;
    this.menuOrderImage = menuOrderImage;
    this.notesBinding = notesBinding;
    this.optionsList = optionsList;
    this.descriptionText = descriptionText;
    this.menuPriceText = menuPriceText;
    this.menuTitleText = menuTitleText;
    this.restaurantNameText = restaurantNameText;
    this.totalPriceText = totalPriceText;
  }

  /**
   * Returns the same view that bind received. After inflate(inflater) that root has no parent
   * until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflated root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentMenuDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach set to false, so the root gets layout params built from
   * parent, and then adds it by hand when attachToParent is true. Passing true together with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentMenuDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a lookup fails the root is still attached to parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout whose descendants hold every required id, or the cast or one
   * of the lookups fails.
   */
  @NonNull
  public static FragmentMenuDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // id always holds the last id tried, so a break leaves the missing id in it for the message
    // below. Only the first gap in this order is reported.
    missingId: {
      id = R.id.btnAddToCart;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result is cast to the declared type, so a view of another
      // class under this id throws ClassCastException.
      AppCompatButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.counterView;
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.cvSummaryView;
      CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = R.id.ivMenuOrder;
      ShapeableImageView menuOrderImage = ViewBindings.findChildViewById(rootView, id);
      if (menuOrderImage == null) {
        break missingId;
      }

      id = R.id.rlNotes;
      View notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }
      // The nested bind checks the notes layout's own children and can throw its own missing-view
      // error before any later id here is tried.
      ItemMerchantMenuOptionsNoteBinding notesBinding =
          ItemMerchantMenuOptionsNoteBinding.bind(notes);

      id = R.id.rvOptions;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvMenuPrice;
      TextView menuPriceText = ViewBindings.findChildViewById(rootView, id);
      if (menuPriceText == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      TextView menuTitleText = ViewBindings.findChildViewById(rootView, id);
      if (menuTitleText == null) {
        break missingId;
      }

      id = R.id.tvRestaurantName;
      TextView restaurantNameText = ViewBindings.findChildViewById(rootView, id);
      if (restaurantNameText == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentMenuDetailsBottomSheetBinding((RelativeLayout) rootView, addToCartButton,
          closeButton, counterView, summaryCard, menuOrderImage, notesBinding, optionsList,
          descriptionText, menuPriceText, menuTitleText, restaurantNameText, totalPriceText);
    }
    // getResourceName turns the int id into its full name in the form package:id/entry. For
    // example, a missing btnClose produces "Missing required view with ID: " followed by that name
    // ending in id/btnClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
