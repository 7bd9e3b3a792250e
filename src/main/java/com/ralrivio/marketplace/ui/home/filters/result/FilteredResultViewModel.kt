/*
 * Exposes a paged list of merchants matching the given nearby-merchant parameters as a StateFlow,
 * and gives read-only access to the stored theme colours and taxi user id. Each
 * getFilteredMerchants call cancels the previous loading job and launches a new one in
 * viewModelScope, so only the latest query keeps writing to the flow.
 */
package com.ralrivio.marketplace.ui.home.filters.result

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.ui.base.BaseViewModel
import com.ralrivio.marketplace_data.model.params.NearbyMerchantParameters
import com.ralrivio.cms.configuration.data.cache.CMSPrefs as CmsPrefs
import com.ralrivio.marketplace_data.usecases.marketplace.GetFilteredMerchantsUseCase
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FilteredResultViewModel(
    private val getFilteredMerchantsUseCase: GetFilteredMerchantsUseCase,
    private val preferenceStorage: PreferenceStorage,
    private val cmsPrefs: CmsPrefs
) : BaseViewModel() {

    /**
     * Starts as PagingData.empty(), so collectors see an empty list rather than no value before
     * the first query runs.
     */
    private val _filteredMerchantsStateFlow =
        MutableStateFlow<PagingData<MarketplaceMerchant>>(PagingData.empty())
    val filteredMerchantsStateFlow = _filteredMerchantsStateFlow.asStateFlow()

    /**
     * Holds the job of the latest query and stays null until getFilteredMerchants first runs.
     */
    private var filteredMerchantsJob: Job? = null

    fun getFilteredMerchants(nearbyMerchantParameters: NearbyMerchantParameters) {
        // Cancelling first stops an earlier query from overwriting this newer one's results. The
        // safe call makes this a no-op on the first call.
        filteredMerchantsJob?.cancel()
        filteredMerchantsJob = viewModelScope.launch {
            // cachedIn keeps loaded pages in viewModelScope, so a collector that re-subscribes
            // gets them without reloading. Each call replaces the previous collector.
            getFilteredMerchantsUseCase.execute(nearbyMerchantParameters).cachedIn(viewModelScope)
                .collect {
                    _filteredMerchantsStateFlow.value = it
                }
        }
    }

    fun getPrimaryColorCode(): String = cmsPrefs.primaryColorCode()

    fun getSecondaryColorCode(): String = cmsPrefs.secondaryColorCode()

    /**
     * A missing taxi user id becomes an empty string, so callers never receive null.
     */
    fun getTaxiUserId(): String = preferenceStorage.taxiUserId.orEmpty()

}
