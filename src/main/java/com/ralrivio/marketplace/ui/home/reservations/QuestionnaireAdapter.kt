/*
 * Shows a questionnaire as a list of questions, choosing one of three holders by question type and
 * sharing one answer callback among them. getItemViewType maps the type to a layout id,
 * onCreateViewHolder inflates the binding for that id, and onBindViewHolder dispatches by holder
 * class. Every holder reports a pair of question id and answer, where null means the answer was
 * cleared.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.QuestionCheckboxItemBinding
import com.ralrivio.marketplace.databinding.QuestionNumberItemBinding
import com.ralrivio.marketplace.databinding.QuestionSelectItemBinding
import com.ralrivio.marketplace_data.model.reservation.Question
import com.ralrivio.marketplace_data.model.reservation.QuestionType

// view types are the ids of the item layouts
private val viewTypeCheckbox = R.layout.question_checkbox_item
private val viewTypeSelect = R.layout.question_select_item
private val viewTypeNumber = R.layout.question_number_item

/**
 * The callback is held for the adapter's whole life and passed to each holder on every bind.
 */
class QuestionnaireAdapter(private val onQuestionSelectAnswerKeywordListener: (Pair<String, String?>) -> Unit) :
    ListAdapter<Question, RecyclerView.ViewHolder>(Diff) {

    companion object {
        val Diff = object : DiffUtil.ItemCallback<Question>() {
            override fun areItemsTheSame(oldItem: Question, newItem: Question): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: Question, newItem: Question): Boolean =
                oldItem.id == newItem.id
        }
    }

    /**
     * This when is an expression, so it must cover every QuestionType. A new type needs a branch
     * here and one in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position).type) {
            QuestionType.Checkbox -> viewTypeCheckbox
            QuestionType.Select -> viewTypeSelect
            QuestionType.Number -> viewTypeNumber
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        with(LayoutInflater.from(parent.context)) {
            // Layout ids are plain ints rather than an enum, so any unmatched value falls to the
            // else branch and throws.
            when {
                viewType == viewTypeCheckbox -> QuestionCheckboxViewHolder(
                    QuestionCheckboxItemBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )
                viewType == viewTypeSelect -> QuestionSelectViewHolder(
                    QuestionSelectItemBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )
                viewType == viewTypeNumber -> QuestionNumberViewHolder(
                    QuestionNumberItemBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )
                else -> throw IllegalArgumentException("Unknown item type")
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, and a holder of any other class is left unbound.
        when (holder) {
            is QuestionSelectViewHolder -> holder.bind(getItem(position), onQuestionSelectAnswerKeywordListener)
            is QuestionNumberViewHolder -> holder.bind(getItem(position), onQuestionSelectAnswerKeywordListener)
            is QuestionCheckboxViewHolder -> holder.bind(getItem(position), onQuestionSelectAnswerKeywordListener)
        }
    }

}
