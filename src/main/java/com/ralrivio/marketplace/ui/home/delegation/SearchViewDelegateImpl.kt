/*
 * Implements search by collecting use-case flows into private MutableStateFlows that are exposed
 * read-only. Recent and popular terms both come from the same searchOriginalViewUseCase call, and
 * each method keeps only its own field of a successful result. Merchant searches stream paged data
 * into searchedResultData. Each get method suspends until its source flow completes.
 */
package com.ralrivio.marketplace.ui.home.delegation

import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import timber.log.Timber
import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.model.params.SearchMerchantParameters
import com.ralrivio.marketplace_data.usecases.search.SearchMerchantUseCase
import com.ralrivio.marketplace_data.usecases.search.SearchOriginalViewUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class SearchViewDelegateImpl(
    private val searchOriginalViewUseCase: SearchOriginalViewUseCase,
    private val searchMerchantUseCase: SearchMerchantUseCase,
    private val coroutineScope: CoroutineScope
) : SearchViewDelegate {
    /**
     * Both term lists start empty, so observers see an empty list until the first successful
     * result.
     */
    private val _recentSearchFlowState = MutableStateFlow(listOf<String>())
    override val recentSearchFlowState: StateFlow<List<String>>
        get() = _recentSearchFlowState.asStateFlow()

    private val _popularSearchFlowState = MutableStateFlow(listOf<String>())
    override val popularSearchFlowState: StateFlow<List<String>>
        get() = _popularSearchFlowState.asStateFlow()

    private val _searchedResultData =
        MutableStateFlow<PagingData<MarketplaceMerchant>>(PagingData.empty())
    override val searchedResultData: StateFlow<PagingData<MarketplaceMerchant>>
        get() = _searchedResultData.asStateFlow()
    override suspend fun addKeyword(keyword: String) {
        searchOriginalViewUseCase.addKeyword(keyword)
    }

    override suspend fun getPopularSearch() {
        searchOriginalViewUseCase(Unit).collectLatest {
            if (it is Result.Success) {
                val popularData = it.data
                // Only the popular field is used here, and results that are not successful leave
                // the current list unchanged.
                _popularSearchFlowState.value = popularData.popular
            }
        }
    }

    override suspend fun getRecentSearch() {
        searchOriginalViewUseCase(Unit).collectLatest {
            if (it is Result.Success) {
                val recentData = it.data
                _recentSearchFlowState.value = recentData.recent
            }
        }
    }

    override suspend fun getSearchedResult(params: SearchMerchantParameters) {
        Timber.d("search here")
        // The local scope bounds the paging cache: cachedIn(this) keeps loaded pages only while
        // this call runs, and they are dropped when it ends or the caller is cancelled.
        kotlinx.coroutines.coroutineScope {
            searchMerchantUseCase(params)
                .cachedIn(this)
                .collectLatest {
                    // Each new PagingData replaces the previous one, so collectors switch to the
                    // latest search.
                    _searchedResultData.value = it
                }
        }
    }
}
