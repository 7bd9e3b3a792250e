/*
 * Binds R.layout.fragment_ride_details_information, a LinearLayout root with two Compose hosts and
 * a FrameLayout. inflate creates the tree, and bind finds footer, header and webContainer by ID in
 * that order, throwing NullPointerException naming the first that is missing. The finished binding
 * only holds references and sets none of their content.
 */
package com.ralrivio.ngp.car_ride_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrivio.ngp.car_ride_ui.R;

public final class FragmentRideDetailsInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * footer and header are both ComposeView hosts; the binding does not set their content.
   */
  @NonNull
  public final ComposeView footer;

  @NonNull
  public final ComposeView header;

  /**
   * webContainer is a FrameLayout, not a WebView, so the binding holds only the container and
   * creates no web view of its own.
   */
  @NonNull
  public final FrameLayout webContainer;

  private FragmentRideDetailsInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView footer, @NonNull ComposeView header,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideDetailsInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideDetailsInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the LinearLayout root is returned; attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_ride_details_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideDetailsInformationBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message.
    int id;
    // If both header and webContainer are absent, only header is reported, since its check runs
    // first.
    missingId: {
      id = R.id.footer;
      ComposeView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      ComposeView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.webContainer;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new FragmentRideDetailsInformationBinding((LinearLayout) rootView, footer, header,
          webContainer);
    }
    // The message carries the resource name of the failed ID, such as one ending in id/footer,
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
