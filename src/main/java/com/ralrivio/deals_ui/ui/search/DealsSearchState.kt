package com.ralrivio.deals_ui.ui.search

import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_data.model.DealsCategories
import com.ralrivio.deals_data.model.DealsQuerySuggestions

/** What the deals search shows: under the search field the suggestions, else recent searches and categories, or the results. */
enum class SearchSection { Hidden, Visible, Results }

data class DealsSearchState(
    val searchText: String = "",
    val categories: DealsCategories? = null,
    val recentSearches: List<String>? = null,
    val querySuggestions: DealsQuerySuggestions? = null,
    val section: SearchSection = SearchSection.Hidden,
    val selectedCategory: Int? = null,
    val selectedRecentSearch: Int? = null,
    val selectedQuerySuggestion: Int? = null,
    val isLoading: Boolean = false,
    val deal: Deal? = null,
)
