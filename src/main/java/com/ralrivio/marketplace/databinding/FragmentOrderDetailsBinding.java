/*
 * Binds the order details screen layout to typed fields: action buttons, dividers, constraint
 * groups, a progress indicator, three lists, a swipe-to-refresh container, a toolbar, labels, and
 * three included sub-layouts that each get a binding of their own. Both inflate overloads inflate
 * the layout and pass the root to bind. bind checks each id in a fixed order and builds the nested
 * bindings as their views are found. It then passes the results to the private constructor. The
 * first id not found stops the lookups and throws a NullPointerException naming it, so a returned
 * binding has every public field set.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, through inflate or directly, and each one is tied to a single
 * inflated view tree.
 */
public final class FragmentOrderDetailsBinding implements ViewBinding {
  /**
   * Holds the root that was passed to bind. It is returned by getRoot and is otherwise private.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bookARideButton;

  @NonNull
  public final Button browseButton;

  @NonNull
  public final Button orderCollectedButton;

  @NonNull
  public final AppCompatButton reportErrorButton;

  /**
   * Holds the container found under R.id.clActions. Its children are reached by their own fields,
   * not through this layout.
   */
  @NonNull
  public final ConstraintLayout actionsLayout;

  /**
   * Holds the view found under R.id.divider1. The divider fields are plain View, so only general
   * View operations such as visibility are available on them without a cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  /**
   * Holds the view bound from R.id.divider5, the fourth divider looked up in bind.
   */
  @NonNull
  public final View fifthDivider;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references. Toggling pricesGroup
   * or specialRequestGroup therefore shows or hides that set together, and the members of each set
   * are fixed in the layout, not here.
   */
  @NonNull
  public final Group pricesGroup;

  @NonNull
  public final Group specialRequestGroup;

  /**
   * Wraps the view under R.id.layoutContactActions through
   * LayoutMerchantContactActionsBinding.bind, so its children are reached through this nested
   * binding.
   */
  @NonNull
  public final LayoutMerchantContactActionsBinding contactActionsBinding;

  /**
   * Bound from R.id.progress. The field type must match the class of that view in this layout, or
   * the lookup's cast fails.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView discountsList;

  @NonNull
  public final RecyclerView extraChargesList;

  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView addressLabelText;

  /**
   * Looked up under R.id.tv_description. That id is written in snake case, unlike most ids here,
   * so a rename in the layout must keep this exact name.
   */
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView merchantAddressText;

  @NonNull
  public final TextView paidAmountText;

  @NonNull
  public final TextView specialRequestText;

  @NonNull
  public final TextView specialRequestLabelText;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final TextView subtotalLabelText;

  /**
   * Looked up under R.id.tv_title. That id is also in snake case, unlike the tvTitle form used
   * elsewhere.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView youPaidLabelText;

  @NonNull
  public final TextView yourOrderText;

  /**
   * Wraps the view under R.id.viewOrderItem through ItemOrderHistoryBinding.bind. The order item
   * row's children are reached through this binding.
   */
  @NonNull
  public final ItemOrderHistoryBinding orderItemBinding;

  /**
   * Wraps the view under R.id.zigPoint through ItemZigPointBinding.bind.
   */
  @NonNull
  public final ItemZigPointBinding zigPointBinding;

  /**
   * Only bind calls this, after all lookups and all three nested bindings have succeeded, so every
   * final field is non-null.
   */
  private FragmentOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bookARideButton, @NonNull Button browseButton,
      @NonNull Button orderCollectedButton, @NonNull AppCompatButton reportErrorButton,
      @NonNull ConstraintLayout actionsLayout, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull View thirdDivider, @NonNull View fifthDivider,
      @NonNull Group pricesGroup, @NonNull Group specialRequestGroup,
      @NonNull LayoutMerchantContactActionsBinding contactActionsBinding,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView discountsList,
      @NonNull RecyclerView extraChargesList, @NonNull RecyclerView ordersList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView addressLabelText, @NonNull TextView descriptionText,
      @NonNull TextView merchantAddressText, @NonNull TextView paidAmountText,
      @NonNull TextView specialRequestText, @NonNull TextView specialRequestLabelText,
      @NonNull TextView subtotalText, @NonNull TextView subtotalLabelText,
      @NonNull TextView titleText, @NonNull TextView youPaidLabelText,
      @NonNull TextView yourOrderText, @NonNull ItemOrderHistoryBinding orderItemBinding,
      @NonNull ItemZigPointBinding zigPointBinding) {
    this.rootView = rootView;
    this.bookARideButton = bookARideButton;
    this.browseButton = browseButton;
    this.orderCollectedButton = orderCollectedButton;
    this.reportErrorButton = reportErrorButton;
    this.actionsLayout = actionsLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fifthDivider = fifthDivider;
    this.pricesGroup = pricesGroup;
    this.specialRequestGroup = specialRequestGroup;
    this.contactActionsBinding = contactActionsBinding;
    this.progressIndicator = progressIndicator;
    this.discountsList = discountsList;
    this.extraChargesList = extraChargesList;
    this.ordersList = ordersList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.addressLabelText = addressLabelText;
    this.descriptionText = descriptionText;
    this.merchantAddressText = merchantAddressText;
    this.paidAmountText = paidAmountText;
    this.specialRequestText = specialRequestText;
    this.specialRequestLabelText = specialRequestLabelText;
    this.subtotalText = subtotalText;
    this.subtotalLabelText = subtotalLabelText;
    this.titleText = titleText;
    this.youPaidLabelText = youPaidLabelText;
    this.yourOrderText = yourOrderText;
    this.orderItemBinding = orderItemBinding;
    this.zigPointBinding = zigPointBinding;
  }

  /**
   * Returns the view bind was given. After inflate(inflater) it has no parent until the caller
   * attaches it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root's layout params are not built against any
   * container.
   */
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach false, so layout params come from parent. The root is then
   * added by hand only when attachToParent is true, and true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a lookup failure leaves the root already attached to parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout containing every required id among its descendants.
   */
  @NonNull
  public static FragmentOrderDetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Each lookup stores its id before searching, so after a break the id names the view that was
    // not found. When several views are missing, only the earliest in this sequence is reported.
    missingId: {
      id = R.id.btnBookARide;
      // findChildViewById looks only below rootView and returns null when no descendant has the
      // id. A view of a different class under the id throws ClassCastException on assignment.
      Button bookARideButton = ViewBindings.findChildViewById(rootView, id);
      if (bookARideButton == null) {
        break missingId;
      }

      id = R.id.btnBrowse;
      Button browseButton = ViewBindings.findChildViewById(rootView, id);
      if (browseButton == null) {
        break missingId;
      }

      id = R.id.btnOrderCollected;
      Button orderCollectedButton = ViewBindings.findChildViewById(rootView, id);
      if (orderCollectedButton == null) {
        break missingId;
      }

      id = R.id.btnReportError;
      AppCompatButton reportErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (reportErrorButton == null) {
        break missingId;
      }

      id = R.id.clActions;
      ConstraintLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      // The four divider lookups use ids divider1, divider2, divider3 and divider5, in that order,
      // so a missing divider is reported before any group or list.
      id = R.id.divider1;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.divider3;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.divider5;
      View fifthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fifthDivider == null) {
        break missingId;
      }

      // Groups are looked up like other views, so a Group missing from the layout stops binding
      // just as a missing widget would.
      id = R.id.gpPrices;
      Group pricesGroup = ViewBindings.findChildViewById(rootView, id);
      if (pricesGroup == null) {
        break missingId;
      }

      id = R.id.gpSpecialRequest;
      Group specialRequestGroup = ViewBindings.findChildViewById(rootView, id);
      if (specialRequestGroup == null) {
        break missingId;
      }

      id = R.id.layoutContactActions;
      View contactActions = ViewBindings.findChildViewById(rootView, id);
      if (contactActions == null) {
        break missingId;
      }
      // This nested bind checks the contact actions layout's own children and may throw before the
      // remaining ids here are tried.
      LayoutMerchantContactActionsBinding contactActionsBinding =
          LayoutMerchantContactActionsBinding.bind(contactActions);

      id = R.id.progress;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rvDiscounts;
      RecyclerView discountsList = ViewBindings.findChildViewById(rootView, id);
      if (discountsList == null) {
        break missingId;
      }

      id = R.id.rvExtraCharges;
      RecyclerView extraChargesList = ViewBindings.findChildViewById(rootView, id);
      if (extraChargesList == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      RecyclerView ordersList = ViewBindings.findChildViewById(rootView, id);
      if (ordersList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddressLabel;
      TextView addressLabelText = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvMerchantAddress;
      TextView merchantAddressText = ViewBindings.findChildViewById(rootView, id);
      if (merchantAddressText == null) {
        break missingId;
      }

      id = R.id.tvPaidAmount;
      TextView paidAmountText = ViewBindings.findChildViewById(rootView, id);
      if (paidAmountText == null) {
        break missingId;
      }

      id = R.id.tvSpecialRequest;
      TextView specialRequestText = ViewBindings.findChildViewById(rootView, id);
      if (specialRequestText == null) {
        break missingId;
      }

      id = R.id.tvSpecialRequestLabel;
      TextView specialRequestLabelText = ViewBindings.findChildViewById(rootView, id);
      if (specialRequestLabelText == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView subtotalText = ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      id = R.id.tvSubtotalLabel;
      TextView subtotalLabelText = ViewBindings.findChildViewById(rootView, id);
      if (subtotalLabelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvYouPaidLabel;
      TextView youPaidLabelText = ViewBindings.findChildViewById(rootView, id);
      if (youPaidLabelText == null) {
        break missingId;
      }

      id = R.id.tvYourOrder;
      TextView yourOrderText = ViewBindings.findChildViewById(rootView, id);
      if (yourOrderText == null) {
        break missingId;
      }

      id = R.id.viewOrderItem;
      View orderItem = ViewBindings.findChildViewById(rootView, id);
      if (orderItem == null) {
        break missingId;
      }
      // The order item binding is built here, before zigPoint is checked, so a fault inside the
      // order item layout is reported ahead of a missing zigPoint.
      ItemOrderHistoryBinding orderItemBinding = ItemOrderHistoryBinding.bind(orderItem);

      id = R.id.zigPoint;
      View zigPoint = ViewBindings.findChildViewById(rootView, id);
      if (zigPoint == null) {
        break missingId;
      }
      // The last lookup. Once zigPoint and its nested binding succeed, nothing can break out of
      // the block.
      ItemZigPointBinding zigPointBinding = ItemZigPointBinding.bind(zigPoint);

      // The cast to RelativeLayout runs after every lookup has passed, and a root of another class
      // throws ClassCastException here.
      return new FragmentOrderDetailsBinding((RelativeLayout) rootView, bookARideButton,
          browseButton, orderCollectedButton, reportErrorButton, actionsLayout, firstDivider,
          secondDivider, thirdDivider, fifthDivider, pricesGroup, specialRequestGroup,
          contactActionsBinding, progressIndicator, discountsList, extraChargesList, ordersList,
          swipeRefreshLayout, toolbar, addressLabelText, descriptionText, merchantAddressText,
          paidAmountText, specialRequestText, specialRequestLabelText, subtotalText,
          subtotalLabelText, titleText, youPaidLabelText, yourOrderText, orderItemBinding,
          zigPointBinding);
    }
    // getResourceName yields the full package:id/entry name. For example, a missing divider5 gives
    // a message ending in id/divider5, which points straight to the view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
