/*
 * Models the merchant search result as a closed set of states, so an exhaustive `when` must handle
 * each one.
 */
package com.ralrivio.marketplace.ui.home.merchant.search

import androidx.paging.PagingData
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant

sealed class SearchViewState {
    data class SearchedState(val payload: PagingData<MarketplaceMerchant>): SearchViewState()
    /**
     * The search view model only ever builds this with null.
     */
    data class OriginalViewState(val any: Any?) : SearchViewState()

    object Initial : SearchViewState()
}
