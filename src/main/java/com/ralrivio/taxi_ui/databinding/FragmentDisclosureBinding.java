/*
 * Binds four views of the fragment_disclosure layout, a Button, an ImageView and two TextViews, to
 * final fields under a ConstraintLayout root. Both inflate overloads end in bind, which finds each
 * view by id and throws with the resource name of the first one absent. The private constructor
 * therefore runs only with all four in hand.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class FragmentDisclosureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button allowButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView locationTitleText;

  /**
   * Parameter names follow the view ids: btnAllow is stored as allowButton, ivLogo as logoImage,
   * tvDescription as descriptionText and tvLocationTitle as locationTitleText.
   */
  private FragmentDisclosureBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAllow,
      @NonNull ImageView ivLogo, @NonNull TextView tvDescription,
      @NonNull TextView tvLocationTitle) {
    this.rootView = rootView;
    this.allowButton = btnAllow;
    this.logoImage = ivLogo;
    this.descriptionText = tvDescription;
    this.locationTitleText = tvLocationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_disclosure, parent, false);
    // With attachToParent true the root is added to parent before bind runs, so a missing view
    // throws after the root is already attached; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisclosureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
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

      // The cast assumes a ConstraintLayout root; a root of another type fails here with
      // ClassCastException rather than the missing-view message.
      return new FragmentDisclosureBinding((ConstraintLayout) rootView, btnAllow, ivLogo,
          tvDescription, tvLocationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
