/*
 * Binds a checkbox question and reports answers as a pair of question id and answer text through
 * the callback. Without a sub-question, toggling the checkbox sends "checked" or null. With one,
 * the checkbox only shows or hides the sub-question's dropdown, and only when it has a parent
 * answer trigger. In that case the answer is sent when a dropdown entry is picked.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.QuestionCheckboxItemBinding
import com.ralrivio.marketplace.util.setHtmlText
import com.ralrivio.marketplace_data.model.reservation.Question

class QuestionCheckboxViewHolder(
    private val binding: QuestionCheckboxItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Question, onQuestionSelectAnswerKeywordListener: (Pair<String, String?>) -> Unit) {

        binding.subQuestionLayout.visibility = View.GONE

        // Only the first sub-question is used. A null or empty list leaves the checkbox reporting
        // its own state.
        val subQuestion = item.subQuestions?.firstOrNull()

        binding.questionCheckbox.setOnCheckedChangeListener { _, isChecked ->

            if (subQuestion?.parentAnswerTrigger != null) {
                binding.subQuestionLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            }

            if (subQuestion == null) {
                onQuestionSelectAnswerKeywordListener(item.id to if (isChecked) "checked" else null)
            }
        }
        binding.questionCheckboxText.setHtmlText(item.text)

        binding.subQuestionLayout.run {

            // This overrides the reset above. The layout is shown when a trigger exists and
            // the checkbox is checked at bind time.
            visibility = if (subQuestion?.parentAnswerTrigger != null && binding.questionCheckbox.isChecked) View.VISIBLE else View.GONE

            subQuestion?.let {
                val adapter = ArrayAdapter(
                    context,
                    R.layout.dropdown_item,
                    subQuestion.answerKeywords
                )

                (editText as? AutoCompleteTextView)?.run {
                    setAdapter(adapter)
                    // The clicked position indexes the same list given to the adapter, so position
                    // 0 sends the first answer keyword.
                    setOnItemClickListener { _, _, i, _ ->
                        onQuestionSelectAnswerKeywordListener(item.id to subQuestion.answerKeywords[i])
                    }
                }
            }
        }

    }

}
