/*
 * Binds the merchant contact actions card, from R.layout.layout_merchant_contact_actions, to typed
 * fields for its content, call, directions and email rows and its two dividers. inflate builds the
 * tree and passes its root to bind. bind finds all six children by id and either builds the
 * binding or throws, naming the first id that is missing. No field exposes the root card except
 * through getRoot.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;

public final class LayoutMerchantContactActionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout directionsLayout;

  @NonNull
  public final LinearLayout emailLayout;

  /**
   * Found under R.id.dividerOne.
   */
  @NonNull
  public final View firstDivider;

  /**
   * Found under R.id.dividerTwo.
   */
  @NonNull
  public final View secondDivider;

  /**
   * The parameters follow the field names in alphabetical order, which differs from the order of
   * lookups in bind, so arguments must be matched by name.
   */
  private LayoutMerchantContactActionsBinding(@NonNull CardView rootView,
      @NonNull LinearLayout callLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout directionsLayout, @NonNull LinearLayout emailLayout,
      @NonNull View firstDivider, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.callLayout = callLayout;
    this.contentLayout = contentLayout;
    this.directionsLayout = directionsLayout;
    this.emailLayout = emailLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantContactActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMerchantContactActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when it is
    // asked for.
    View root = inflater.inflate(R.layout.layout_merchant_contact_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to CardView only in the final constructor call, so a root of the wrong type
   * is detected only after all six lookups succeed.
   */
  @NonNull
  public static LayoutMerchantContactActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The dividers are searched first, so when both a divider and a row are missing, the
      // divider's id is the one reported.
      id = R.id.dividerOne;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.dividerTwo;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.callLayout;
      LinearLayout callLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.directionsLayout;
      LinearLayout directionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (directionsLayout == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      // The cast comes only after every child has been found.
      return new LayoutMerchantContactActionsBinding((CardView) rootView, callLayout, contentLayout,
          directionsLayout, emailLayout, firstDivider, secondDivider);
    }
    // The message names the full resource name of the id that failed, such as one ending in
    // id/dividerTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
