/*
 * Shows merchants as cards in a RecyclerView and lets MerchantDiffCallback work out list changes.
 * Each new holder gets the shared click callback. Each bind passes the item, its position and the
 * adapter's fixed merchant type.
 */
package com.ralrivio.marketplace.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.databinding.ItemMerchantBinding
import com.ralrivio.marketplace.ui.home.common.MerchantCardViewHolder
import com.ralrivio.marketplace.ui.home.common.MerchantDiffCallback

class MerchantCardAdapter(
    private val onMerchantCardClickListener: (MarketplaceMerchant, Int, String, Boolean) -> Unit,
    private val merchantType: ExploreMerchantType
) : ListAdapter<MarketplaceMerchant, MerchantCardViewHolder>(MerchantDiffCallback) {
    override fun onBindViewHolder(holder: MerchantCardViewHolder, position: Int) {
        // The item comes from currentList, so position refers to the list most recently committed
        // by submitList.
        holder.bind(currentList[position], position, merchantType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantCardViewHolder {
        // The view is inflated without attaching it (false), because RecyclerView attaches item
        // views itself.
        return MerchantCardViewHolder(
            binding = ItemMerchantBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onMerchantCardClickListener = onMerchantCardClickListener
        )
    }
}
