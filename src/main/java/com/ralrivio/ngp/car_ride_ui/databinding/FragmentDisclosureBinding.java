/*
 * Gives typed access to the views of the fragment_disclosure layout: a button, an image and two
 * text views under a ConstraintLayout root. Both inflate overloads end in bind. It looks each view
 * up by id and builds the holder only when all four are found, otherwise it throws naming the
 * first missing id.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class FragmentDisclosureBinding implements ViewBinding {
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

  private FragmentDisclosureBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAllow,
      @NonNull ImageView ivLogo, @NonNull TextView tvDescription,
      @NonNull TextView tvLocationTitle) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.ivLogo = ivLogo;
    this.tvDescription = tvDescription;
    this.tvLocationTitle = tvLocationTitle;
  }

  @NonNull
  public static FragmentDisclosureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root for that container
    // without adding it. It is added only on request, and then parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisclosureBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in field order, so only the first absent id is reported and views already found
    // are dropped.
    missingId: {
      id = R.id.btnAllow;
      Button btnAllow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      TextView tvLocationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentDisclosureBinding((ConstraintLayout) rootView, btnAllow, ivLogo,
          tvDescription, tvLocationTitle);
    }
    // Turns the numeric id into its resource name so the message reads as the layout's id, for
    // example the btnAllow entry when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
