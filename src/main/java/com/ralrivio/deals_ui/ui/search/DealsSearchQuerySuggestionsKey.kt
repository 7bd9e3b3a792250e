package com.ralrivio.deals_ui.ui.search

import com.ralrivio.deals_data.model.DealsQuerySuggestions

// Content type of each suggestion item; no type is set.
private class DealsSearchQuerySuggestionsKey(
    private val items: List<DealsQuerySuggestions.Data>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing first makes an out-of-range index throw instead of returning null.
        items[index]
        return null
    }
}
