/*
 * Turns each successful timeslot state into questionnaire data. The view model gets one id and
 * mandatory pair per question, the add-ons card is hidden when there are no questions, and the
 * questionnaire adapter gets the questions sorted by order.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.view.View
import kotlinx.coroutines.flow.collectLatest
import com.ralrivio.marketplace.util.UiResource

class ContactDetailTimeslotCollector(private val contactDetailFragment: ContactDetailFragment) {
    suspend operator fun invoke() {
        contactDetailFragment.viewModel.bookingTimeslotStateFlow.collectLatest {
            when(it) {
                is UiResource.Success -> {
                    val data = it.data
                    // Only a mandatory value of exactly 1 counts as required, so 0 or 2 both give
                    // false.
                    val questionAnswerKeywords = data.questionnaire.map { question ->
                        QuestionAnswerKeyword(
                            question.id,
                            question.mandatory == 1
                        )
                    }
                    contactDetailFragment.viewModel.setQuestionAnswerKeywords(questionAnswerKeywords)

                    contactDetailFragment.binding.addOnsCardView.visibility = if (data.questionnaire.isEmpty()) View.GONE else View.VISIBLE
                    contactDetailFragment.questionnaireAdapter.submitList(
                        data.questionnaire.sortedWith(compareBy { question -> question.order })
                    )
                }
                else -> {

                }
            }
        }
    }

}
