/*
 * Binds a number question whose first answer keyword is used in the question text, in the hint and
 * in the reported answer. Typed digits reach the callback as the question id with the number
 * formatted alongside the keyword, and clearing the field sends null. Holders are recycled, so
 * bind first detaches the text watcher it added last time. It keeps the new watcher in a field for
 * the next rebind.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.QuestionNumberItemBinding
import com.ralrivio.marketplace_data.model.reservation.Question

class QuestionNumberViewHolder(private val binding: QuestionNumberItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Watcher added by the last bind, held so the next bind can remove it.
     */
    private var textWatcher: TextWatcher? = null

    @SuppressLint("SetTextI18n")
    fun bind(item: Question, onQuestionSelectAnswerKeywordListener: (Pair<String, String?>) -> Unit) {


        // Without this removal a recycled holder would keep the earlier question's watcher and
        // also report edits under that question's id.
        textWatcher?.let { binding.answerNumberEditText.removeTextChangedListener(it) }
        textWatcher = null

        // A number question needs a keyword to format its text. Without one, bind clears the
        // views and listeners and returns early.
        val answerKeyword = item.answerKeywords.firstOrNull() ?: run {
            binding.answerNumberEditText.setOnEditorActionListener(null)
            binding.questionTextView.text = null
            binding.answerKeywordTextView.text = null
            return
        }


        binding.questionTextView.run { text = context.getString(R.string.question_format, answerKeyword) }


        binding.answerNumberEditText.run {
            isLongClickable = false
            inputType = InputType.TYPE_CLASS_NUMBER

            // Done hides the keyboard and sends the current digits again, since the watcher
            // already reported them while typing.
            setOnEditorActionListener { v, actionId, _ ->

                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                            v.windowToken,
                            0
                        )
                        // isDigitsOnly is true for empty text, so an empty field is skipped here.
                        if (!binding.answerNumberEditText.text.isNullOrEmpty() && TextUtils.isDigitsOnly(binding.answerNumberEditText.text)) {
                            onQuestionSelectAnswerKeywordListener(item.id to context.getString(R.string.formatted_answer, binding.answerNumberEditText.text, answerKeyword))
                        }
                        true // consume.
                    }
                    else -> false // pass on to other listeners.
                }
            }

            textWatcher = object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Emptying the field clears the answer. Text that is not all digits sends
                    // nothing.
                    if (s.isNullOrEmpty()) {
                        onQuestionSelectAnswerKeywordListener(item.id to null)
                    } else if (TextUtils.isDigitsOnly(s)) {
                        // Typing 1 and then 2 reports twice, first for "1" and then for "12", each
                        // built with the keyword.
                        onQuestionSelectAnswerKeywordListener(item.id to context.getString(R.string.formatted_answer, s, answerKeyword))
                    }
                }

                override fun afterTextChanged(s: Editable?) { }
            }.also { addTextChangedListener(it) }
        }

        binding.answerKeywordTextView.run { text = context.getString(R.string.answer_keyword_hint, answerKeyword) }


    }

}
