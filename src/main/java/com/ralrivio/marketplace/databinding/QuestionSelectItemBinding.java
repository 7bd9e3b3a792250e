/*
 * Binds a select-style question item: a ConstraintLayout root with a question text view, an
 * AutoCompleteTextView and the TextInputLayout around it. inflate reads question_select_item and
 * calls bind, which resolves the three children by id. bind returns a populated binding or throws,
 * naming the first id it could not find.
 */
package com.ralrivio.marketplace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;
import com.ralrivio.marketplace.R;
import androidx.viewbinding.ViewBinding;
import com.ralrivio.marketplace.R;

public final class QuestionSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AutoCompleteTextView, so dropdown methods such as setAdapter are reachable without a
   * cast.
   */
  @NonNull
  public final AutoCompleteTextView answerKeywordEditText;

  @NonNull
  public final TextInputLayout answerKeywordLayout;

  @NonNull
  public final TextView questionTextView;

  /**
   * Private, so the only route to an instance is bind after all three lookups succeed. The fields
   * are final from then on.
   */
  private QuestionSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView answerKeywordEditText,
      @NonNull TextInputLayout answerKeywordLayout, @NonNull TextView questionTextView) {
    this.rootView = rootView;
    this.answerKeywordEditText = answerKeywordEditText;
    this.answerKeywordLayout = answerKeywordLayout;
    this.questionTextView = questionTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards if requested. A null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.question_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionSelectItemBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    // With only three checks in fixed order, an item missing both answer_keyword_layout and
    // question_text_view reports answer_keyword_layout.
    missingId: {
      id = R.id.answer_keyword_edit_text;
      AutoCompleteTextView answerKeywordEditText = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (answerKeywordEditText == null) {
        break missingId;
      }

      id = R.id.answer_keyword_layout;
      TextInputLayout answerKeywordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (answerKeywordLayout == null) {
        break missingId;
      }

      id = R.id.question_text_view;
      TextView questionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout. Any other class fails this
      // cast.
      return new QuestionSelectItemBinding((ConstraintLayout) rootView, answerKeywordEditText,
          answerKeywordLayout, questionTextView);
    }
    // Maps the failing id to its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
