/*
 * Fetches one merchant through LocationRepository, driven by MerchantDetailParameters, and exposes
 * the result as a FlowUseCase. The class adds no logic of its own.
 */
package com.ralrivio.marketplace_data.usecases.marketplace

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.marketplace_data.model.params.MerchantDetailParameters
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
import kotlinx.coroutines.CoroutineDispatcher

/** One merchant's details, by its id. */
class GetMerchantDetailsUseCase(
    private val locationRepository: LocationRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<MerchantDetailParameters, MarketplaceMerchant>(coroutineDispatcher) {

    /**
     * Unlike most siblings this execute is not declared public; the parameters go to
     * getMerchantDetails unchanged.
     */
    override fun execute(parameters: MerchantDetailParameters) = locationRepository.getMerchantDetails(parameters)
}
