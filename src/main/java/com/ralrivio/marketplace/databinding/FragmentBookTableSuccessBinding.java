/*
 * Binds the fragment_book_table_success layout. Its views include a reserved animation, title and
 * summary text, two dividers, and call, ride and share rows with their icons and labels. inflate
 * creates the tree and passes it to bind. bind checks fifteen child ids in order and either builds
 * the holder or throws with the resource name of the first missing id. The root is stored twice,
 * as the private root and as the public rootLayout, so both fields refer to one CoordinatorLayout.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralrivio.marketplace.widget.ReservedAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;
import com.ralrivio.marketplace.R;

public final class FragmentBookTableSuccessBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Not found by id: bind sets it to the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Typed as plain View, so any widget carrying the id divider1 satisfies the lookup; the same
   * holds for divider2.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final TextView callText;

  /**
   * Found under the id reservedAnimView.
   */
  @NonNull
  public final ReservedAnimationView reservedAnimationView;

  @NonNull
  public final TextView rideDurationText;

  /**
   * Found under the id llRide but typed ConstraintLayout. The view with that id must therefore be
   * a ConstraintLayout, or assigning the lookup result fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rideLayout;

  @NonNull
  public final TextView rideText;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView taxiIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Receives the root twice, as rootView and rootLayout, and is called only by bind after every
   * child lookup has passed its null check.
   */
  private FragmentBookTableSuccessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout rootLayout,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView callIcon,
      @NonNull LinearLayout callLayout, @NonNull TextView callText,
      @NonNull ReservedAnimationView reservedAnimationView, @NonNull TextView rideDurationText,
      @NonNull ConstraintLayout rideLayout, @NonNull TextView rideText,
      @NonNull LinearLayout shareLayout, @NonNull TextView summaryText,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView taxiIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rootLayout = rootLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.callIcon = callIcon;
    this.callLayout = callLayout;
    this.callText = callText;
    this.reservedAnimationView = reservedAnimationView;
    this.rideDurationText = rideDurationText;
    this.rideLayout = rideLayout;
    this.rideText = rideText;
    this.shareLayout = shareLayout;
    this.summaryText = summaryText;
    this.toolbar = toolbar;
    this.taxiIcon = taxiIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookTableSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookTableSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_book_table_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookTableSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in a fixed order; with both divider1 and toolbar absent, the message names
    // divider1.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast sits after the appbarLayout check. So a missing app bar reports the
      // NullPointerException, while a found app bar under a non-CoordinatorLayout root throws
      // ClassCastException here, before any later lookup runs.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.ivTaxi;
      ImageView taxiIcon = ViewBindings.findChildViewById(rootView, id);
      if (taxiIcon == null) {
        break missingId;
      }

      id = R.id.llCall;
      LinearLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.llRide;
      ConstraintLayout rideLayout = ViewBindings.findChildViewById(rootView, id);
      if (rideLayout == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.reservedAnimView;
      ReservedAnimationView reservedAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (reservedAnimationView == null) {
        break missingId;
      }

      id = R.id.summaryTextView;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.textCall;
      TextView callText = ViewBindings.findChildViewById(rootView, id);
      if (callText == null) {
        break missingId;
      }

      id = R.id.textRide;
      TextView rideText = ViewBindings.findChildViewById(rootView, id);
      if (rideText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRideDuration;
      TextView rideDurationText = ViewBindings.findChildViewById(rootView, id);
      if (rideDurationText == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters, which is what makes getRoot
      // and the public field identical.
      return new FragmentBookTableSuccessBinding(rootLayout, appBar, rootLayout, divider1,
          divider2, callIcon, callLayout, callText, reservedAnimationView, rideDurationText,
          rideLayout, rideText, shareLayout, summaryText, toolbar, taxiIcon, titleText);
    }
    // Reached only through a break; id still holds the id whose lookup returned null, and
    // getResourceName turns it into a full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
