/*
 * Exposes a home screen's paged station list and its empty-state content as state flows. Two
 * mutable holders, one per concern, are each mapped through toUiState and shared eagerly in
 * viewModelScope. getStations swaps in a new paging flow and reports session expiry through the
 * inherited sessionState, while getContentfulNoData fills the error holder from a CMS entry.
 * CmsDelegate members are forwarded to the injected cmsDelegate.
 */
package com.ralrivio.evcharging.ui.home

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.ralrivio.core.data.client.SessionExpireException
import com.ralrivio.evcharging.ui.common.BaseViewModel
import com.ralrivio.evcharging.ui.common.SessionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.ralrivio.evcharging.ui.common.CmsDelegate
import com.ralrivio.evcharging_data.cms.getEntry
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import com.ralrivio.evcharging_data.repository.stations.StationsRepository

class HomeViewModel(
    private val stationsRepository: StationsRepository,
    private val cmsDelegate: CmsDelegate,
    private val cmsRepository: CmsRepository
) : BaseViewModel(), CmsDelegate by cmsDelegate {

    private val viewModelState = MutableStateFlow(HomeViewModelState())
    internal val errorViewModelState = MutableStateFlow(ErrorViewModelState())

    /**
     * Eagerly starts mapping when the view model is built, and the seed is mapped from the current
     * state, so a collector gets a value at once.
     */
    val uiState = viewModelState
        .map { it.toUiState() }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            viewModelState.value.toUiState()
        )

    val emptyState = errorViewModelState
        .map { it.toUiState() }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            errorViewModelState.value.toUiState()
        )

    fun getContentfulNoData() {
        viewModelScope.launch {
            // Each call launches another collector, and every emission of the entry overwrites
            // errorNoDataResponse while the other fields stay as they were.
            cmsRepository.getEntry("error-no-data").collectLatest {
                errorViewModelState.update { errorViewModelState ->
                    errorViewModelState.copy(errorNoDataResponse = it)
                }
            }
        }
    }

    fun getStations(lat: Double?, lng: Double?) {
        viewModelScope.launch {
            try {
                // Each call replaces the stations flow with a fresh one. cachedIn keeps loaded
                // pages in viewModelScope, so a screen that collects again does not reload them.
                viewModelState.update { viewModelState ->
                    viewModelState.copy(
                        stations = stationsRepository.getStations(
                            lat,
                            lng
                        ).cachedIn(viewModelScope)
                    )
                }
            } catch (error: Exception) {
                // Only SessionExpireException marks the session expired, and any other exception
                // emits ACTIVE.
                if (error is SessionExpireException) sessionState.emit(SessionState.EXPIRED)
                else sessionState.emit(SessionState.ACTIVE)
            }
        }
    }
}
