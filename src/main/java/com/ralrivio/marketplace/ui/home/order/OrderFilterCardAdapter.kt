/*
 * Shows marketplace categories as filter cards. The click callback given to the adapter is passed
 * to every holder it creates. Two categories count as the same item only when they are equal.
 */
package com.ralrivio.marketplace.ui.home.order

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace.databinding.ItemExploreFilterBinding

class OrderFilterCardAdapter(
    private val onOrderMenuClickLister: (MarketplaceCategory) -> Unit
): ListAdapter<MarketplaceCategory, OrderFilterViewHolder>(
    MarketplaceCategoryDiffCallback
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderFilterViewHolder {
        val binding = ItemExploreFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderFilterViewHolder(binding, onOrderMenuClickLister)
    }

    override fun onBindViewHolder(holder: OrderFilterViewHolder, position: Int) {
        // currentList[position] gives the same element as getItem(position).
        holder.bind(currentList[position])
    }
    companion object {
        object MarketplaceCategoryDiffCallback : DiffUtil.ItemCallback<MarketplaceCategory>() {
            /**
             * Identity and contents both use equality, so a category whose name changes is diffed
             * as a removal plus an insertion and not as a change.
             */
            override fun areItemsTheSame(oldItem: MarketplaceCategory, newItem: MarketplaceCategory): Boolean = oldItem == newItem

            /**
             * Suppresses the lint check about using equals inside a DiffUtil callback.
             */
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: MarketplaceCategory, newItem: MarketplaceCategory): Boolean = oldItem == newItem
        }
    }
}
