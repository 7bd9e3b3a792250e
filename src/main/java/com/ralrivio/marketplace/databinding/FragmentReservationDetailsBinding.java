/*
 * Binds the reservation details layout to typed references. inflate builds the tree from
 * R.layout.fragment_reservation_details, adds it to a parent only on request, and passes the root
 * to bind. bind finds each required view in a fixed order and wraps the two included sub-layouts
 * in their own binding classes. It then returns a holder whose public final fields are all set, or
 * it throws a NullPointerException for the first id it could not find.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentReservationDetailsBinding implements ViewBinding {
  /**
   * Same object bind received, cast to RelativeLayout; getRoot returns it for the caller to
   * install as the screen's view.
   */
  private final RelativeLayout rootView;

  public final Button btnBookARide;

  public final Button btnBrowse;

  public final AppCompatButton btnCancel;

  public final AppCompatButton btnEdit;

  public final Button btnReportError;

  /**
   * Holds a binding of an included layout, not a view; the views inside are reached through its
   * fields, and its root is the view with id R.id.layoutContactActions.
   */
  public final LayoutMerchantContactActionsBinding layoutContactActions;

  public final CircularProgressIndicator progress;

  public final MaterialToolbar toolbar;

  public final TextView tvAddressLabel;

  public final TextView tvMerchantAddress;

  public final TextView tvTitle;

  public final ItemOrderHistoryBinding viewOrderItem;

  /**
   * Private, so bind is the only way to build an instance, which keeps every field non-null.
   */
  private FragmentReservationDetailsBinding(RelativeLayout rootView, Button btnBookARide,
      Button btnBrowse, AppCompatButton btnCancel, AppCompatButton btnEdit, Button btnReportError,
      LayoutMerchantContactActionsBinding layoutContactActions,
      CircularProgressIndicator progress, MaterialToolbar toolbar, TextView tvAddressLabel,
      TextView tvMerchantAddress, TextView tvTitle, ItemOrderHistoryBinding viewOrderItem) {
    this.rootView = rootView;
    this.btnBookARide = btnBookARide;
    this.btnBrowse = btnBrowse;
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.btnReportError = btnReportError;
    this.layoutContactActions = layoutContactActions;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvAddressLabel = tvAddressLabel;
    this.tvMerchantAddress = tvMerchantAddress;
    this.tvTitle = tvTitle;
    this.viewOrderItem = viewOrderItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the adding
    // happens below. parent must not be null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_reservation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBookARide;
      Button btnBookARide = ViewBindings.findChildViewById(rootView, id);
      if (btnBookARide == null) {
        break missingId;
      }

      id = R.id.btnBrowse;
      Button btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      AppCompatButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnReportError;
      Button btnReportError = ViewBindings.findChildViewById(rootView, id);
      if (btnReportError == null) {
        break missingId;
      }

      id = R.id.layoutContactActions;
      // Looked up as a plain View because it is an included layout; the child bind below can throw
      // its own missing-view error for views inside it.
      View layoutContactActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactActions == null) {
        break missingId;
      }
      LayoutMerchantContactActionsBinding binding_layoutContactActions = LayoutMerchantContactActionsBinding.bind(layoutContactActions);

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddressLabel;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tvMerchantAddress;
      TextView tvMerchantAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantAddress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewOrderItem;
      View viewOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderItem == null) {
        break missingId;
      }
      ItemOrderHistoryBinding binding_viewOrderItem = ItemOrderHistoryBinding.bind(viewOrderItem);

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new FragmentReservationDetailsBinding((RelativeLayout) rootView, btnBookARide,
          btnBrowse, btnCancel, btnEdit, btnReportError, binding_layoutContactActions, progress,
          toolbar, tvAddressLabel, tvMerchantAddress, tvTitle, binding_viewOrderItem);
    }
    // Example: if btnBookARide and btnBrowse exist but btnCancel does not, id still holds
    // R.id.btnCancel, so the message ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
