/*
 * Same shape as BannersUseCase: the same ForType input and the same FeatureRepository, but it
 * returns the explore showcases instead of the banners.
 */
package com.ralrivio.marketplace_data.usecases.feature

import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.marketplace_data.repository.feature.FeatureRepository
import kotlinx.coroutines.CoroutineDispatcher

/** The explore showcases of a tab (for type). */
class GetExploreShowcasesUseCase(
    private val featureRepository: FeatureRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<ForType, List<Feature>>(coroutineDispatcher) {

    /**
     * Declared public; the ForType is forwarded unchanged to getExploreFeatureShowcases.
     */
    public override fun execute(parameters: ForType) = featureRepository.getExploreFeatureShowcases(parameters)
}
