/*
 * Fetches a merchant's menu groups by a String key. The repository here is a LocationRepository,
 * although the field is named marketplaceRepository.
 */
package com.ralrivio.marketplace_data.usecases.order

import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenuGroup
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
import com.ralrivio.core.usecases.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** A merchant's take-away menu, grouped by category. */
class GetMenuListByMerchantUseCase(
    private val marketplaceRepository: LocationRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<String, List<MarketPlaceMenuGroup>>(coroutineDispatcher) {

    /**
     * The String goes to getMenuByMerchant unchanged.
     */
    override fun execute(parameters: String) = marketplaceRepository.getMenuByMerchant(parameters)
}
