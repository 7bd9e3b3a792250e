/*
 * Shows searched merchants in a nested paged list. The init block sets up the inner RecyclerView
 * once, then starts coroutines in the supplied external scope that pass each paging snapshot from
 * the search delegate to the merchant adapter. Merchant clicks go unchanged to the click callback.
 */
package com.ralrivio.marketplace.ui.home.common

import com.ralrivio.marketplace.ui.home.SpacingItemDecoration
import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.databinding.ItemParentSearchedViewBinding
import com.ralrivio.marketplace.ui.home.delegation.SearchViewDelegate
import com.ralrivio.marketplace.util.AccessibilityHelper
import com.ralrivio.marketplace.util.toPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SearchedResultViewHolder(
    val binding: ItemParentSearchedViewBinding,
    val externalScope: CoroutineScope,
    private val onMerchantClickListener: (MarketplaceMerchant, Int, String) -> Unit,
    val searchViewDelegate: SearchViewDelegate,
    val onCheckState: (loadStates: CombinedLoadStates, position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Lazy, but first read in init when set as the adapter, so this one instance also receives the
     * submitted paging data.
     */
    private val searchResultMerchantAdapter: MarketplaceMerchantAdapter by lazy {
        MarketplaceMerchantAdapter { model, pos, rowTitle ->
            onMerchantClickListener(
                model,
                pos,
                rowTitle
            )
        }.apply {
            // Scroll position is restored only once the adapter has items.
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    init {
        binding.searchResultsRecyclerView.apply {
            setHasFixedSize(true)
            AccessibilityHelper.setup(this)
            isNestedScrollingEnabled = true
            val horizontalSpaceItemDecoration =
                SpacingItemDecoration(top = 10.toPx())
            addItemDecoration(horizontalSpaceItemDecoration)
            // Wraps the merchant adapter with LoadingStateAdapter as a footer that follows the
            // merchant adapter's load states.
            adapter = searchResultMerchantAdapter.withLoadStateFooter(LoadingStateAdapter())
        }

        externalScope.launch {
            // Separate child coroutines are needed because each collect suspends indefinitely and
            // would block the other.
            launch {
                searchViewDelegate.searchedResultData.collect {
                    searchResultMerchantAdapter.submitData(it)
                }
            }
            launch {
                searchResultMerchantAdapter.loadStateFlow.collect {
                }
            }
        }
    }
}
