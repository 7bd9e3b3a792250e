/*
 * Ties one rating category to a callback, so a handler that takes no arguments can still report
 * which category it belongs to.
 */
package com.ralrivio.taxi_ui.ratedriver

import com.ralrivio.taxi_data.local.entities.RatingCategoriesEntiry

internal class CategoryItemClick(
    private val onClick: (RatingCategoriesEntiry) -> Unit,
    private val entry: RatingCategoriesEntiry
) : () -> Unit {
    override fun invoke() {
        onClick(entry)
    }
}
