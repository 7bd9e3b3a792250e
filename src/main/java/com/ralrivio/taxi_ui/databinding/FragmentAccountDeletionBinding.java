/*
 * Binds the fragment_account_deletion layout, rooted in a CoordinatorLayout, to nine child views:
 * a submit button, two text inputs, a loading FrameLayout, a NestedScrollView, a MaterialToolbar
 * and three text views. Callers go through inflate, which builds the tree and passes its root to
 * bind, or call bind on a tree they already hold. bind resolves the nine ids in a fixed order. It
 * either constructs the binding with every field non-null or throws, naming the first id it could
 * not find. The binding only holds references and sets no text, listeners or visibility.
 */
package com.ralrivio.taxi_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrivio.taxi_ui.R;
import com.ralrivio.taxi_ui.R;

public final class FragmentAccountDeletionBinding implements ViewBinding {
  /**
   * The CoordinatorLayout passed to bind and returned by getRoot. inflate hands it to bind whether
   * or not it was attached to a parent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText feedbackDescriptionInput;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final NestedScrollView detailsScrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView messageText;

  /**
   * Private; bind calls it only after every one of the nine lookups has succeeded.
   */
  private FragmentAccountDeletionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText edFeedbackDescription,
      @NonNull EditText edReason, @NonNull FrameLayout flLoading,
      @NonNull NestedScrollView nsvDetails, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCounter, @NonNull TextView tvFeedback, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.submitButton = btnSubmit;
    this.feedbackDescriptionInput = edFeedbackDescription;
    this.reasonInput = edReason;
    this.loadingLayout = flLoading;
    this.detailsScrollView = nsvDetails;
    this.toolbar = toolbar;
    this.counterText = tvCounter;
    this.feedbackText = tvFeedback;
    this.messageText = tvMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeletionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view. Attachment is done by hand
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_deletion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeletionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id set to that view's id. For instance, with btnSubmit,
    // edFeedbackDescription and edReason found but flLoading missing, the exception names
    // flLoading and the last five ids are never searched.
    missingId: {
      id = R.id.btnSubmit;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.edFeedbackDescription;
      EditText feedbackDescriptionInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (feedbackDescriptionInput == null) {
        break missingId;
      }

      id = R.id.edReason;
      EditText reasonInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout loadingLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.nsvDetails;
      NestedScrollView detailsScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (detailsScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The layout must declare MaterialToolbar, or a subclass, under this id, or the cast throws
      // ClassCastException.
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView feedbackText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Casting the root requires the layout's root element to be a CoordinatorLayout.
      return new FragmentAccountDeletionBinding((CoordinatorLayout) rootView, submitButton,
          feedbackDescriptionInput, reasonInput, loadingLayout, detailsScrollView, toolbar,
          counterText, feedbackText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
