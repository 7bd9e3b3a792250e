/*
 * Binds a question item whose root is a ConstraintLayout. It holds a checkbox, its label text, an
 * inner ConstraintLayout, a TextInputLayout and an AutoCompleteTextView. inflate reads
 * question_checkbox_item and passes the root to bind. bind resolves the five children by id in a
 * fixed order, returning a binding when all exist and throwing with the first absent id's name
 * otherwise. getRoot returns the root given to bind.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import com.ralrivio.marketplace.R;

public final class QuestionCheckboxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AutoCompleteTextView, so dropdown methods such as setAdapter can be called on it directly.
   */
  @NonNull
  public final AutoCompleteTextView answerKeywordEditText;

  @NonNull
  public final CheckBox questionCheckbox;

  /**
   * Found by id among the root's descendants, so it is a different view from rootView even though
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout questionCheckboxLayout;

  @NonNull
  public final TextView questionCheckboxText;

  /**
   * Looked up separately from answerKeywordEditText. bind does not check that the text field sits
   * inside this layout.
   */
  @NonNull
  public final TextInputLayout subQuestionLayout;

  private QuestionCheckboxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView answerKeywordEditText, @NonNull CheckBox questionCheckbox,
      @NonNull ConstraintLayout questionCheckboxLayout, @NonNull TextView questionCheckboxText,
      @NonNull TextInputLayout subQuestionLayout) {
    this.rootView = rootView;
    this.answerKeywordEditText = answerKeywordEditText;
    this.questionCheckbox = questionCheckbox;
    this.questionCheckboxLayout = questionCheckboxLayout;
    this.questionCheckboxText = questionCheckboxText;
    this.subQuestionLayout = subQuestionLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the layout root is returned, then attaches manually. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.question_checkbox_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionCheckboxItemBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // Checks run in this order and break at the first null. If both question_checkbox and
    // sub_question_layout are absent, only question_checkbox is reported.
    missingId: {
      id = R.id.answer_keyword_edit_text;
      AutoCompleteTextView answerKeywordEditText = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (answerKeywordEditText == null) {
        break missingId;
      }

      id = R.id.question_checkbox;
      CheckBox questionCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (questionCheckbox == null) {
        break missingId;
      }

      id = R.id.question_checkbox_layout;
      ConstraintLayout questionCheckboxLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.question_checkbox_text;
      TextView questionCheckboxText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionCheckboxText == null) {
        break missingId;
      }

      id = R.id.sub_question_layout;
      TextInputLayout subQuestionLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (subQuestionLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. It runs only after all five children were
      // found.
      return new QuestionCheckboxItemBinding((ConstraintLayout) rootView, answerKeywordEditText,
          questionCheckbox, questionCheckboxLayout, questionCheckboxText, subQuestionLayout);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
