package com.ralrivio.evcharging.ui.home

import com.ralrivio.evcharging_data.model.stations.Station
import androidx.paging.PagingData as gk5
import kotlinx.coroutines.flow.Flow as sq2

/**
 * Stations are held as sq2 of gk5, unlike HomeState's plain lists.
 */
data class HomeUiState(
    val stations: sq2<gk5<Station>>,
)
