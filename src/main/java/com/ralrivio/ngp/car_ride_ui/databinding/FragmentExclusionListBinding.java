/*
 * Holds typed references to the fragment_exclusion_list layout: a back image, a title, a top
 * RelativeLayout, a RecyclerView and an included progress layout, all under a ConstraintLayout
 * root. Either inflate overload inflates the layout and hands the root to bind, which looks up
 * each view by id in a fixed order. The included progress layout is found as a plain View and
 * wrapped by NgpLayoutProgressBinding.bind. Any missing id stops the lookup and throws with that
 * id's resource name.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class FragmentExclusionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * A nested binding for the included progress layout, not a raw view, so its children are reached
   * through it.
   */
  @NonNull
  public final NgpLayoutProgressBinding layoutProgress;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvExclusionList;

  @NonNull
  public final TextView tvTitle;

  private FragmentExclusionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull NgpLayoutProgressBinding layoutProgress,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvExclusionList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutProgress = layoutProgress;
    this.rlTop = rlTop;
    this.rvExclusionList = rvExclusionList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentExclusionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the caller must place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExclusionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by hand below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_exclusion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExclusionListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its id can be reported.
    int id;
    // Checks go in field order. The first id not found jumps past the return to the throw, so
    // later ids are never checked.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Wrapped right after its null check; if a later id turns out missing, this nested binding
      // is discarded.
      NgpLayoutProgressBinding binding_layoutProgress = NgpLayoutProgressBinding.bind(layoutProgress);

      id = R.id.rlTop;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvExclusionList;
      RecyclerView rvExclusionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvExclusionList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another root type fails with
      // ClassCastException even when every id was found.
      return new FragmentExclusionListBinding((ConstraintLayout) rootView, ivBack,
          binding_layoutProgress, rlTop, rvExclusionList, tvTitle);
    }
    // Maps the failed id back to its resource name so the exception names the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
