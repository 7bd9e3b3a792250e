/*
 * Binds a category card by showing the category name, and keeps the click callback as a property
 * next to the binding.
 */
package com.ralrivio.marketplace.ui.home.order

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace.databinding.ItemExploreFilterBinding

class OrderFilterViewHolder(
    val binding: ItemExploreFilterBinding,
    val onOrderMenuClickLister: (MarketplaceCategory) -> Unit
): RecyclerView.ViewHolder(binding.root) {
    fun bind(merchantCategory: MarketplaceCategory) {
        binding.tvCategory.text = merchantCategory.name
    }
}
