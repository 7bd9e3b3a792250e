/*
 * Declares the search screen contract: suspend calls load recent searches, popular searches and
 * paged merchant results into three read-only state flows, and addKeyword hands a term to the data
 * layer.
 */
package com.ralrivio.marketplace.ui.home.delegation

import androidx.paging.PagingData
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace_data.model.params.SearchMerchantParameters
import kotlinx.coroutines.flow.StateFlow

interface SearchViewDelegate {
    val searchedResultData: StateFlow<PagingData<MarketplaceMerchant>>
    val recentSearchFlowState: StateFlow<List<String>>
    val popularSearchFlowState: StateFlow<List<String>>
    suspend fun addKeyword(keyword: String)
    suspend fun getSearchedResult(params: SearchMerchantParameters)
    suspend fun getRecentSearch()
    suspend fun getPopularSearch()
}
