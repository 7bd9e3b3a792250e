/*
 * Shows a nested list of cuisines that stays collapsed until the filters flow delivers a non-empty
 * list. Collection starts on the given scope as soon as the holder is built, and each successful
 * list is sorted by name and handed to the inner adapter, whose taps reach the click listener.
 */
package com.ralrivio.marketplace.ui.home.common

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace.databinding.ItemCuisineParentBinding
import com.ralrivio.marketplace.ui.home.delegation.ExploreFiltersDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.ralrivio.marketplace.util.UiResource

class CuisineParentViewHolder(
    val binding: ItemCuisineParentBinding,
    private val onCuisineClickListener: (MarketplaceCategory) -> Unit,
    externalScope: CoroutineScope,
    exploreFiltersDelegate: ExploreFiltersDelegate
) : RecyclerView.ViewHolder(binding.root) {

    private val cuisineAdapter by lazy { CuisinesAdapter(onCuisineClickListener) }

    // Height from the layout, restored once there are cuisines to show
    var viewHolderHeight = binding.root.layoutParams.height

    init {
        binding.root.layoutParams.height = 0
        binding.cuisineRecyclerView.let {
            it.itemAnimator = null
            it.isNestedScrollingEnabled = false
            it.adapter = cuisineAdapter
        }
        externalScope.launch {
            exploreFiltersDelegate.filtersFlowState.collectLatest {
                // Loading and error states are ignored, so the last list and height stay as they
                // were, while an empty success collapses the row to 0.
                if (it is UiResource.Success) {
                    binding.root.layoutParams.height = if (it.data.isEmpty()) 0 else viewHolderHeight
                    cuisineAdapter.submitList(it.data.sortedBy { cuisine -> cuisine.name })
                }
            }
        }
    }
}
