/*
 * Holds a paged merchant list for whichever MerchantPayload the screen last requested and exposes
 * it as a StateFlow. getMerchantList cancels any earlier load, emits the list already held for
 * that payload type, then streams the use case's pages into allMerchantListFlow. The per-payload
 * state flows it reads, and getSimilarTo's contract, come through the two delegated interfaces.
 */
package com.ralrivio.marketplace.ui.home.merchant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.ui.home.delegation.ExploreMerchantDelegate
import com.ralrivio.marketplace.ui.home.delegation.UserProfileDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.ralrivio.marketplace_data.usecases.marketplace.GetMerchantListUseCase
import com.ralrivio.marketplace_data.usecases.marketplace.GetSimilarToMerchantsUseCase
import com.ralrivio.marketplace_data.repository.marketplace.MerchantPayload
import com.ralrivio.marketplace_data.usecases.PreferenceStorage

class MerchantListingViewModel(
        private val getMerchantListUseCase: GetMerchantListUseCase,
        private val exploreMerchantDelegate: ExploreMerchantDelegate,
        private val userProfileDelegate: UserProfileDelegate,
        private val getSimilarToMerchantsUseCase: GetSimilarToMerchantsUseCase,
        private val preferenceStorage: PreferenceStorage
): ViewModel(), ExploreMerchantDelegate by exploreMerchantDelegate, UserProfileDelegate by userProfileDelegate {

    /**
     * Starts as PagingData.empty(), so collectors receive an empty list before getMerchantList is
     * first called.
     */
    private val _allMerchantListFlow = MutableStateFlow<PagingData<MarketplaceMerchant>>(PagingData.empty())
    val allMerchantListFlow: StateFlow<PagingData<MarketplaceMerchant>> = _allMerchantListFlow.asStateFlow()

    private var merchantListJob: Job? = null

    fun getMerchantList(payload: MerchantPayload) {
        // Cancelling first leaves only the newest payload's collection writing to
        // _allMerchantListFlow; otherwise an older, slower stream could overwrite newer results.
        merchantListJob?.cancel()
        merchantListJob = viewModelScope.launch {
            getMerchantListUseCase(payload)
                .onStart {
                    // Seed the paging flow with the list already loaded for this payload
                    val listToEmit = when (payload) {
                        is MerchantPayload.Viewed -> {
                            viewedMerchantsStateFlow.value.data
                        }

                        is MerchantPayload.Nearby -> {
                            merchantsNearbyStateFlow.value.data
                        }

                        is MerchantPayload.SimilarTo -> {
                            similarToStateFlow.value.data
                        }
                        else -> {
                            allRestaurantsStateFlow.value.data
                        }
                    }
                    // A null data value becomes an empty PagingData, so onStart emits exactly one
                    // value before the use case's own items.
                    emit(PagingData.from(listToEmit ?: emptyList()))
                }
                .cachedIn(viewModelScope)
                .collect {  emittedList ->
                    // Nearby merchants get their distance reset to 0.0
                    _allMerchantListFlow.value = if (payload is MerchantPayload.Nearby) {
                        // PagingData.map applies the copy item by item as pages load, so the whole
                        // list is not copied at once.
                        emittedList.map { merchant -> merchant.copy(distance = 0.0) }
                    } else {
                        emittedList
                    }
                }
        }
    }

    override suspend fun getSimilarTo(id: String, lat: Double?, lng: Double) {
        // Launches a coroutine that does no work
        viewModelScope.launch {
        }
    }

    /**
     * Reads the id from preferenceStorage on every call.
     */
    fun getTaxiUserId(): String {
        return preferenceStorage.getTaxiUserId()
    }
}
