/*
 * Shows the trending merchants as a nested vertical list backed by a paging adapter. On
 * construction it sets up the inner RecyclerView, then starts two coroutines in the external
 * scope. The first feeds each PagingData emitted by the delegate's trending flow into the adapter.
 * The second watches the adapter's load states and reports emptiness once a refresh finishes. Both
 * coroutines belong to the external scope, not to this holder.
 */
package com.ralrivio.marketplace.ui.home

import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.ExploreTrendingMerchantItemBinding
import com.ralrivio.marketplace.ui.home.common.MarketplaceMerchantAdapter
import com.ralrivio.marketplace.ui.home.delegation.ExploreMerchantDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import com.ralrivio.marketplace.util.AccessibilityHelper

class ExploreSearchTrendingViewHolder(
    onMerchantClickListener: (
        merchant: MarketplaceMerchant, click: Int, searchKey: String,
    ) -> Unit,
    onEmptyDataListener: (isEmpty: Boolean) -> Unit,
    private val exploreMerchantDelegate: ExploreMerchantDelegate,
    externalScope: CoroutineScope,
    binding: ExploreTrendingMerchantItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private var viewHolderHeight = binding.root.layoutParams.height

    /**
     * Inner adapter that receives the delegate's PagingData; item clicks go straight to the
     * caller's listener.
     */
    private val searchAdapter = MarketplaceMerchantAdapter(onMerchantClickListener)

    init {
        with(binding.recyclerView) {
            // Keeps the inner list out of nested scrolling, so it does not take part in the
            // parent's scroll handling.
            this.isNestedScrollingEnabled = false
            // Without an animator, replacing paged data redraws rows without change animations.
            this.itemAnimator = null
            AccessibilityHelper.setup(this)
            val verticalSpacingItemDecoration = SpacingItemDecoration(
                top = resources.getDimensionPixelSize(R.dimen.merchant_item_shops_vertical_padding),
            )
            this.addItemDecoration(verticalSpacingItemDecoration)
            this.layoutManager = LinearLayoutManager(binding.root.context)
            adapter = searchAdapter
            externalScope.launch {
                // collectLatest cancels a pending submitData when newer PagingData arrives, since
                // submitData suspends while that data stays in use.
                exploreMerchantDelegate.trendingStateFlow.collectLatest {
                    searchAdapter.submitData(it)
                }
            }
            // Reports whether the list is empty each time a refresh settles
            externalScope.launch {
                // Only changes in the refresh state pass, so append or prepend updates never
                // re-trigger the check. Settling to NotLoading is then the signal; Loading and
                // Error are dropped.
                searchAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
                    .filter { it.refresh is LoadState.NotLoading }
                    .collectLatest {
                        // For example, a refresh going Loading to NotLoading with zero items
                        // reports true; with five items it reports false.
                        if (searchAdapter.itemCount == 0) {
                            onEmptyDataListener(true)
                        } else {
                            onEmptyDataListener(false)
                        }
                    }
            }
        }
    }

}
