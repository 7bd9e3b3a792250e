/*
 * Binds one cuisine name to its view and routes taps on the whole item to the given listener.
 */
package com.ralrivio.marketplace.ui.home.common

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace.databinding.CuisineItemBinding

class CuisinesOriginViewHolder(
    private val binding: CuisineItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MarketplaceCategory?, onCuisineClickListener: (MarketplaceCategory) -> Unit) {
        // A null item collapses the view to 0, and a non-null item keeps whatever height the view
        // already has.
        binding.root.layoutParams.height = if (item == null) 0 else binding.root.layoutParams.height
        binding.root.setOnClickListener { item?.let { onCuisineClickListener.invoke(it) } }

        binding.itemName.text = item?.name
    }

}
