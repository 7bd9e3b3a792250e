package com.ralrivio.evcharging.ui.home

import com.ralrivio.evcharging_data.model.stations.Station
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Stations are held as Flow of PagingData, unlike HomeState's plain lists.
 */
data class HomeUiState(
    val stations: Flow<PagingData<Station>>,
)
