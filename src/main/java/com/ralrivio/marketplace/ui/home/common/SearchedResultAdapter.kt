/*
 * Supplies the view holder for the searched-results section, while the item count and binding
 * logic come from SingleItemAdapter. It holds the merchant-click and load-state callbacks, the
 * coroutine scope and the search delegate, and hands them to each SearchedResultViewHolder it
 * creates.
 */
package com.ralrivio.marketplace.ui.home.common

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.databinding.ItemParentSearchedViewBinding
import com.ralrivio.marketplace.ui.home.SingleItemAdapter
import com.ralrivio.marketplace.ui.home.delegation.SearchViewDelegate
import kotlinx.coroutines.CoroutineScope
import androidx.paging.CombinedLoadStates

class SearchedResultAdapter(
    private val onMerchantClickListener: (MarketplaceMerchant, Int, String) -> Unit,
    private val externalScope: CoroutineScope,
    private val searchViewDelegate: SearchViewDelegate,
    private val onCheckState: (CombinedLoadStates, Int) -> Unit
) : SingleItemAdapter<SearchedResultViewHolder>() {
    /**
     * viewType is ignored, so every holder is the same type. Inflating with attachToParent false
     * leaves it to RecyclerView to add the view to the parent.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = SearchedResultViewHolder(
        binding = ItemParentSearchedViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        externalScope = externalScope,
        onMerchantClickListener = onMerchantClickListener,
        searchViewDelegate = searchViewDelegate,
        onCheckState = onCheckState
    )
}
