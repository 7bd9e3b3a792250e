/*
 * Adds one lazy-list item per rating category. Each item is marked selected when the current
 * selection list contains that category, and its tap goes to the view model's
 * selectRatingCategory.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.ralrivio.taxi_data.local.entities.RatingCategoriesEntiry

/** Renders the selectable rating category items. */
internal class RatingCategoryRow(
    private val categories: List<RatingCategoriesEntiry>,
    private val fragment: RateDriverFragment,
    private val selected: State<List<RatingCategoriesEntiry>>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Items are keyed by categoryId, so each category keeps its identity when the list
        // changes; these keys must be unique within the list.
        scope.items(
            count = categories.size,
            key = { categories[it].categoryId }
        ) { index ->
            RateDriverFragment.invokeCategoryItem(
                fragment,
                categories[index],
                RateDriverFragment.categoriesOf(selected).contains(categories[index]),
                RateDriverFragment.viewModelOf(fragment)::selectRatingCategory
            )
        }
    }
}
