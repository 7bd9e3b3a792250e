/*
 * Loads feature showcases two ways and publishes each as a StateFlow: a paged stream from
 * GetFeatureShowcasesUseCase cached in externalScope, and a per-ForType list from
 * GetExploreShowcasesUseCase mapped from Result to UiResource. The paged fetch suspends its caller
 * while it collects, while the list fetch runs in externalScope and tracks its job.
 */
package com.ralrivio.marketplace.ui.home.delegation

import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ralrivio.core.marketplace.data.model.ForType
import com.ralrivio.core.marketplace.data.model.feature.Feature
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.ralrivio.marketplace_data.usecases.feature.GetExploreShowcasesUseCase
import com.ralrivio.marketplace_data.usecases.feature.GetFeatureShowcasesUseCase
import com.ralrivio.marketplace.util.UiResource

class ExploreFeatureShowcaseDelegateImpl(
    private val getFeatureShowcasesUseCase: GetFeatureShowcasesUseCase,
    private val getExploreShowcasesUseCase: GetExploreShowcasesUseCase,
    private val externalScope: CoroutineScope,
) : ExploreFeatureShowcaseDelegate {
    /**
     * Starts empty, so observers hold valid PagingData before the first page arrives.
     */
    private val _featureShowcasePagingStateFlow =
        MutableStateFlow<PagingData<Feature>>(PagingData.empty())

    override val featureShowcasePagingStateFlow: StateFlow<PagingData<Feature>>
        get() = _featureShowcasePagingStateFlow.asStateFlow()

    /**
     * Suspends until collection ends; no job is tracked here, so a second call starts another
     * collection alongside the first.
     */
    override suspend fun fetchFeatureShowcasesPaging() {
        getFeatureShowcasesUseCase.execute(Unit)
            .cachedIn(externalScope)
            .collect {
                _featureShowcasePagingStateFlow.value = it
            }
    }

    /**
     * Starts at Loading, before any ForType has been requested.
     */
    private val _featureShowcaseStateFlow = MutableStateFlow<UiResource<List<Feature>>>(UiResource.Loading)

    override val featureShowcaseStateFlow: StateFlow<UiResource<List<Feature>>>
        get() = _featureShowcaseStateFlow.asStateFlow()

    /**
     * Collector from the latest fetchFeatureShowcases call; null until the first call.
     */
    private var featureShowcaseJob: Job? = null

    override suspend fun fetchFeatureShowcases(forType: ForType) {
        // Launched in externalScope, so this returns at once and collection outlives the caller's
        // coroutine. Each call cancels the previous collector before starting a new one.
        featureShowcaseJob?.cancel()
        featureShowcaseJob = externalScope.launch {
            getExploreShowcasesUseCase.execute(forType).collect { result ->
                _featureShowcaseStateFlow.value = when (result) {
                    is Result.Loading -> {
                        UiResource.Loading
                    }

                    is Result.Success -> {
                        UiResource.Success(result.data)
                    }

                    is Result.NoNewData -> {
                        // Replaces any earlier Success, so the previous showcase list is no longer
                        // held in the flow.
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
}
