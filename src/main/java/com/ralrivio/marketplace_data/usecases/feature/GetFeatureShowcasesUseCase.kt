/*
 * Wraps the feature repository's unparameterised showcase list as a PagingUseCase, so the Unit
 * input carries nothing.
 */
package com.ralrivio.marketplace_data.usecases.feature

import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.usecases.PagingUseCase
import com.ralrivio.marketplace_data.repository.feature.FeatureRepository
import kotlinx.coroutines.CoroutineDispatcher

/** The feature showcases (our picks), page by page. */
class GetFeatureShowcasesUseCase(
    private val featureRepository: FeatureRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : PagingUseCase<Unit, Feature>(coroutineDispatcher) {

    /**
     * The Unit parameter is ignored; getFeatures takes no arguments.
     */
    public override fun execute(parameters: Unit) = featureRepository.getFeatures()
}
