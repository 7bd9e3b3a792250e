/*
 * List adapter for marketplace merchants that diffs updates with MerchantDiffCallback. Every row
 * gets a GenericMerchantViewHolder, which reports taps to the single listener passed in.
 */
package com.ralrivio.marketplace.ui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.ui.home.common.MerchantDiffCallback

class GenericMerchantAdapter(
    val listener: GenericMerchantItemClickListener
) : ListAdapter<MarketplaceMerchant, GenericMerchantViewHolder>(MerchantDiffCallback) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GenericMerchantViewHolder {
        // viewType is ignored; every row uses the same holder type.
        return GenericMerchantViewHolder.create(parent, listener)
    }

    override fun onBindViewHolder(
        holder: GenericMerchantViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position), position)
    }
}
