/*
 * Shows a list of similar merchants as merchant cards, diffing list updates with
 * MerchantDiffCallback and handing every card the click callback passed to the constructor, which
 * receives a merchant, an Int, a String and a Boolean.
 */
package com.ralrivio.marketplace.ui.home.merchant.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.databinding.ItemMerchantBinding
import com.ralrivio.marketplace.ui.home.common.MerchantCardViewHolder
import com.ralrivio.marketplace.ui.home.common.MerchantDiffCallback

class SimilarToAdapter(private val onMerchantCardClickListener: (MarketplaceMerchant, Int, String, Boolean) -> Unit) : ListAdapter<MarketplaceMerchant, MerchantCardViewHolder>(MerchantDiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantCardViewHolder {
        val binding = ItemMerchantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MerchantCardViewHolder(binding, onMerchantCardClickListener)
    }

    override fun onBindViewHolder(holder: MerchantCardViewHolder, position: Int) {
        // Binds the item at this adapter position, passing the position along and null as the
        // third argument.
        holder.bind(getItem(position), position, null)
    }

}
