/*
 * Binds a question item for numeric answers. Its root is a ConstraintLayout holding a question
 * label, a keyword text view, a TextInputEditText inside a TextInputLayout, and a view with the id
 * text. inflate reads question_number_item and passes the root to bind. bind looks up five ids in
 * turn and returns a binding only when every one resolves. Otherwise it throws, naming the first
 * absent view.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import com.ralrivio.marketplace.R;

public final class QuestionNumberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerKeywordTextView;

  @NonNull
  public final TextInputEditText answerNumberEditText;

  @NonNull
  public final TextInputLayout answerNumberLayout;

  @NonNull
  public final TextView questionTextView;

  /**
   * Bound from the id text. Like the other fields, it is guaranteed non-null only because bind
   * throws when the lookup fails.
   */
  @NonNull
  public final TextView text;

  /**
   * Private, so instances exist only after bind has confirmed all five child views.
   */
  private QuestionNumberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerKeywordTextView, @NonNull TextInputEditText answerNumberEditText,
      @NonNull TextInputLayout answerNumberLayout, @NonNull TextView questionTextView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.answerKeywordTextView = answerKeywordTextView;
    this.answerNumberEditText = answerNumberEditText;
    this.answerNumberLayout = answerNumberLayout;
    this.questionTextView = questionTextView;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is detached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this method returns the layout root. Attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.question_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionNumberItemBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // Lookups stop at the first null. If answer_number_layout and text are both absent, the
    // exception names answer_number_layout.
    missingId: {
      id = R.id.answer_keyword_text_view;
      TextView answerKeywordTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answerKeywordTextView == null) {
        break missingId;
      }

      id = R.id.answer_number_edit_text;
      TextInputEditText answerNumberEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (answerNumberEditText == null) {
        break missingId;
      }

      id = R.id.answer_number_layout;
      TextInputLayout answerNumberLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (answerNumberLayout == null) {
        break missingId;
      }

      id = R.id.question_text_view;
      TextView questionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      // The lookup searches the root's children and their descendants. When several views share
      // this id, the first match in child order is the one bound.
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all children are found. A different root
      // class then throws ClassCastException.
      return new QuestionNumberItemBinding((ConstraintLayout) rootView, answerKeywordTextView,
          answerNumberEditText, answerNumberLayout, questionTextView, text);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
