/*
 * Holds the station paging flow and maps it one-to-one into HomeUiState, starting from a flow
 * holding a single empty page.
 */
package com.ralrivio.evcharging.ui.home

import androidx.paging.PagingData
import com.ralrivio.evcharging_data.model.stations.Station
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal data class HomeViewModelState(
    val stations: Flow<PagingData<Station>> = flowOf(PagingData.empty())
) {
    fun toUiState() = HomeUiState(
        stations = stations
    )
}
