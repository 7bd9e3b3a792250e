package com.ralrivio.deals_ui.ui.search

import com.ralrivio.deals_data.model.Deal

// Content type of each result item; no type is set.
private class DealsSearchResultKey(
    private val items: List<Deal.Detail>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing first makes an out-of-range index throw instead of returning null.
        items[index]
        return null
    }
}
