/*
 * Forwards each pair of question and answer strings to the fragment's view model as a keyword
 * update.
 */
package com.ralrivio.marketplace.ui.home.reservations

internal class QuestionAnswerKeywordUpdater(
    private val fragment: ContactDetailFragment,
) : Function1<Pair<String, String>, Unit> {
    override fun invoke(pair: Pair<String, String>) {
        fragment.viewModel.updateQuestionAnswerKeyword(pair)
    }
}
