/*
 * Describes the home screen as one of three phases, each bundling its data with loading and error
 * fields; only the searching phase holds strings rather than stations.
 */
package com.ralrivio.evcharging.ui.home

import com.ralrivio.evcharging_data.model.stations.Station

sealed class HomeState {
    data class BeforeSearch(
        val data: List<Station>,
        val isLoading: Boolean,
        val isEmpty: Boolean,
        val error: String?,
    ) : HomeState()

    data class Searching(
        val data: List<String>,
        val query: String,
        val isLoading: Boolean,
        val error: String?,
    ) : HomeState()

    data class AfterSearch(
        val data: List<Station>,
        val query: String,

        val isLoading: Boolean,
        val error: String?,
    ) : HomeState()
}
