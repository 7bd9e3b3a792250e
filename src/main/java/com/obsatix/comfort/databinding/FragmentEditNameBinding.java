/*
 * Collects the views of the fragment_edit_name layout into one object with a typed field per view,
 * so callers need no lookups of their own. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds each required child by id, wraps the layoutProgress child in a nested
 * LayoutProgressBinding, and only then calls the private constructor. If any view is missing, bind
 * throws a NullPointerException that names that view's resource, so an instance exists only when
 * every view was found.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsatix.comfort.R;

public final class FragmentEditNameBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot: it is the same view that bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText etName;

  /**
   * Holds a nested binding built from the layoutProgress child rather than the raw View, so that
   * layout's views are reached through it.
   */
  @NonNull
  public final LayoutProgressBinding layoutProgress;

  @NonNull
  public final LinearLayout llSalutation;

  @NonNull
  public final SwipeRefreshLayout srlProfile;

  @NonNull
  public final NestedScrollView svRoot;

  @NonNull
  public final TextView tvSalutation;

  @NonNull
  public final TextView tvTitle;

  private FragmentEditNameBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageButton btnClose, @NonNull final Button btnUpdate,
      @NonNull final EditText etName, @NonNull final LayoutProgressBinding layoutProgress,
      @NonNull final LinearLayout llSalutation, @NonNull final SwipeRefreshLayout srlProfile,
      @NonNull final NestedScrollView svRoot, @NonNull final TextView tvSalutation,
      @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpdate = btnUpdate;
    this.etName = etName;
    this.layoutProgress = layoutProgress;
    this.llSalutation = llSalutation;
    this.srlProfile = srlProfile;
    this.svRoot = svRoot;
    this.tvSalutation = tvSalutation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent leaves the root unattached, and the layout_ attributes on the root are not
    // turned into layout params; the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNameBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false because true would make inflate return parent rather than the
    // layout's own root, and bind would then search the wrong view; parent still supplies layout
    // params. When attachToParent is true, parent must be non-null, since addView is called on it.
    final View root = inflater.inflate(R.layout.fragment_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNameBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      final ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      final Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.etName;
      final EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      final View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Wraps the child right after its null check, so a failure inside LayoutProgressBinding.bind
      // surfaces before llSalutation and the later ids are looked up.
      final LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

      id = R.id.llSalutation;
      final LinearLayout llSalutation = ViewBindings.findChildViewById(rootView, id);
      if (llSalutation == null) {
        break missingId;
      }

      id = R.id.srlProfile;
      final SwipeRefreshLayout srlProfile = ViewBindings.findChildViewById(rootView, id);
      if (srlProfile == null) {
        break missingId;
      }

      id = R.id.svRoot;
      final NestedScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tvSalutation;
      final TextView tvSalutation = ViewBindings.findChildViewById(rootView, id);
      if (tvSalutation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when every child was
      // found.
      return new FragmentEditNameBinding((RelativeLayout) rootView, btnClose, btnUpdate, etName,
          binding_layoutProgress, llSalutation, srlProfile, svRoot, tvSalutation, tvTitle);
    }
    // id still holds the id that failed. getResourceName returns the package:type/entry form, so a
    // missing tvTitle gives a message ending in ":id/tvTitle".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
