package com.ralrivio.marketplace_data.usecases.feature

import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.marketplace_data.repository.feature.FeatureRepository
import kotlinx.coroutines.CoroutineDispatcher

/** One feature (a banner or showcase) by its id, for its details screen. */
class GetFeatureShowcasesDetailsUseCase(
    private val featureRepository: FeatureRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : CoroutineUseCase<String, Feature>(coroutineDispatcher) {

    override suspend fun execute(parameters: String) = featureRepository.getFeature(parameters)
}
