/*
 * Pages merchant search results from LocationRepository. It also offers searchMerchants as a named
 * entry point that goes through the base class invoke.
 */
package com.ralrivio.marketplace_data.usecases.search

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.usecases.PagingUseCase
import com.ralrivio.marketplace_data.model.params.SearchMerchantParameters
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
import kotlinx.coroutines.CoroutineDispatcher

/** Merchants matching a search, page by page. */
class SearchMerchantUseCase(
    private val locationRepository: LocationRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : PagingUseCase<SearchMerchantParameters, MarketplaceMerchant>(coroutineDispatcher) {

    /**
     * The parameters reach searchFromMarketPlace unchanged.
     */
    override fun execute(parameters: SearchMerchantParameters) = locationRepository.searchFromMarketPlace(parameters)

    /**
     * Calls the inherited invoke with the same parameters, so it returns exactly what invoke
     * returns.
     */
    fun searchMerchants(parameters: SearchMerchantParameters) = invoke(parameters)
}
