package com.ralrivio.marketplace.ui.home.merchant.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.core.marketplace.data.model.MerchantDeal

/**
 * An adapter that shows a list of merchant deals.
 *
 */
class MerchantDealsAdapter(
    private val onClickDealItemListener: ((MerchantDeal) -> Unit),
) : ListAdapter<MerchantDeal, MerchantDealViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantDealViewHolder {
        return MerchantDealViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: MerchantDealViewHolder, position: Int) {
        // The same listener goes to each row. The deal is read at bind time, so a click always
        // matches the current list.
        holder.bind(
            onClickDealItemListener = onClickDealItemListener,
            merchantDeal = getItem(position),
        )
    }

    companion object {
        /**
         * A single stateless instance is shared by every adapter.
         */
        object DiffCallback : DiffUtil.ItemCallback<MerchantDeal>() {
            /**
             * Check whether two objects represent the same item.
             */
            override fun areItemsTheSame(oldItem: MerchantDeal, newItem: MerchantDeal): Boolean {
                // Identity is full equality, so a deal with any changed field counts as a removal
                // plus an insertion, not an in-place update.
                return oldItem == newItem
            }

            /**
             * Check whether two items have the same data, compared by type and name.
             *
             * This information is used to detect if the contents of an item have changed.
             */
            override fun areContentsTheSame(oldItem: MerchantDeal, newItem: MerchantDeal): Boolean {
                return oldItem.type == newItem.type && oldItem.name == newItem.name
            }
        }
    }
}
