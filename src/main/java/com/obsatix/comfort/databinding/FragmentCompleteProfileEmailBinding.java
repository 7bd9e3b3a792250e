/*
 * Gathers the views of the fragment_complete_profile_email layout into one object with a typed
 * final field per view, including the nested binding of an included progress layout. Both inflate
 * overloads end in bind, which looks up each required id in turn. If every lookup succeeds, bind
 * builds the object through the private constructor; otherwise it throws, naming the first id it
 * could not find.
 */
package com.obsatix.comfort.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsatix.comfort.R;
import com.ralrivio.taxi_ui.databinding.LayoutProgressBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCompleteProfileEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final LayoutProgressBinding layoutProgress;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvEmailStatus;

  private FragmentCompleteProfileEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnNext, @NonNull EditText etEmail,
      @NonNull LayoutProgressBinding layoutProgress, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvEmailStatus) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.etEmail = etEmail;
    this.layoutProgress = layoutProgress;
    this.toolbar = toolbar;
    this.tvEmailStatus = tvEmailStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a RelativeLayout, or the cast in the return fails. Lookups run in field order
   * and stop at the first null. If etEmail and toolbar were both absent, the message would name
   * etEmail, because that is the value id holds when the block is left.
   */
  @NonNull
  public static FragmentCompleteProfileEmailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can be reported below.
    int id;
    // A break out of this labeled block skips the return, so the error path below runs only after
    // a failed lookup.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }
      // The included layout is found as a plain View and handed to its own binding class; the
      // field keeps that binding, not the View.
      LayoutProgressBinding binding_layoutProgress = LayoutProgressBinding.bind(layoutProgress);

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmailStatus;
      TextView tvEmailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailStatus == null) {
        break missingId;
      }

      return new FragmentCompleteProfileEmailBinding((RelativeLayout) rootView, btnClose, btnNext,
          etEmail, binding_layoutProgress, toolbar, tvEmailStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCompleteProfileEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteProfileEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root by hand keeps the returned View the layout root while
    // parent still supplies its layout parameters. As a result, attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_complete_profile_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
