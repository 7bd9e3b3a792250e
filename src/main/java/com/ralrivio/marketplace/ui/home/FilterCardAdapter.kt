/*
 * Shows a row of filter chips led by one MutliFilterItem entry, diffing each new list through
 * AsyncListDiffer. Setting filters rebuilds the merged list. Each position's view type is the
 * layout resource it inflates, and onCreateViewHolder maps that back to one of the two holder
 * subclasses. A click calls one of the two constructor callbacks, depending on which holder was
 * tapped.
 */
package com.ralrivio.marketplace.ui.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace.databinding.ItemExploreFilterBinding
import com.ralrivio.marketplace.databinding.ItemExploreMultiFilterBinding
import com.ralrivio.marketplace.ui.home.FilterCardViewHolder.FilterItemViewHolder
import com.ralrivio.marketplace.ui.home.FilterCardViewHolder.MultiFilterItemViewHolder
import com.ralrivio.marketplace.R.layout as FragmentLayouts

class FilterCardAdapter(
    private val onMultiFiltersClickListener: () -> Unit,
    private val onFilterItemClickListener: (filter: MarketplaceCategory) -> Unit,
) : RecyclerView.Adapter<FilterCardViewHolder>() {

    companion object {
        /**
         * Items of different kinds are never the same item, so a position that switches between
         * MutliFilterItem and a category is treated as one removal plus one insertion.
         */
        object DiffCallback : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                if (oldItem == MutliFilterItem && newItem == MutliFilterItem) {
                    return true
                } else if (oldItem is MarketplaceCategory && newItem is MarketplaceCategory) {
                    return oldItem == newItem
                }

                return false
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                if (oldItem is MarketplaceCategory && newItem is MarketplaceCategory) {
                    return oldItem == newItem
                }

                // DiffUtil asks this only after areItemsTheSame returns true, so reaching this
                // line means both items are MutliFilterItem.
                return true
            }
        }
    }

    private val differ = AsyncListDiffer(this, DiffCallback)

    // Prepends the multi-filter item unless there are no filters
    private fun buildMergedList(
        filters: List<MarketplaceCategory> = this.filters
    ): List<Any> {
        // Example: [A, B] becomes [MutliFilterItem, A, B] with three rows, while an empty list
        // stays empty and shows no multi-filter chip.
        if (filters.isEmpty()) {
            return filters
        }

        return mutableListOf<Any>().apply {
            add(MutliFilterItem)
            addAll(filters)
        }
    }

    init {
        // Start with an empty list
        differ.submitList(emptyList())
    }

    var filters: List<MarketplaceCategory> = emptyList()
        set(value) {
            field = value
            // submitList may apply the change after a background diff, so currentList, and
            // getItemCount with it, can still show the old rows just after this setter returns.
            differ.submitList(buildMergedList(filters = value))
        }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Layout resource ids serve as view types, and they are the same values that
        // onCreateViewHolder compares against.
        return when (differ.currentList[position]) {
            is MutliFilterItem -> {
                FragmentLayouts.item_explore_multi_filter
            }
            else -> {
                FragmentLayouts.item_explore_filter
            }
        }
    }

    override fun onBindViewHolder(holder: FilterCardViewHolder, position: Int) {
        if (holder is MultiFilterItemViewHolder) {
            holder.binding.root.setOnClickListener {
                onMultiFiltersClickListener.invoke()
            }
        } else if (holder is FilterItemViewHolder) {
            val binding = holder.binding
            binding.overlay.root.setOnClickListener {
                // The position is read at click time rather than captured in onBindViewHolder,
                // because later diffs can move the row; NO_POSITION means the row was removed or
                // its layout is pending, and the click is dropped.
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                onFilterItemClickListener.invoke(
                    differ.currentList[currentPosition] as MarketplaceCategory
                )
            }
            // Bind each filter item data to its view
            val categoryFilter = differ.currentList[position] as MarketplaceCategory
            binding.tvCategory.text = categoryFilter.name
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): FilterCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == FragmentLayouts.item_explore_multi_filter) {
            MultiFilterItemViewHolder(
                binding = ItemExploreMultiFilterBinding.inflate(inflater, parent, false)
            )
        } else if (viewType == FragmentLayouts.item_explore_filter) {
            FilterItemViewHolder(
                binding = ItemExploreFilterBinding.inflate(inflater, parent, false)
            )
        } else {
            throw IllegalStateException("Unknown viewType $viewType")
        }
    }
}
