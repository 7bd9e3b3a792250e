/*
 * Shows a list of MarketplaceMerchant rows, each inflated from ItemShowcaseDetailsBinding. List
 * updates go through ListAdapter, which uses MerchantDiffCallback to find the rows that changed.
 * Every row's view holder receives the same click callback, which gets the bound merchant.
 */
package com.ralrivio.marketplace.ui.home.showcase.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.databinding.ItemShowcaseDetailsBinding
import com.ralrivio.marketplace.ui.home.common.MerchantDiffCallback

class ShowcaseDetailsAdapter(
    private val onClickShowcaseDetailsItemListener: (MarketplaceMerchant) -> Unit
) : ListAdapter<MarketplaceMerchant, ShowcaseDetailsViewHolder>(MerchantDiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowcaseDetailsViewHolder {
        // Passing false leaves attaching the row to RecyclerView; the parent is still used for
        // layout parameters.
        val binding = ItemShowcaseDetailsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShowcaseDetailsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShowcaseDetailsViewHolder, position: Int) {
        // Reads from currentList, the list last submitted to the adapter.
        val dataItem = currentList[position]
        holder.bind(dataItem, onClickShowcaseDetailsItemListener)
    }
}
