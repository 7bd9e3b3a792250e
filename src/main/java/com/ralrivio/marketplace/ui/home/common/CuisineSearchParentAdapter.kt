/*
 * Builds the cuisine parent row, passing the click listener, coroutine scope and filters delegate
 * straight to each holder it creates, and each new holder starts its own collection of the filters
 * flow.
 */
package com.ralrivio.marketplace.ui.home.common

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace.databinding.ItemCuisineParentBinding
import com.ralrivio.marketplace.ui.home.SingleItemAdapter
import com.ralrivio.marketplace.ui.home.delegation.ExploreFiltersDelegate
import kotlinx.coroutines.CoroutineScope

class CuisineSearchParentAdapter(
    private val onCuisineClickListener: (MarketplaceCategory) -> Unit,
    private val externalScope: CoroutineScope,
    private val exploreFiltersDelegate: ExploreFiltersDelegate
) : SingleItemAdapter<CuisineParentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuisineParentViewHolder {
        // Inflated without attaching, because the RecyclerView adds the item view itself.
        val binding = ItemCuisineParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CuisineParentViewHolder(binding, onCuisineClickListener, externalScope, exploreFiltersDelegate)
    }
}
