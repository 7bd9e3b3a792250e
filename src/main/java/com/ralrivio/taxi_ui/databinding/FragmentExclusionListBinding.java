/*
 * Binds the fragment_exclusion_list layout to final fields under a ConstraintLayout root: an
 * ImageView, a RelativeLayout, a RecyclerView, a TextView, and the included progress view wrapped
 * as a LayoutProgressBinding. inflate builds the tree and passes its root to bind. bind looks
 * views up by id in a fixed order, builds the nested binding as soon as its view is found, and
 * throws naming the first view absent.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class FragmentExclusionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * A nested binding, not a View; the progress layout's own views are reached through it.
   */
  @NonNull
  public final LayoutProgressBinding progressLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RecyclerView exclusionListRecyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this; ivBack is stored as backImage, rlTop as topLayout and rvExclusionList as
   * exclusionListRecyclerView.
   */
  private FragmentExclusionListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LayoutProgressBinding layoutProgress, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvExclusionList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backImage = ivBack;
    this.progressLayout = layoutProgress;
    this.topLayout = rlTop;
    this.exclusionListRecyclerView = rvExclusionList;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExclusionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExclusionListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exclusion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExclusionListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      // Held as a plain View because only LayoutProgressBinding needs its concrete type.
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Built before rlTop, rvExclusionList and tvTitle are checked, so anything its bind throws
      // comes ahead of a missing-id error for those views.
      LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvExclusionList;
      RecyclerView rvExclusionList = ViewBindings.findChildViewById(rootView, id);
      if (rvExclusionList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentExclusionListBinding((ConstraintLayout) rootView, ivBack,
          binding_layoutProgress, rlTop, rvExclusionList, tvTitle);
    }
    // getResourceName gives the id's package:type/entry name for the message, and throwing
    // NullPointerException means bind never returns a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
