/*
 * Fetches feature banners through BannersUseCase and writes each emitted Result into a StateFlow
 * as the matching UiResource, so observers see only the latest state.
 */
package com.ralrivio.marketplace.ui.home.delegation

import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.ralrivio.marketplace_data.usecases.feature.BannersUseCase
import com.ralrivio.marketplace.util.UiResource

class ExploreFeatureBannerDelegateImpl(
    private val bannersUseCase: BannersUseCase,
) : ExploreFeatureBannerDelegate {

    /**
     * Starts at Loading, so collectors see a loading state before any fetch has run.
     */
    private val _featureBannerStateFlow = MutableStateFlow<UiResource<List<Feature>>>(UiResource.Loading)

    override val featureBannerStateFlow: StateFlow<UiResource<List<Feature>>>
        get() = _featureBannerStateFlow.asStateFlow()

    /**
     * Overrides cannot redeclare defaults, so TakeAway still comes from the interface; this
     * suspends the caller until the use case's flow completes or the caller is cancelled.
     */
    override suspend fun fetchFeatureBanners(selectedForType: ForType) {
        bannersUseCase.execute(selectedForType).collect { result ->
            _featureBannerStateFlow.value = when (result) {
                is Result.Loading -> {
                    UiResource.Loading
                }

                is Result.Success -> {
                    UiResource.Success(result.data)
                }

                is Result.NoNewData -> {
                    // Replaces any earlier Success, so the banner list is no longer held in the
                    // flow once this state arrives.
                    UiResource.NoNewData
                }

                is Result.Error -> {
                    // Only the throwable is carried over from the error result.
                    UiResource.Error(throwable = result.throwable)
                }

            }
        }
    }
}
