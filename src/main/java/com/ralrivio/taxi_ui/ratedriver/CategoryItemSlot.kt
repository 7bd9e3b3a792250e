/*
 * Renders one row of the lazy rating-category list: the fragment draws the category at an index,
 * marked selected when the current selection contains it, and wires in the view model's selection
 * callback.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.ralrivio.taxi_data.local.entities.RatingCategoriesEntiry

// Item content of the rating category list
internal class CategoryItemSlot(
    private val fragment: RateDriverFragment,
    private val items: List<RatingCategoriesEntiry>,
    private val selected: State<List<RatingCategoriesEntiry>>
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        fragment.renderCategoryItem(
            items.get(index),
            selected.value.contains(items.get(index)),
            fragment.getViewModel()::selectRatingCategory
        )
    }
}
