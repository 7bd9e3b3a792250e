/*
 * Drives a search screen through three phases kept in one MutableStateFlow: recent history before
 * a search, autocomplete suggestions while typing, and stations near a chosen place after a
 * search. Each SearchEvent passed to handleEvent launches a coroutine that writes a new
 * SearchState into searchViewModelState, and state maps that into a UI state. A separate flow
 * holds the CMS content for the empty-data view, filled by getContentfulNoData and exposed as
 * emptyState. addQuery writes to the search history independently of the displayed state.
 */
package com.ralrivio.evcharging.ui.search

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging.ui.common.BaseViewModel
import com.ralrivio.evcharging.ui.search.SearchState.BeforeSearchState
import com.ralrivio.evcharging.ui.search.SearchState.SearchedState
import com.ralrivio.evcharging.ui.search.SearchState.SearchingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import com.ralrivio.evcharging.ui.common.CmsDelegate
import com.ralrivio.evcharging_data.cms.getEntry
import com.ralrivio.cms.configuration.data.contentful.CmsRepository
import kotlinx.coroutines.Dispatchers
import com.ralrivio.evcharging_data.repository.location.LocationRepository as SearchRepository

/**
 * Members of CmsDelegate are implemented by forwarding to the injected cmsDelegate.
 */
class SearchViewModel(private val searchRepository: SearchRepository,
                      private val cmsRepository: CmsRepository,
                      private val cmsDelegate: CmsDelegate): BaseViewModel(), CmsDelegate by cmsDelegate {


    private val searchViewModelState = MutableStateFlow(SearchViewModelState())
    private val emptyDataViewModelState = MutableStateFlow(EmptyDataViewModelState())

    /**
     * Eagerly starts collecting at once, and the initial value is mapped from the current state,
     * so a collector gets a UI state before the first upstream emission arrives.
     */
    val state = searchViewModelState
        .map(SearchViewModelState::toUiState)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            searchViewModelState.value.toUiState(),
        )

    val emptyState = emptyDataViewModelState
        .map(EmptyDataViewModelState::toUiState)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyDataViewModelState.value.toUiState(),
        )

    /**
     * Loads the history at creation, so the first screen can show recent keywords without an
     * event.
     */
    init {
        beforeSearch()
    }

    fun handleEvent(searchEvent: SearchEvent) {
        when (searchEvent) {
            is SearchEvent.AfterSearch -> afterSearch(searchEvent.placeId ?: "")
            is SearchEvent.Searching -> searching(searchEvent.query)
            SearchEvent.BeforeSearch -> beforeSearch()
            SearchEvent.ClearRecentSearch -> clearSearch()
        }
    }

    /**
     * Publishes a loading SearchedState, then collects the location-detail flow. For each Success
     * it fetches stations at that place's lat and lng and publishes them. Because of
     * collectLatest, a newer emission cancels the handling of the previous one.
     */
    private fun afterSearch(placeId: String) {
        Timber.d("afterSearch called with placeId :: $placeId")
        viewModelScope.launch {
            searchViewModelState.update { previousState ->
                previousState.copy(
                    searchState = SearchedState(
                        isLoading = true,
                        error = null,
                        stations = null,
                        isSuccessful = false
                    )
                )
            }
            Dispatchers.Main

            val either =  searchRepository.getLocationDetail(placeId)
            either.collectLatest{
                if (it is Result.Success){
                    val locationData = it.data
                    val stations = searchRepository.getStations(locationData.lat,locationData.lng)
                    Timber.d("the lat,lng " + locationData.lat + " and " + locationData.lng)
                    searchViewModelState.update { previousState ->
                        previousState.copy(
                            searchState = SearchedState(
                                isLoading = false,
                                error = null,
                                stations = stations,
                                isSuccessful = true
                            )
                        )
                    }
                }else if (it is Result.Error){
                    // A throwable with no message is shown with a fixed fallback text.
                    searchViewModelState.update { previousState ->
                        previousState.copy(
                            searchState = SearchedState(
                                isLoading = false,
                                error = it.throwable.message ?: "Something went wrong",
                                stations = null,
                                isSuccessful = false
                            )
                        )
                    }
                }else{
                    // Any Result other than Success or Error is only logged, so the loading state
                    // stays in place.
                    Timber.d("search_data:after search is in another multiverse.")
                }
            }
        }
    }


    /**
     * Replaces the whole searchState with the stored history. It runs on IO and is also reused
     * after the history is cleared.
     */
    private fun beforeSearch() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = searchRepository.getSearchHistory()
            searchViewModelState.update { state ->
                state.copy(
                    searchState = BeforeSearchState(
                        error = null,
                        recentKeywords = list,
                        isLoading = false,
                    )
                )// initial state before performing search
            }
        }
    }

    private fun clearSearch() {
        viewModelScope.launch(Dispatchers.IO) {
             searchRepository.clearSearchHistory()
            Dispatchers.Main
            // This runs after clearSearchHistory returns in the same coroutine, so the reload
            // reads the history already cleared.
            beforeSearch()
        }
    }

    /**
     * Holds the in-flight autocomplete coroutine. Only searching reads or replaces it.
     */
    private var searchJob: Job? = null

    private fun searching(query: String) {
        // Cancelling before each launch stops results for an older query from overwriting newer
        // ones. For example, typing "ab" and then "abc" cancels the "ab" lookup.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            searchViewModelState.update {previousState ->
                previousState.copy(searchState = SearchingState(
                    error = null,
                    isLoading = true,
                    list = null
                )
                )
            }
            // Both extra parameters of autoComplete are passed as null here.
            val  result = searchRepository.autoComplete(query, null, null)
            result.collectLatest{
                if (it is Result.Success){
                    val search_data = it.data
                    Timber.d("search_data:$search_data")
                    searchViewModelState.update { previousState ->
                        previousState.copy(
                            searchState = SearchingState(
                                error = null,
                                isLoading = false,
                                list = search_data
                            )
                        )
                    }
                }else if (it is Result.Error){
                    searchViewModelState.update { previousState ->
                        previousState.copy(
                            searchState = SearchingState(
                                error = it.throwable.message ?: "Something went wrong",
                                isLoading = false,
                                list = null
                            )
                        )
                    }
                }else{
                    Timber.d("search_data:In another dimension")
                }
            }
                    }
    }


    /**
     * Does nothing when isFromBefore is true, i.e. the query was picked from existing history. The
     * duplicate check looks only at the query text, so the same query with a different place id is
     * not saved again.
     */
    fun addQuery(query: String?, placeId: String?, isFromBefore: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if(isFromBefore) return@launch

            Timber.d("added time:time")
            // At 10 or more entries the oldest is removed, only when a new query is about to be saved.
            // A null query or place id is stored as an empty string.
            if(!searchRepository.isSearchHistoryExisting(query?: "")) {
                // Only one entry is removed per save, so at exactly 10 entries a new query keeps
                // the count at 10.
                if(searchRepository.getSearchHistory().size >= 10) searchRepository.removeOldestSearch()
                searchRepository.saveSearch(query?: "",placeId?: "")
            }

        }

    }

    /**
     * Loads the CMS entry keyed "error-no-data" on IO and copies each emission into
     * errorNoDataResponse. Nothing in this class calls it, so emptyState keeps its default until a
     * caller invokes this.
     */
    fun getContentfulNoData() {
        viewModelScope.launch {
            cmsRepository.getEntry("error-no-data")
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    emptyDataViewModelState.update { state ->
                        state.copy(errorNoDataResponse = it)
                    }
                }
        }


    }

}
