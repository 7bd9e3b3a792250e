/*
 * Shows `SearchLocation` entries in a `RecyclerView`, diffing each submitted list through
 * `SearchLocationDiffCallback`. Every created holder receives the same click lambda.
 */
package com.ralrivio.marketplace.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.marketplace.databinding.ItemMarketplaceCurrentLocationBinding
import com.ralrivio.marketplace.ui.home.common.SearchLocationDiffCallback

class SearchLocationAdapter(
    private val onClickLocation: (SearchLocation) -> Unit
) :
    ListAdapter<SearchLocation, SearchLocationViewHolder>(SearchLocationDiffCallback) {
    /**
     * `currentList` is the list last applied by `submitList`, so the position indexes the data the
     * view is showing.
     */
    override fun onBindViewHolder(holder: SearchLocationViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchLocationViewHolder {
        // `attachToParent` is false because `RecyclerView` attaches the row itself; attaching here
        // would add it twice.
        return SearchLocationViewHolder(
            binding = ItemMarketplaceCurrentLocationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onClickLocation = onClickLocation
        )
    }

}
