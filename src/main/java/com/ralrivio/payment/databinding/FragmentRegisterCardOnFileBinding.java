/*
 * Inflates or wraps the fragment_register_card_on_file layout and exposes seven typed children: a
 * button, an image button, the checkout component view, a frame layout, a relative layout and two
 * text views. Both inflate overloads hand the inflated root to bind. bind resolves every child by
 * id in a fixed order before it calls the private constructor. If any lookup returns null, the
 * binding is not built, and a NullPointerException reports the resource name of that id.
 */
package com.ralrivio.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adyen.checkout.ui.core.AdyenComponentView;
import com.ralrivio.payment.R;

public final class FragmentRegisterCardOnFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final AdyenComponentView componentView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  private FragmentRegisterCardOnFileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button button, @NonNull ImageButton imageButton,
      @NonNull AdyenComponentView componentView, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.button = button;
    this.imageButton = imageButton;
    this.componentView = componentView;
    this.frameLayout = frameLayout;
    this.relativeLayout = relativeLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterCardOnFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterCardOnFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params without attachment. attachToParent then decides whether
    // addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_card_on_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentRegisterCardOnFileBinding.bind(root);
  }

  @NonNull
  public static FragmentRegisterCardOnFileBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each lookup overwrites id before it runs, so after a break id is exactly the view that was
    // absent. For example, with button and image_button present but component_view missing, the
    // message names component_view.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.component_view;
      AdyenComponentView componentView = ViewBindings.findChildViewById(rootView, id);
      if (componentView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The field named relativeLayout is filled from the content_layout id, so layout edits must
      // keep that id on a RelativeLayout.
      id = R.id.content_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // card_text_view feeds firstTextView and text_view feeds secondTextView, so swapping those
      // ids in the layout swaps the fields.
      id = R.id.card_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. Any other root type throws a ClassCastException after
      // all seven lookups have succeeded.
      return new FragmentRegisterCardOnFileBinding((RelativeLayout) rootView, button, imageButton,
          componentView, frameLayout, relativeLayout, firstTextView, secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
