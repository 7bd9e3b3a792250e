/*
 * Fills one location row with the name and address and reports taps with the bound item.
 */
package com.ralrivio.marketplace.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.marketplace.databinding.ItemMarketplaceCurrentLocationBinding

class SearchLocationViewHolder(
    private val binding: ItemMarketplaceCurrentLocationBinding,
    private val onClickLocation: (SearchLocation) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: SearchLocation) {
        with(binding) {
            locationName.text = data.name
            locationAddress.text = data.address
            // The listener is replaced on each bind, so a recycled row reports the item it now
            // shows, not an earlier one.
            root.setOnClickListener {
                onClickLocation(data)
            }
        }
    }
}
