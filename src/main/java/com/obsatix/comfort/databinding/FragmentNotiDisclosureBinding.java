/*
 * Collects the four views of the fragment_noti_disclosure layout, a button, a logo image and two
 * texts under a ConstraintLayout root, into one object with typed final fields. The inflate
 * overloads inflate that layout and hand its root to bind. bind returns a binding only when all
 * four ids are found and otherwise throws, naming the first missing one.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsatix.comfort.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNotiDisclosureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAllow;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLocationTitle;

  private FragmentNotiDisclosureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAllow, @NonNull ImageView ivLogo, @NonNull TextView tvDescription,
      @NonNull TextView tvLocationTitle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.ivLogo = ivLogo;
    this.tvDescription = tvDescription;
    this.tvLocationTitle = tvLocationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout for the final cast to succeed. Lookups run in field order
   * and stop at the first null. If tvDescription and tvLocationTitle were both missing, the
   * message would name tvDescription.
   */
  @NonNull
  public static FragmentNotiDisclosureBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can be reported below.
    int id;
    // A break here skips the return, leaving id set to the failed lookup for the exception below.
    missingId: {
      id = R.id.btnAllow;
      Button btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      return new FragmentNotiDisclosureBinding((ConstraintLayout) rootView, btnAllow, ivLogo,
          tvDescription, tvLocationTitle);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentNotiDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotiDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. Manual
    // attachment below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_noti_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
