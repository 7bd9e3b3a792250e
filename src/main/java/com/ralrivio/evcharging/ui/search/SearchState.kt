/*
 * Models the three phases of the search screen as a sealed hierarchy, so a when over SearchState
 * can be exhaustive. The phases are before a query (recent keywords), while typing (autocomplete
 * locations) and after a search (a paged flow of stations).
 */
package com.ralrivio.evcharging.ui.search

import com.ralrivio.core.marketplace.data.model.AutoCompleteLocation
import com.ralrivio.evcharging_data.model.stations.Station
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import com.ralrivio.evcharging_data.local.entity.RecentKeyword

sealed class SearchState {
    data class BeforeSearchState(
        val isLoading: Boolean,
        val error: String?,
        val recentKeywords: List<RecentKeyword>?,
    ) : SearchState()

    data class SearchingState(
        val error: String?,
        val isLoading: Boolean,
        val list: List<AutoCompleteLocation>?
    ) : SearchState()

    data class SearchedState(
        val isLoading: Boolean,
        val error: String?,
        val stations: Flow<PagingData<Station>>?,
        val isSuccessful: Boolean,
    ) : SearchState()
}
