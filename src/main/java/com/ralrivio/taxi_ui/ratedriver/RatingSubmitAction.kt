/*
 * Handles the button action for a step. Step 0 asks a RatingHost activity to close the rating and
 * hides the fragment's loader. Any other step checks the rating, the trimmed comment and the
 * selected categories against the ratingRules limits, then either shows an error or submits.
 */
package com.ralrivio.taxi_ui.ratedriver

import unnamed.RateDriverState
import unnamed.RatingHost
import unnamed.RatingRules
import com.ralrivio.taxi_ui.R.string as StringResources2

internal class RatingSubmitAction(
    private val step: Int,
    private val fragment: RateDriverFragment,
    private val ratingState: RateDriverState
) : Function0<Unit> {
    override fun invoke() {
        if (step == 0) {
            val activity = fragment.activity
            // If the activity is not a RatingHost, nothing is closed, but the loader is still
            // hidden.
            if (activity is RatingHost) {
                (activity as? RatingHost)?.closeRating()
            }
            RateDriverFragment.loaderOf(fragment).hide()
        } else {
            val limits = ratingState.ratingRules.value as RatingRules.Limits?
            val commentLimit = limits?.commentRequiredUpTo ?: 0
            val categoryLimit = limits?.categoryRequiredUpTo ?: 0
            val categories = RateDriverFragment.viewModelOf(fragment).selectedCategories
            val listSelected = categories.map { it.categoryId }
            val ratingValue = (ratingState.rating.value as Number).toInt()
            val input = (ratingState.comment.value as String?).orEmpty()
            // Because of the trim, a comment made only of spaces counts as empty, and the trimmed
            // text is what gets submitted.
            val comment = input.trim()

            // Low ratings need a comment (up to commentLimit) and categories (up to categoryLimit).
            if (comment.isEmpty()) {
                // Example with commentLimit 2 and categoryLimit 3 and an empty comment: rating 2
                // gives the comment error, rating 3 with no categories gives the category error,
                // and rating 4 submits.
                if (ratingValue <= commentLimit) {
                    fragment.showError(fragment.getString(StringResources2.error_comment_required))
                } else if (listSelected.isEmpty() && ratingValue <= categoryLimit) {
                    fragment.showError(fragment.getString(StringResources2.error_category_required))
                } else {
                    // Categories are sent in List.toString form, so ids 4 and 7 become "[4, 7]"
                    // and an empty selection becomes "[]".
                    RateDriverFragment.submitRating(fragment, ratingValue, comment, listSelected.toString())
                }
            } else {
                when {
                    listSelected.isEmpty() -> {
                        if (ratingValue <= categoryLimit) {
                            fragment.showError(fragment.getString(StringResources2.error_category_required))
                        } else {
                            RateDriverFragment.submitRating(fragment, ratingValue, comment, listSelected.toString())
                        }
                    }
                    else -> RateDriverFragment.submitRating(fragment, ratingValue, comment, listSelected.toString())
                }
            }
        }
    }
}
