package com.ralrivio.marketplace.ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemExploreFilterBinding
import com.ralrivio.marketplace.databinding.ItemExploreMultiFilterBinding

/**
 * Sealed base for the two filter row holders; each subclass exposes its own generated binding, and
 * the adapter tells them apart with is checks to choose the click callback and data.
 */
sealed class FilterCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class MultiFilterItemViewHolder(
        val binding: ItemExploreMultiFilterBinding
    ) : FilterCardViewHolder(binding.root)

    class FilterItemViewHolder(
        val binding: ItemExploreFilterBinding
    ) : FilterCardViewHolder(binding.root)
}
