/*
 * Fetches marketplace categories through GetFnbCategoriesUseCase and writes each emitted Result
 * into a StateFlow as the matching UiResource, beginning at Loading.
 */
package com.ralrivio.marketplace.ui.home.delegation

import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.core.util.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.ralrivio.marketplace_data.usecases.marketplace.GetFnbCategoriesUseCase
import com.ralrivio.marketplace.util.UiResource

class ExploreFiltersDelegateImpl(
    private val getFnbCategoriesUseCase: GetFnbCategoriesUseCase
) : ExploreFiltersDelegate {
    private val _filtersFlowState = MutableStateFlow<UiResource<List<MarketplaceCategory>>>(UiResource.Loading)

    /**
     * Unlike the other delegates' getters, this read-only view is created once at construction and
     * not on each access.
     */
    override val filtersFlowState: StateFlow<UiResource<List<MarketplaceCategory>>> =
        _filtersFlowState.asStateFlow()

    /**
     * forced goes straight to the use case, and this class does no caching of its own; it suspends
     * until the use case's flow completes or the caller is cancelled.
     */
    override suspend fun fetchFnbCategories(forced: Boolean) {
        getFnbCategoriesUseCase.execute(forced).collect { result ->
            _filtersFlowState.value = when (result) {
                is Result.Loading -> {
                    UiResource.Loading
                }

                is Result.Success -> {
                    UiResource.Success(result.data)
                }

                is Result.NoNewData -> {
                    // Replaces any earlier Success, so the category list is no longer held in the
                    // flow once this state arrives.
                    UiResource.NoNewData
                }

                is Result.Error -> {
                    UiResource.Error(throwable = result.throwable)
                }
            }
        }
    }
}
