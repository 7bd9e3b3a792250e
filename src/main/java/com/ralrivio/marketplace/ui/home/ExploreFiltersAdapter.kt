/*
 * Supplies the single filters row for the explore list by creating an ExploreFiltersViewHolder.
 * The holder receives this adapter's click listeners, scope and delegate, plus an inflated
 * ExploreFiltersItemBinding.
 */
package com.ralrivio.marketplace.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace.databinding.ExploreFiltersItemBinding
import com.ralrivio.marketplace.ui.home.delegation.ExploreFiltersDelegate
import kotlinx.coroutines.CoroutineScope

class ExploreFiltersAdapter(
    private val onMultiFiltersClickListener: () -> Unit,
    private val onFilterItemClickListener: (filter: MarketplaceCategory) -> Unit,
    private val externalScope: CoroutineScope,
    private val filtersDelegate: ExploreFiltersDelegate,
) : SingleItemAdapter<ExploreFiltersViewHolder>() {

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the view itself. Each
     * holder created here starts its own collection of the filters flow in externalScope.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreFiltersViewHolder {
        return ExploreFiltersViewHolder(
            onMultiFiltersClickListener = onMultiFiltersClickListener,
            onFilterItemClickListener = onFilterItemClickListener,
            filtersDelegate = filtersDelegate,
            externalScope = externalScope,
            binding = ExploreFiltersItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
