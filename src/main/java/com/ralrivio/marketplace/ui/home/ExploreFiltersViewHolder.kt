/*
 * Shows the marketplace filter categories as a nested list whose contents come from the delegate's
 * filters flow. The row starts at zero height and is shown only when a Success state carries
 * categories. Those categories are then sorted by name and handed to the card adapter.
 */
package com.ralrivio.marketplace.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace.databinding.ExploreFiltersItemBinding
import com.ralrivio.marketplace.ui.home.delegation.ExploreFiltersDelegate
import com.ralrivio.marketplace.util.UiResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.ralrivio.marketplace.util.AccessibilityHelper

class ExploreFiltersViewHolder(
    private val onMultiFiltersClickListener: () -> Unit,
    private val onFilterItemClickListener: (filter: MarketplaceCategory) -> Unit,
    private val filtersDelegate: ExploreFiltersDelegate,
    externalScope: CoroutineScope,
    binding: ExploreFiltersItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created lazily, but first touched in init, where its filters are set and it is attached to
     * the list.
     */
    internal val filterCardAdapter: FilterCardAdapter by lazy {
        FilterCardAdapter(
            onMultiFiltersClickListener = onMultiFiltersClickListener,
            onFilterItemClickListener = onFilterItemClickListener
        )
    }

    /**
     * Layout height captured before init zeroes it, so it can be restored when categories arrive.
     */
    internal var viewHolderHeight: Int = binding.root.layoutParams.height

    init {
        binding.root.layoutParams.height = 0
        binding.recyclerView.apply {
            AccessibilityHelper.setup(this)
            setHasFixedSize(false)
            // With no item animator, filter list replacements redraw without item animations.
            itemAnimator = null
            isNestedScrollingEnabled = false
            // Starts with no categories until the first Success state arrives.
            filterCardAdapter.filters = emptyList()
            adapter = filterCardAdapter
        }
        externalScope.launch {
            filtersDelegate.filtersFlowState.collectLatest { pl ->
                if (pl is UiResource.Success) {
                    // Other UiResource states are ignored, which leaves the height and the filters
                    // as they were.
                    binding.root.layoutParams.height = if (pl.data.isEmpty()) 0 else viewHolderHeight
                    // Sorting by name gives a fixed display order whatever order the delegate
                    // emits them in.
                    filterCardAdapter.filters = pl.data.sortedBy { marketPlaceCategory ->
                        marketPlaceCategory.name
                    }
                }
            }
        }
    }
}
