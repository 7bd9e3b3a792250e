/*
 * Holds the search state, which starts as a loading BeforeSearchState; toUiState returns it
 * unchanged.
 */
package com.ralrivio.evcharging.ui.search

data class SearchViewModelState(
    val searchState: SearchState = SearchState.BeforeSearchState(
        isLoading = true,
        error = null,
        recentKeywords = null
    )
) {

    fun toUiState(): SearchState =
        searchState
}
