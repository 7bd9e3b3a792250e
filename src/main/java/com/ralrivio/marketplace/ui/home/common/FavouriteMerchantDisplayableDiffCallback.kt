package com.ralrivio.marketplace.ui.home.common

import androidx.recyclerview.widget.DiffUtil
import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable

object FavouriteMerchantDisplayableDiffCallback : DiffUtil.ItemCallback<FavouriteMerchantDisplayable>() {
    override fun areItemsTheSame(
        oldItem: FavouriteMerchantDisplayable,
        newItem: FavouriteMerchantDisplayable
    ): Boolean {
        // Identity is full equality, so any changed field makes the item count as removed and
        // re-added.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: FavouriteMerchantDisplayable,
        newItem: FavouriteMerchantDisplayable
    ): Boolean {
        return oldItem.id == newItem.id && oldItem.title == newItem.title
    }
}
