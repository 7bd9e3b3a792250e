/*
 * Lists marketplace menus, and every OrderMenuViewHolder it creates gets the same
 * OrderMenuListener. Diffing keys menus by the id of their default category and compares contents
 * by equality, so a menu with a null default category is always diffed as a removal plus an
 * insertion.
 */
package com.ralrivio.marketplace.ui.home.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.ItemMerchantMenuBinding
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu

class OrderMenuAdapter(
    private val orderMenuListener: OrderMenuListener
) : ListAdapter<MarketPlaceMenu, OrderMenuViewHolder>(MarketPlaceMenuCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderMenuViewHolder {
        val binding = ItemMerchantMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderMenuViewHolder(
            binding,
            orderMenuListener
        )
    }

    override fun onBindViewHolder(holder: OrderMenuViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object{
        object MarketPlaceMenuCallback : DiffUtil.ItemCallback<MarketPlaceMenu>() {
            /**
             * Example: old id 5 and new id 5 give true, old 5 and new null give false, and both
             * null give false.
             */
            override fun areItemsTheSame(oldItem: MarketPlaceMenu, newItem: MarketPlaceMenu): Boolean {
                // Menus without a default category never count as the same item
                return oldItem.defaultCategory != null &&
                    oldItem.defaultCategory?.categoryId == newItem.defaultCategory?.categoryId
            }

            /**
             * Two menus with the same category id are redrawn whenever any other field makes them
             * unequal.
             */
            override fun areContentsTheSame(oldItem: MarketPlaceMenu, newItem: MarketPlaceMenu): Boolean = oldItem == newItem
        }
    }
}
