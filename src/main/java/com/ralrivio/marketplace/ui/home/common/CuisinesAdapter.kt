/*
 * Lists cuisine categories and diffs submitted lists by id, so a category that keeps its id but
 * changes is rebound in place rather than removed and reinserted. Each bind hands the adapter's
 * click listener to the holder, which reports taps on the whole item.
 */
package com.ralrivio.marketplace.ui.home.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.ralrivio.marketplace.databinding.CuisineItemBinding

class CuisinesAdapter(
    private val onCuisineClickListener: (MarketplaceCategory) -> Unit
) : ListAdapter<MarketplaceCategory, CuisinesOriginViewHolder>(ItemDiff) {

    companion object {
        val ItemDiff = object : DiffUtil.ItemCallback<MarketplaceCategory>() {
            override fun areItemsTheSame(oldItem: MarketplaceCategory, newItem: MarketplaceCategory) =
                oldItem.id == newItem.id

            // Relies on the model's equals, so what counts as changed depends on which fields that
            // equals compares.
            override fun areContentsTheSame(oldItem: MarketplaceCategory, newItem: MarketplaceCategory) =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: CuisinesOriginViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onCuisineClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuisinesOriginViewHolder {
        val binding = CuisineItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CuisinesOriginViewHolder(binding)
    }
}
