/*
 * Backs the deals landing screen with five separate state flows: recommended deals, new deals, ad
 * banners, pinned categories and the wallet. Nothing loads when the ViewModel is created. The
 * screen calls each get method, which launches a coroutine in viewModelScope, collects the
 * matching use case flow and writes every emission into its private MutableStateFlow. Deal and
 * banner results go through the same Result-to-UiState mapping. Categories and the wallet emit
 * plain data, with empty fallbacks. The collectors stop when the ViewModel is cleared.
 */
package com.ralrivio.deals_ui.ui.landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.state.UiState
import com.ralrivio.core.util.result.Result
import com.ralrivio.deals_data.model.AdsBanners
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_data.model.DealsCategories
import com.ralrivio.deals_data.model.DealsPromoData
import com.ralrivio.deals_data.usecases.dealswallet.GetWalletUseCase
import com.ralrivio.deals_data.usecases.landing.GetAdsBannerUseCase
import com.ralrivio.deals_data.usecases.landing.GetNewDealsUseCase
import com.ralrivio.deals_data.usecases.landing.GetRecommendedDealsUseCase
import com.ralrivio.deals_ui.ui.mydeals.WalletState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.ralrivio.deals_data.usecases.search.GetDealsCategoriesUseCase

internal class DealLandingViewModel(
    private val recommendedDealsUseCase: GetRecommendedDealsUseCase,
    private val newDealsUseCase: GetNewDealsUseCase,
    private val adsBannerUseCase: GetAdsBannerUseCase,
    private val dealsCategoriesUseCase: GetDealsCategoriesUseCase,
    private val walletUseCase: GetWalletUseCase,
) : ViewModel() {

    /**
     * Each UiState flow starts at NotLoading, so observers see a defined value before the first
     * get call.
     */
    private val _recommendedDealsStateFlow: MutableStateFlow<UiState<Deal>> =
        MutableStateFlow(UiState.NotLoading)
    val recommendedDealsStateFlow: StateFlow<UiState<Deal>> =
        _recommendedDealsStateFlow.asStateFlow()

    private val _adsBannerStateFlow: MutableStateFlow<UiState<AdsBanners>> =
        MutableStateFlow(UiState.NotLoading)
    val adsBannerStateFlow = _adsBannerStateFlow.asStateFlow()

    private val _newDealsStateFlow: MutableStateFlow<UiState<Deal>> =
        MutableStateFlow(UiState.NotLoading)
    val newDealsStateFlow: StateFlow<UiState<Deal>> = _newDealsStateFlow

    private val _pinnedDealsCategoriesFlow: MutableStateFlow<List<DealsCategories.Data?>> =
        MutableStateFlow(emptyList())
    val pinnedDealsCategoriesFlow = _pinnedDealsCategoriesFlow.asStateFlow()

    private val _walletStateFlow = MutableStateFlow(DealsPromoData())
    val walletStateFlow = _walletStateFlow.asStateFlow()

    /**
     * The dispatcher is a parameter that defaults to IO, so the collection can run elsewhere. The
     * other loaders use viewModelScope's default dispatcher. Calling this again starts a second
     * collector that writes to the same flow.
     */
    fun getAdsBanner(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        viewModelScope.launch(dispatcher) {
            // Each Result case maps to one UiState: Loading to Loading, Success with its data,
            // Error with its throwable, and NoNewData back to NotLoading.
            adsBannerUseCase(Unit).collectLatest { resultsList ->
                _adsBannerStateFlow.emit(
                    when (resultsList) {
                        is Result.Loading -> {
                            UiState.Loading
                        }

                        is Result.Success -> UiState.Success(resultsList.data)
                        is Result.NoNewData -> UiState.NotLoading
                        is Result.Error -> UiState.Error(resultsList.throwable)
                    }
                )
            }
        }
    }

    fun getNewDeals() {
        viewModelScope.launch {
            // Uses the same Result-to-UiState mapping as the banner loader. collectLatest cancels
            // unfinished work for one emission when a newer emission arrives.
            newDealsUseCase(11).collectLatest { result ->
                _newDealsStateFlow.emit(
                    when (result) {
                        is Result.Loading -> UiState.Loading
                        is Result.Success -> UiState.Success(result.data)
                        is Result.NoNewData -> UiState.NotLoading
                        is Result.Error -> UiState.Error(result.throwable)
                    }
                )
            }
        }
    }

    fun getPinnedDealsCategories() {
        viewModelScope.launch {
            dealsCategoriesUseCase(true).collectLatest { categories ->

                // Pinned categories sorted by weight, highest first
                val response: List<DealsCategories.Data?>? =
                    categories.data?.data
                        ?.toList()
                        ?.sortedWith(PinnedCategoryComparator())

                // A null response or a null inner list becomes an empty list, so collectors never
                // receive null. For example, weights 5, null, 9 are emitted in the order 9, 5,
                // null.
                _pinnedDealsCategoriesFlow.emit(response ?: emptyList())
            }
        }
    }

    fun getRecommendedDeals() {
        viewModelScope.launch {
            recommendedDealsUseCase(11).collectLatest { result ->
                _recommendedDealsStateFlow.emit(
                    when (result) {
                        is Result.Loading -> UiState.Loading
                        is Result.Success -> UiState.Success(result.data)
                        is Result.NoNewData -> UiState.NotLoading
                        is Result.Error -> UiState.Error(result.throwable)
                    }
                )
            }
        }
    }

    fun getWallet() {
        viewModelScope.launch {
            // Asks only for AVAILABLE entries. Any result whose data is null is replaced by a
            // default DealsPromoData, so observers cannot tell a null result apart from an empty
            // wallet.
            walletUseCase(
                GetWalletUseCase.Parameters(
                    skip = 0,
                    limit = 0,
                    status = WalletState.AVAILABLE.value
                )
            ).collectLatest { result ->
                _walletStateFlow.emit(result.data ?: DealsPromoData())
            }
        }
    }

}
