/*
 * Binds the comfort-protect activity layout to seven typed child view fields plus its
 * ConstraintLayout root. Both inflate overloads inflate
 * R.layout.fragment_comfort_protect_view_activity without attaching, add it to the parent only
 * when asked, and then call bind. bind looks up btnClose, ivCalender, layoutProgress, rlToolbar,
 * rvViewActivity, srl and tvDescription in that order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class FragmentComfortProtectViewActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageView ivCalender;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvViewActivity;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView tvDescription;

  /**
   * Private so that every instance passes through bind's null checks; it stores each argument
   * without changing it.
   */
  private FragmentComfortProtectViewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageView ivCalender,
      @NonNull FrameLayout layoutProgress, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView rvViewActivity, @NonNull SwipeRefreshLayout srl,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivCalender = ivCalender;
    this.layoutProgress = layoutProgress;
    this.rlToolbar = rlToolbar;
    this.rvViewActivity = rvViewActivity;
    this.srl = srl;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComfortProtectViewActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("MissingMethods")
  @NonNull
  public static FragmentComfortProtectViewActivityBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root; attaching
    // happens on the next line and requires a non-null parent when attachToParent is true.
    final View view = inflater.inflate(R.layout.fragment_comfort_protect_view_activity, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @SuppressWarnings("MissingMethods")
  @NonNull
  public static FragmentComfortProtectViewActivityBinding bind(@NonNull View view) {
    // Holds the id currently being searched for, so a break reports that exact view; for example,
    // if srl is the only one missing, id is R.id.srl when the block is left.
    int id = R.id.btnClose;
    // Any required view that is not found jumps to the exception below.
    missingId: {
      final ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(view, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.ivCalender;
      final ImageView ivCalender = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivCalender == null) {
        break missingId;
      }
      id = R.id.layoutProgress;
      final FrameLayout layoutProgress = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (layoutProgress == null) {
        break missingId;
      }
      id = R.id.rlToolbar;
      final RelativeLayout rlToolbar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
      if (rlToolbar == null) {
        break missingId;
      }
      id = R.id.rvViewActivity;
      final RecyclerView rvViewActivity = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (rvViewActivity == null) {
        break missingId;
      }
      id = R.id.srl;
      final SwipeRefreshLayout srl = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
      if (srl == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      final TextView tvDescription = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvDescription == null) {
        break missingId;
      }
      // The root is cast rather than looked up, so bind must receive a ConstraintLayout; any other
      // root type throws ClassCastException here, after all child lookups have passed.
      return new FragmentComfortProtectViewActivityBinding((ConstraintLayout) view, btnClose,
          ivCalender, layoutProgress, rlToolbar, rvViewActivity, srl, tvDescription);
    }
    // Builds the message from the resource name of the first missing id; an id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
