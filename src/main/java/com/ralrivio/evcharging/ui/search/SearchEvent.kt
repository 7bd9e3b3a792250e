/*
 * A closed set of search events: before, during and after a search, plus clearing recent searches.
 */
package com.ralrivio.evcharging.ui.search

sealed class SearchEvent {
    object BeforeSearch : SearchEvent()

    data class Searching(val query: String) : SearchEvent()

    data class AfterSearch(
        val placeId: String?,
        val query: String?,
        val isFromBefore: Boolean
    ) : SearchEvent()

    object ClearRecentSearch : SearchEvent()
}
