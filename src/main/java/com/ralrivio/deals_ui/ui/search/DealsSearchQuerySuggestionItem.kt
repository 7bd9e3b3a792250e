/*
 * Renders one query suggestion row of a lazy list: the index picks the item from the list, and the
 * row shows as selected only when that index equals the selected suggestion index held in the
 * search state.
 */
package com.ralrivio.deals_ui.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralrivio.deals_data.model.DealsQuerySuggestions

private class DealsSearchQuerySuggestionItem(
    private val items: List<DealsQuerySuggestions.Data>,
    private val state: DealsSearchState,
    private val onQuerySuggestionSelected: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        QuerySuggestionItem(
            data = item,
            index = index,
            isSelected = index == state.selectedQuerySuggestionIndex,
            onQuerySuggestionSelected = onQuerySuggestionSelected,
        )
    }
}
