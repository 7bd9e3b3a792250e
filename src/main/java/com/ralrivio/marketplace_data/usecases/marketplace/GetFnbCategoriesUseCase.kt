/*
 * Fetches the food-and-beverage categories from LocationRepository. The Boolean input is the only
 * control and is passed straight through.
 */
package com.ralrivio.marketplace_data.usecases.marketplace

import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.marketplace_data.repository.marketplace.LocationRepository
import kotlinx.coroutines.CoroutineDispatcher

/** The food-and-beverage categories (the explore filters); the parameter forces a refresh. */
class GetFnbCategoriesUseCase(
    private val locationRepository: LocationRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Boolean, List<MarketplaceCategory>>(coroutineDispatcher) {

    /**
     * Declared public; the Boolean reaches getFnbCategories as is, so true or false has whatever
     * meaning the repository gives it.
     */
    public override fun execute(parameters: Boolean) = locationRepository.getFnbCategories(parameters)
}
