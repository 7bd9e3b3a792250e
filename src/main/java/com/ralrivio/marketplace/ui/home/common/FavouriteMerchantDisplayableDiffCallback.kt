/*
 * Tells DiffUtil how to match favourite merchant entries between lists: the same id means the same
 * row, and full equality decides whether that row is rebound.
 */
package com.ralrivio.marketplace.ui.home.common

import androidx.recyclerview.widget.DiffUtil
import com.ralrivio.marketplace_data.local.entity.FavouriteMerchantDisplayable

object FavouriteMerchantDisplayableDiffCallback : DiffUtil.ItemCallback<FavouriteMerchantDisplayable>() {
    override fun areItemsTheSame(
        oldItem: FavouriteMerchantDisplayable,
        newItem: FavouriteMerchantDisplayable
    ): Boolean {
        // Identity is the id, so a changed field rebinds the item in place.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: FavouriteMerchantDisplayable,
        newItem: FavouriteMerchantDisplayable
    ): Boolean {
        // Any difference seen by equals triggers a rebind.
        return oldItem == newItem
    }
}
