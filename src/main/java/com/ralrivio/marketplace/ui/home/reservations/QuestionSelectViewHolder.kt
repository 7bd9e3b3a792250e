/*
 * Binds a single-choice question: its HTML text goes to the title and its answer keywords fill a
 * dropdown. Picking an entry sends the question id with the chosen keyword to the callback.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.QuestionSelectItemBinding
import com.ralrivio.marketplace.util.setHtmlText
import com.ralrivio.marketplace_data.model.reservation.Question

class QuestionSelectViewHolder(private val binding: QuestionSelectItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Question, onQuestionSelectAnswerKeywordListener: (Pair<String, String?>) -> Unit) {

        binding.questionTextView.setHtmlText(item.text)

        (binding.answerKeywordLayout).run {

            val adapter = ArrayAdapter(
                context,
                R.layout.dropdown_item,
                item.answerKeywords
            )

            (editText as? AutoCompleteTextView)?.run {

                isEnabled = false

                setAdapter(adapter)
                // The position indexes item.answerKeywords, the same list that backs the adapter,
                // so the entries shown and the answers sent line up.
                setOnItemClickListener { _, _, i, _ ->
                    onQuestionSelectAnswerKeywordListener(item.id to item.answerKeywords[i])
                }
            }
        }
    }

}
