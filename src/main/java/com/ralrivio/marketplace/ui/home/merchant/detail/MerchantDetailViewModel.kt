/*
 * Backs a merchant detail screen by turning use-case results into UiResource values held in three
 * StateFlows: one for adding a favourite, one for removing one, and one for the merchant details.
 * Adding or removing a favourite publishes its own outcome and then reloads the merchant, so those
 * two paths and the direct load all write the same details flow. Work runs in viewModelScope and
 * is cancelled when the ViewModel is cleared. Deep-link and explore-merchant calls go to injected
 * delegates, and the taxi user ID is read from preference storage.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace.ui.home.delegation.ExploreMerchantDelegate
import com.ralrivio.marketplace_data.model.params.MerchantDetailParameters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import com.ralrivio.marketplace_data.usecases.favourite.AddToFavouritesUseCase
import com.ralrivio.marketplace.ui.home.delegation.DeepLinkDelegate
import com.ralrivio.marketplace_data.usecases.marketplace.GetMerchantDetailsUseCase
import com.ralrivio.marketplace_data.usecases.marketplace.GetSimilarToMerchantsUseCase
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import com.ralrivio.marketplace_data.usecases.favourite.RemoveFromFavouritesUseCase
import com.ralrivio.marketplace.util.UiResource

/**
 * Class delegation with "by" sends every DeepLinkDelegate and ExploreMerchantDelegate member call
 * straight to the constructor-supplied instances, so this class adds no logic of its own for them.
 */
class MerchantDetailViewModel(
    private val removeFromFavouritesUseCase: RemoveFromFavouritesUseCase,
    private val addToFavouritesUseCase: AddToFavouritesUseCase,
    private val getMerchantDetailsUseCase: GetMerchantDetailsUseCase,
    private val getSimilarToMerchantsUseCase: GetSimilarToMerchantsUseCase,
    private val exploreMerchantDelegate: ExploreMerchantDelegate,
    private val deepLinkDelegate: DeepLinkDelegate,
    private val preferenceStorage: PreferenceStorage
) : ViewModel(), DeepLinkDelegate by deepLinkDelegate,
    ExploreMerchantDelegate by exploreMerchantDelegate {

    /**
     * Each private MutableStateFlow is written only inside this class and exposed read-only
     * through asStateFlow. All start as NoNewData, so collectors see a defined state before any
     * request runs.
     */
    private val _addToFavouriteStateFlow = MutableStateFlow<UiResource<Boolean>>(UiResource.NoNewData)
    val addToFavouriteStateFlow = _addToFavouriteStateFlow.asStateFlow()
    private val _removeFavouriteStateFlow = MutableStateFlow<UiResource<Boolean>>(UiResource.NoNewData)
    val removeFavouriteStateFlow = _removeFavouriteStateFlow.asStateFlow()
    /**
     * Written by all three loaders, so whichever request emitted last decides what the screen
     * shows.
     */
    private val _merchantDetailsStateFlow = MutableStateFlow<UiResource<MarketplaceMerchant>>(UiResource.NoNewData)
    val merchantDetailsStateFlow = _merchantDetailsStateFlow.asStateFlow()

    /**
     * The favourite call and the details reload are chained in one flow, so the details shown
     * afterwards reflect the change. The launched coroutine ends once the reload flow completes.
     */
    fun addToFavourite(merchant: MarketplaceMerchant) {
        viewModelScope.launch {
            flow<UiResource<Boolean>> {
                val result = addToFavouritesUseCase(
                    AddToFavouritesUseCase.AddToFavouritesParams(
                        merchantID = merchant.id
                    )
                )
                // Result maps one to one onto UiResource, keeping Loading, Success data, NoNewData
                // and the Error throwable.
                emit(
                    when (result) {
                        is Result.Loading -> UiResource.Loading
                        is Result.Success -> UiResource.Success(data = result.data)
                        is Result.NoNewData -> UiResource.NoNewData
                        is Result.Error -> UiResource.Error(
                            throwable = result.throwable
                        )
                    }
                )
            }.onStart {
                // transformLatest restarts its block for each upstream value. This Loading is
                // therefore published to the favourite flow first and starts a details reload.
                // When the real result arrives, that reload is cancelled and a new one begins.
                emit(UiResource.Loading)
            }.transformLatest {
                // Publish the favourite result, then reload the merchant details
                _addToFavouriteStateFlow.value = it
                emitAll(
                    getMerchantDetailsUseCase(
                        MerchantDetailParameters(merchant.id)
                    )
                )
            }.collectLatest { result ->
                val uiResource: UiResource<MarketplaceMerchant> = when (result) {
                    is Result.Loading -> UiResource.Loading
                    is Result.Success -> UiResource.Success(data = result.data)
                    is Result.NoNewData -> UiResource.NoNewData
                    is Result.Error -> UiResource.Error(
                        throwable = result.throwable
                    )
                }
                _merchantDetailsStateFlow.value = uiResource
            }
        }
    }

    /**
     * A null id becomes an empty merchant ID through orEmpty. The view argument is passed through
     * unchanged. The reloads after adding or removing a favourite build their parameters from the
     * merchant ID alone.
     */
    suspend fun getMerchantDetails(id: String?, view: String? = null) {
        viewModelScope.launch {
            // collectLatest cancels an unfinished block when a newer result arrives. Because the
            // block only maps and assigns, every result that is emitted still reaches the details
            // flow, in order.
            getMerchantDetailsUseCase(
                MerchantDetailParameters(
                    merchantId = id.orEmpty(),
                    view = view
                )
            ).collectLatest { result ->
                val uiResource: UiResource<MarketplaceMerchant> = when (result) {
                    is Result.Loading -> UiResource.Loading
                    is Result.Success -> UiResource.Success(data = result.data)
                    is Result.NoNewData -> UiResource.NoNewData
                    is Result.Error -> UiResource.Error(
                        throwable = result.throwable
                    )
                }
                _merchantDetailsStateFlow.value = uiResource
            }
        }
    }

    /**
     * Mirrors addToFavourite, but calls the removal use case and writes the removal flow instead.
     */
    fun removeFavourite(merchant: MarketplaceMerchant) {
        viewModelScope.launch {
            flow<UiResource<Boolean>> {
                val result = removeFromFavouritesUseCase(
                    RemoveFromFavouritesUseCase.RemoveFromFavouritesParams(
                        merchantID = merchant.id
                    )
                )
                emit(
                    when (result) {
                        is Result.Loading -> UiResource.Loading
                        is Result.Success -> UiResource.Success(data = result.data)
                        is Result.NoNewData -> UiResource.NoNewData
                        is Result.Error -> UiResource.Error(
                            throwable = result.throwable
                        )
                    }
                )
            }.onStart {
                emit(UiResource.Loading)
            }.transformLatest {
                // Publish the removal result, then reload the merchant details
                _removeFavouriteStateFlow.value = it
                // Reloads using only merchant.id, so the view used by an earlier
                // getMerchantDetails call is not reapplied.
                emitAll(
                    getMerchantDetailsUseCase(
                        MerchantDetailParameters(merchant.id)
                    )
                )
            }.collectLatest { result ->
                val uiResource: UiResource<MarketplaceMerchant> = when (result) {
                    is Result.Loading -> UiResource.Loading
                    is Result.Success -> UiResource.Success(data = result.data)
                    is Result.NoNewData -> UiResource.NoNewData
                    is Result.Error -> UiResource.Error(
                        throwable = result.throwable
                    )
                }
                _merchantDetailsStateFlow.value = uiResource
            }
        }
    }

    /**
     * Returns the stored value as is, including null when none is set.
     */
    fun getTaxiUserId(): String? {
        return preferenceStorage.taxiUserId
    }

    /**
     * Non-null variant of getTaxiUserId for callers that need a String. A missing ID yields an
     * empty string.
     */
    fun getUserID(): String {
        return preferenceStorage.taxiUserId ?: ""
    }

}
