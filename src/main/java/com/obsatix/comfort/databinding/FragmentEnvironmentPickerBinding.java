/*
 * Gives the environment picker screen typed access to its views. inflate builds the layout and
 * passes its root to bind, which looks up each of the five required views by id and returns them
 * together with the root. Every view is resolved once, when the binding is made. A layout that
 * lacks any of them therefore fails at that moment rather than on first use through a field.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsatix.comfort.R;

/**
 * View binding for fragment_environment_picker: back button, the three host radio buttons and next.
 */
public final class FragmentEnvironmentPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RadioButton rbEnv1;

  @NonNull
  public final RadioButton rbEnv2;

  @NonNull
  public final RadioButton rbEnvSit;

  private FragmentEnvironmentPickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button nextButton, @NonNull RadioButton rbEnv1,
      @NonNull RadioButton rbEnv2, @NonNull RadioButton rbEnvSit) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.rbEnv1 = rbEnv1;
    this.rbEnv2 = rbEnv2;
    this.rbEnvSit = rbEnvSit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnvironmentPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnvironmentPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the view
    // twice. The manual addView below does the attaching, so a true flag with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.fragment_environment_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnvironmentPickerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being tried, so a break leaves the first missing view's id for the
    // message below. For example, with backButton and nextButton both absent, only backButton is
    // reported.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.rbEnv1;
      RadioButton rbEnv1 = ViewBindings.findChildViewById(rootView, id);
      if (rbEnv1 == null) {
        break missingId;
      }
      id = R.id.rbEnv2;
      RadioButton rbEnv2 = ViewBindings.findChildViewById(rootView, id);
      if (rbEnv2 == null) {
        break missingId;
      }
      id = R.id.rbEnvSit;
      RadioButton rbEnvSit = ViewBindings.findChildViewById(rootView, id);
      if (rbEnvSit == null) {
        break missingId;
      }
      // This line is reached only when all five lookups found a view. The root must be a
      // LinearLayout or the cast throws.
      return new FragmentEnvironmentPickerBinding((LinearLayout) rootView, backButton, nextButton,
          rbEnv1, rbEnv2, rbEnvSit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
