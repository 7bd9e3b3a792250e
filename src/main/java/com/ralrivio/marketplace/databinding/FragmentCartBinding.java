/*
 * Holds typed references to the views of the fragment_cart layout, so callers avoid repeated id
 * lookups. A caller gets an instance in one of two ways: an inflate overload inflates the layout
 * and passes its root to bind, or bind is called directly on a tree that is already inflated. bind
 * looks up every required view by id in a fixed order. It then either hands all of them to the
 * private constructor or throws, naming the first id it could not find. Every field is final and
 * assigned once, so the binding reflects the view tree as it stood when bind ran.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrivio.marketplace.widget.CTCSwitch;
import com.ralrivio.marketplace.widget.EmptyView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot. The views
 * themselves are reached only through the public final fields below.
 */
public final class FragmentCartBinding implements ViewBinding {
  /**
   * This is the view passed to bind, and getRoot returns it. bind casts it to RelativeLayout, so
   * the layout's outermost element must be one.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton browseMenuButton;

  /**
   * Holds the view with id btnClearPromo, typed ImageView rather than a button class.
   */
  @NonNull
  public final ImageView clearPromoButton;

  @NonNull
  public final AppCompatButton confirmAndPayButton;

  /**
   * Holds the view with id clToolbar.
   */
  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  /**
   * Holds the view with id edtPromoCode. It is declared only as TextView, so methods found only on
   * EditText need a cast.
   */
  @NonNull
  public final TextView promoCodeEditText;

  @NonNull
  public final EmptyView emptyViewCart;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView noPaymentIcon;

  @NonNull
  public final ImageView paymentIcon;

  /**
   * Holds the view with id rvExtraCharges. bind looks it up after rlPromoInput, but the
   * constructor takes it as its fourteenth argument.
   */
  @NonNull
  public final RecyclerView extraChargesList;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final RelativeLayout bottomAlertLayout;

  @NonNull
  public final RelativeLayout costsLayout;

  /**
   * Holds the view with id rlNoPaymentMethod, typed CardView.
   */
  @NonNull
  public final CardView noPaymentMethodCard;

  /**
   * Nested binding built by ItemMerchantSpecialRequestBinding.bind from the view with id rlNotes.
   * That item's views are reached through this object, not through fields of this class.
   */
  @NonNull
  public final ItemMerchantSpecialRequestBinding specialRequestBinding;

  @NonNull
  public final RelativeLayout paymentLayout;

  /**
   * Holds the view with id rlPaymentMethod, typed MaterialCardView.
   */
  @NonNull
  public final MaterialCardView paymentMethodCard;

  /**
   * Holds the view with id rlPromoCode, typed MaterialCardView.
   */
  @NonNull
  public final MaterialCardView promoCodeCard;

  @NonNull
  public final RelativeLayout promoEditTextLayout;

  @NonNull
  public final RelativeLayout promoInputLayout;

  /**
   * Holds the view with id rvOrders.
   */
  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView addItemsText;

  @NonNull
  public final TextView addPaymentMethodText;

  @NonNull
  public final TextView bottomAlertText;

  @NonNull
  public final TextView cardNoText;

  @NonNull
  public final TextView changePaymentMethodText;

  @NonNull
  public final TextView errorPromoInputText;

  @NonNull
  public final TextView errorPromoMessageText;

  @NonNull
  public final TextView grandTotalText;

  @NonNull
  public final TextView grandTotalLabelText;

  @NonNull
  public final TextView merchantNameText;

  @NonNull
  public final TextView orderSummaryText;

  @NonNull
  public final TextView paymentTypeText;

  @NonNull
  public final TextView promoTitleText;

  @NonNull
  public final TextView promoTncText;

  @NonNull
  public final TextView promotionsText;

  @NonNull
  public final TextView promotionsLabelText;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final TextView subtotalLabelText;

  @NonNull
  public final TextView successPromoInputText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView toolbarTitleText;

  /**
   * Holds the view with id viewSwitch, typed as the project's CTCSwitch.
   */
  @NonNull
  public final CTCSwitch switchView;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * Parameters are named after the layout ids while the fields carry other names; for example,
   * ivBack is stored as backIcon and rlAction as actionLayout.
   */
  private FragmentCartBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull AppCompatButton btnBrowseMenu, @NonNull ImageView btnClearPromo,
      @NonNull AppCompatButton btnConfirmAndPay, @NonNull ConstraintLayout clToolbar,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull TextView edtPromoCode,
      @NonNull EmptyView emptyViewCart, @NonNull ImageView ivBack, @NonNull ImageView ivNoPayment,
      @NonNull ImageView ivPayment, @NonNull RecyclerView extraChargesList,
      @NonNull NestedScrollView nestedScrollview, @NonNull CircularProgressIndicator progress,
      @NonNull RelativeLayout rlAction, @NonNull RelativeLayout rlBottomAlert,
      @NonNull RelativeLayout rlCosts, @NonNull CardView rlNoPaymentMethod,
      @NonNull ItemMerchantSpecialRequestBinding rlNotes, @NonNull RelativeLayout rlPayment,
      @NonNull MaterialCardView rlPaymentMethod, @NonNull MaterialCardView rlPromoCode,
      @NonNull RelativeLayout rlPromoEdittext, @NonNull RelativeLayout rlPromoInput,
      @NonNull RecyclerView rvOrders, @NonNull Toolbar toolbar, @NonNull TextView tvAddItems,
      @NonNull TextView tvAddPaymentMethod, @NonNull TextView tvBottomAlert,
      @NonNull TextView tvCardNo, @NonNull TextView tvChangePaymentMethod,
      @NonNull TextView tvErrorPromoInput, @NonNull TextView tvErrorPromoMessage,
      @NonNull TextView tvGrandTotal, @NonNull TextView tvGrandTotalLabel,
      @NonNull TextView tvMerchantName, @NonNull TextView tvOrderSummary,
      @NonNull TextView tvPaymentType, @NonNull TextView tvPromoTitle, @NonNull TextView tvPromoTnc,
      @NonNull TextView tvPromotions, @NonNull TextView tvPromotionsLabel,
      @NonNull TextView tvSubtotal, @NonNull TextView tvSubtotalLabel,
      @NonNull TextView tvSuccessPromoInput, @NonNull TextView tvTime,
      @NonNull TextView tvToolbarTitle, @NonNull CTCSwitch viewSwitch) {
    this.root = rootView;
    this.appBarLayout = appbarLayout;
    this.browseMenuButton = btnBrowseMenu;
    this.clearPromoButton = btnClearPromo;
    this.confirmAndPayButton = btnConfirmAndPay;
    this.toolbarLayout = clToolbar;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.promoCodeEditText = edtPromoCode;
    this.emptyViewCart = emptyViewCart;
    this.backIcon = ivBack;
    this.noPaymentIcon = ivNoPayment;
    this.paymentIcon = ivPayment;
    this.extraChargesList = extraChargesList;
    this.nestedScrollView = nestedScrollview;
    this.progressIndicator = progress;
    this.actionLayout = rlAction;
    this.bottomAlertLayout = rlBottomAlert;
    this.costsLayout = rlCosts;
    this.noPaymentMethodCard = rlNoPaymentMethod;
    // Stores the nested binding object rather than the raw rlNotes view.
    this.specialRequestBinding = rlNotes;
    this.paymentLayout = rlPayment;
    this.paymentMethodCard = rlPaymentMethod;
    this.promoCodeCard = rlPromoCode;
    this.promoEditTextLayout = rlPromoEdittext;
    this.promoInputLayout = rlPromoInput;
    this.ordersList = rvOrders;
    this.toolbar = toolbar;
    this.addItemsText = tvAddItems;
    this.addPaymentMethodText = tvAddPaymentMethod;
    this.bottomAlertText = tvBottomAlert;
    this.cardNoText = tvCardNo;
    this.changePaymentMethodText = tvChangePaymentMethod;
    this.errorPromoInputText = tvErrorPromoInput;
    this.errorPromoMessageText = tvErrorPromoMessage;
    this.grandTotalText = tvGrandTotal;
    this.grandTotalLabelText = tvGrandTotalLabel;
    this.merchantNameText = tvMerchantName;
    this.orderSummaryText = tvOrderSummary;
    this.paymentTypeText = tvPaymentType;
    this.promoTitleText = tvPromoTitle;
    this.promoTncText = tvPromoTnc;
    this.promotionsText = tvPromotions;
    this.promotionsLabelText = tvPromotionsLabel;
    this.subtotalText = tvSubtotal;
    this.subtotalLabelText = tvSubtotalLabel;
    this.successPromoInputText = tvSuccessPromoInput;
    this.timeText = tvTime;
    this.toolbarTitleText = tvToolbarTitle;
    this.switchView = viewSwitch;
  }

  /**
   * Returns the view bind received, already cast to RelativeLayout. For inflate callers this is
   * the freshly inflated layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root stays detached and the root's XML layout_ attributes are
   * not resolved against any container.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets the caller supply a parent so the root's layout params fit that container. The caller may
   * also ask for the root to be added to the parent in the same call.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root, which bind
    // needs. The parent is still used to build layout params for that root.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are resolved after any attach. A missing id therefore throws from bind even though the
    // root may already have been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required child by id and fails fast. The first lookup that returns null leaves
   * the labeled block with id still set to that view's id. A missing view or a wrong root type
   * throws instead of returning a partial binding.
   */
  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After the labeled block exits early, it names the
    // view that was missing.
    int id;
    // Leaves with the id of the first required view that is missing.
    missingId: {
      // Each step sets id before its lookup, so a break leaves id pointing at the view that was
      // absent. Because the lookups run in this fixed order, the order decides which id is
      // reported when several are missing. For example, if both tvCardNo and tvTime are absent,
      // only tvCardNo is reported, since it is checked first.
      id = R.id.appbarLayout;
      // findChildViewById searches below rootView for this id. Its result is cast to the declared
      // local type, so a view of another class under this id throws ClassCastException rather than
      // returning null.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.btnBrowseMenu;
      AppCompatButton btnBrowseMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowseMenu == null) {
        break missingId;
      }

      id = R.id.btnClearPromo;
      ImageView btnClearPromo = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPromo == null) {
        break missingId;
      }

      id = R.id.btnConfirmAndPay;
      AppCompatButton btnConfirmAndPay = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAndPay == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.edtPromoCode;
      TextView edtPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPromoCode == null) {
        break missingId;
      }

      id = R.id.emptyViewCart;
      EmptyView emptyViewCart = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewCart == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNoPayment;
      ImageView ivNoPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPayment == null) {
        break missingId;
      }

      id = R.id.ivPayment;
      ImageView ivPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.nestedScrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlAction;
      RelativeLayout rlAction = ViewBindings.findChildViewById(rootView, id);
      if (rlAction == null) {
        break missingId;
      }

      id = R.id.rlBottomAlert;
      RelativeLayout rlBottomAlert = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomAlert == null) {
        break missingId;
      }

      id = R.id.rlCosts;
      RelativeLayout rlCosts = ViewBindings.findChildViewById(rootView, id);
      if (rlCosts == null) {
        break missingId;
      }

      id = R.id.rlNoPaymentMethod;
      CardView rlNoPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rlNoPaymentMethod == null) {
        break missingId;
      }

      id = R.id.rlNotes;
      // Fetched as a plain View because it is handed to the nested binding rather than stored
      // directly.
      View rlNotes = ViewBindings.findChildViewById(rootView, id);
      if (rlNotes == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence. Anything it throws surfaces before the
      // remaining ids are checked, and it replaces the missing-id message below.
      ItemMerchantSpecialRequestBinding specialRequestBinding = ItemMerchantSpecialRequestBinding.bind(rlNotes);

      id = R.id.rlPayment;
      RelativeLayout rlPayment = ViewBindings.findChildViewById(rootView, id);
      if (rlPayment == null) {
        break missingId;
      }

      id = R.id.rlPaymentMethod;
      MaterialCardView rlPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rlPaymentMethod == null) {
        break missingId;
      }

      id = R.id.rlPromoCode;
      MaterialCardView rlPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (rlPromoCode == null) {
        break missingId;
      }

      id = R.id.rlPromoEdittext;
      RelativeLayout rlPromoEdittext = ViewBindings.findChildViewById(rootView, id);
      if (rlPromoEdittext == null) {
        break missingId;
      }

      id = R.id.rlPromoInput;
      RelativeLayout rlPromoInput = ViewBindings.findChildViewById(rootView, id);
      if (rlPromoInput == null) {
        break missingId;
      }

      // The id rvExtraCharges fills the extraChargesList local, so the local's name differs from
      // the id used in any error message.
      id = R.id.rvExtraCharges;
      RecyclerView extraChargesList = ViewBindings.findChildViewById(rootView, id);
      if (extraChargesList == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddItems;
      TextView tvAddItems = ViewBindings.findChildViewById(rootView, id);
      if (tvAddItems == null) {
        break missingId;
      }

      id = R.id.tvAddPaymentMethod;
      TextView tvAddPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvBottomAlert;
      TextView tvBottomAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAlert == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvChangePaymentMethod;
      TextView tvChangePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvErrorPromoInput;
      TextView tvErrorPromoInput = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPromoInput == null) {
        break missingId;
      }

      id = R.id.tvErrorPromoMessage;
      TextView tvErrorPromoMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPromoMessage == null) {
        break missingId;
      }

      id = R.id.tvGrandTotal;
      TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotal == null) {
        break missingId;
      }

      id = R.id.tvGrandTotalLabel;
      TextView tvGrandTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGrandTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvOrderSummary;
      TextView tvOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSummary == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvPromoTitle;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      id = R.id.tvPromoTnc;
      TextView tvPromoTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTnc == null) {
        break missingId;
      }

      id = R.id.tvPromotions;
      TextView tvPromotions = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotions == null) {
        break missingId;
      }

      id = R.id.tvPromotionsLabel;
      TextView tvPromotionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionsLabel == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tvSubtotalLabel;
      TextView tvSubtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalLabel == null) {
        break missingId;
      }

      id = R.id.tvSuccessPromoInput;
      TextView tvSuccessPromoInput = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessPromoInput == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewSwitch;
      CTCSwitch viewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast runs last, so a root that is not a
      // RelativeLayout throws ClassCastException only after all the children were found.
      return new FragmentCartBinding((RelativeLayout) rootView, appbarLayout, btnBrowseMenu,
          btnClearPromo, btnConfirmAndPay, clToolbar, dividerOne, dividerTwo, edtPromoCode,
          emptyViewCart, ivBack, ivNoPayment, ivPayment, extraChargesList, nestedScrollview,
          progress, rlAction, rlBottomAlert, rlCosts, rlNoPaymentMethod, specialRequestBinding,
          rlPayment, rlPaymentMethod, rlPromoCode, rlPromoEdittext, rlPromoInput, rvOrders, toolbar,
          tvAddItems, tvAddPaymentMethod, tvBottomAlert, tvCardNo, tvChangePaymentMethod,
          tvErrorPromoInput, tvErrorPromoMessage, tvGrandTotal, tvGrandTotalLabel, tvMerchantName,
          tvOrderSummary, tvPaymentType, tvPromoTitle, tvPromoTnc, tvPromotions, tvPromotionsLabel,
          tvSubtotal, tvSubtotalLabel, tvSuccessPromoInput, tvTime, tvToolbarTitle, viewSwitch);
    }
    // Turns the numeric id into its full resource name in package:type/entry form. For example,
    // with tvCardNo missing, the message is the fixed prefix followed by the resource name of
    // tvCardNo.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException carrying that name, so callers that guard against a bad
    // layout must catch this type. No partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
