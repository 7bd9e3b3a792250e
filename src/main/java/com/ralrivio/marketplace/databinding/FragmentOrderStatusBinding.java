/*
 * Binds the views of the order status layout to typed final fields, so callers can use them
 * without looking them up. Each inflate overload inflates fragment_order_status and passes the
 * root to bind. bind finds each required child by id in a fixed order and casts it to its field
 * type, then the private constructor stores the results. The first id that finds no view stops the
 * lookups and throws a NullPointerException naming that id, so a returned binding never holds a
 * null field.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOrderStatusBinding implements ViewBinding {

  private final ConstraintLayout rootLayout;

  public final RelativeLayout cancelOrderLayout;

  public final AppCompatButton doneButton;

  public final AppCompatButton receiptButton;

  public final ConstraintLayout contentLayout;

  public final ImageView orderStatusImage;

  public final CircularProgressIndicator progressIndicator;

  /**
   * Held as a plain View, so any view type with this id satisfies the lookup and no cast can fail
   * here.
   */
  public final View referenceView;

  public final TextView countText;

  public final TextView descriptionText;

  public final TextView titleText;

  private FragmentOrderStatusBinding(
      ConstraintLayout rootView,
      RelativeLayout btnCancelOrder,
      AppCompatButton btnDone,
      AppCompatButton btnReceipt,
      ConstraintLayout clRoot,
      ImageView ivOrderStatus,
      CircularProgressIndicator progress,
      View refView,
      TextView tvCount,
      TextView tvDescription,
      TextView tvTitle) {
    rootLayout = rootView;
    cancelOrderLayout = btnCancelOrder;
    doneButton = btnDone;
    receiptButton = btnReceipt;
    contentLayout = clRoot;
    orderStatusImage = ivOrderStatus;
    progressIndicator = progress;
    referenceView = refView;
    countText = tvCount;
    descriptionText = tvDescription;
    titleText = tvTitle;
  }

  /**
   * rootView must be a ConstraintLayout, or the root casts below throw ClassCastException. A child
   * found under an id but of another type fails its cast in the same way rather than being
   * reported as missing.
   */
  public static FragmentOrderStatusBinding bind(View rootView) {
    int id;
    // The labeled block sends every missing view to the single error path after it. id is set
    // before each lookup, so on a break it still holds the id that found nothing. For example, if
    // btnCancelOrder is found and btnDone is not, id equals R.id.btnDone, the message names it,
    // and btnReceipt onward are never looked up.
    missingId: {
      id = R.id.btnCancelOrder;
      RelativeLayout cancelOrderLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderLayout == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatButton doneButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.btnReceipt;
      AppCompatButton receiptButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (receiptButton == null) {
        break missingId;
      }

      // The root view itself doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ivOrderStatus;
      ImageView orderStatusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (orderStatusImage == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.refView;
      View referenceView = ViewBindings.findChildViewById(rootView, id);
      if (referenceView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentOrderStatusBinding(
          (ConstraintLayout) rootView,
          cancelOrderLayout,
          doneButton,
          receiptButton,
          contentLayout,
          orderStatusImage,
          progressIndicator,
          referenceView,
          countText,
          descriptionText,
          titleText);
    }
    // getResourceName turns the numeric id into its full name, such as
    // com.ralrivio.marketplace:id/btnDone, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentOrderStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static FragmentOrderStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, because inflate would then return parent instead of the
    // layout root that bind needs. parent still supplies layout parameters, and addView attaches
    // the root only when asked.
    View root = inflater.inflate(R.layout.fragment_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
