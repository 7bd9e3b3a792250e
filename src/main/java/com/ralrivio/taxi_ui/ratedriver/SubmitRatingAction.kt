/*
 * Validates and submits the rating form. Index 0 lets a ViewUtilProvider host check bookings and
 * then runs the fragment's submit action. Otherwise the rating, trimmed comment and selected
 * category ids are checked against the view model's thresholds, where missing thresholds count as
 * 0.
 */
package com.ralrivio.taxi_ui.ratedriver

import com.ralrivio.core.provider.ViewUtilProvider
import com.ralrivio.taxi_ui.R.string as AppStringIds

internal class SubmitRatingAction(
    private val ratingIndex: Int,
    private val fragment: RateDriverFragment,
    private val form: RatingFormState
) {
    public fun submit() {
        if (ratingIndex == 0) {
            val activity = fragment.getActivity() as? ViewUtilProvider
            activity?.checkForBookings()
            fragment.submitAction().submit()
        } else {
            val selected = form.thresholds.value as RateDriverViewModel.RatingCategoriesLists?
            val minRating = selected?.ratingThreshold() ?: 0
            val minCategories = selected?.categoryThreshold() ?: 0
            val ids = fragment.getViewModel().selectedRatingCategories
                .map { it.categoryId }
            val rating = form.rating.value.toInt()
            val detail = (form.comment.value as String?).orEmpty().trim()
            // Example with thresholds 2 and 3: a rating of 3 with no comment and no categories
            // passes the comment rule (3 > 2) but fails the category rule (3 ≤ 3).
            if (detail.isEmpty()) {
                if (rating <= minRating) {
                    fragment.showError(fragment.getString(AppStringIds.commentRequiredError))
                } else if (ids.isEmpty() && rating <= minCategories) {
                    fragment.showError(fragment.getString(AppStringIds.categoryRequiredError))
                } else {
                    // Category ids are sent in the list's toString form, for example "[4, 7]", or
                    // "[]" when none are chosen.
                    fragment.submitRating(rating, detail, ids.toString())
                }
            } else if (ids.isEmpty()) {
                if (rating <= minCategories) {
                    fragment.showError(fragment.getString(AppStringIds.categoryRequiredError))
                } else {
                    fragment.submitRating(rating, detail, ids.toString())
                }
            } else {
                fragment.submitRating(rating, detail, ids.toString())
            }
        }
    }
}
