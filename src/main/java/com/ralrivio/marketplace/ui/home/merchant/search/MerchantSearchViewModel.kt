package com.ralrivio.marketplace.ui.home.merchant.search

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ralrivio.marketplace.ui.base.BaseViewModel
import com.ralrivio.marketplace.ui.home.delegation.ExploreFiltersDelegate
import com.ralrivio.marketplace.ui.home.delegation.SearchViewDelegate
import com.ralrivio.marketplace_data.model.params.SearchMerchantParameters
import com.ralrivio.marketplace_data.usecases.search.SearchOriginalViewUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import com.ralrivio.marketplace_data.usecases.search.SearchMerchantUseCase

class MerchantSearchViewModel(
    private val searchMerchantUseCase: SearchMerchantUseCase,
    private val searchOriginalViewUseCase: SearchOriginalViewUseCase,
    private val preferenceStorage: PreferenceStorage,
    private val exploreFiltersDelegate: ExploreFiltersDelegate,
    private val searchViewDelegate: SearchViewDelegate
) : ExploreFiltersDelegate by exploreFiltersDelegate, SearchViewDelegate by searchViewDelegate,
    BaseViewModel() {

    private val _searchResultMerchants = MutableStateFlow<SearchViewState>(SearchViewState.Initial)
    val searchResultMerchantsState = _searchResultMerchants.asStateFlow()

    val taxiUserId get() = preferenceStorage.taxiUserId
    /**
     * Falls back to an empty string when no taxi user id is stored.
     */
    val userID get() = preferenceStorage.taxiUserId ?: ""

    fun addKeywordToDatabase(keyword: String){
        // Runs on the Dispatchers.IO dispatcher rather than viewModelScope's main one. The
        // insert is dropped if the view model is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            searchOriginalViewUseCase.addKeyword(keyword)
        }
    }

    //Hold  the state.
    private var currentSearchState : SearchViewState = SearchViewState.Initial
        private set

    //Getter for current Search View State
    fun getCurrentSearchViewState() = currentSearchState

    fun fetchOriginalViewDataWithSearchState() {
        Timber.d("in fetchOriginalViewData")

        viewModelScope.launch {

            // Both the remembered state and the flow move to the original view, so
            // getCurrentSearchViewState matches what observers see.
            currentSearchState = SearchViewState.OriginalViewState(null)
            _searchResultMerchants.value = SearchViewState.OriginalViewState(null)
        }
    }

    private var searchJob: Job? = null

    fun searchMerchantsWithSearchState(params: SearchMerchantParameters){
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val flow = searchMerchantUseCase.searchMerchants(params)
            // cachedIn keeps loaded pages in this search's coroutine, so a UI that collects again reuses
            // them instead of reloading. Every emitted PagingData replaces the published state.
            flow.cachedIn(this).collect{ pagingData ->

                // The remembered state only keeps an empty payload; the results go out through the flow
                currentSearchState = SearchViewState.SearchedState(PagingData.empty())
                _searchResultMerchants.value = SearchViewState.SearchedState(pagingData)
            }
        }
    }

}
