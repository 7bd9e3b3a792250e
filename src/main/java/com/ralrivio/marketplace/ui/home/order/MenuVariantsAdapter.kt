/*
 * Lists VariantItem rows, each bound by a MenuVariantsViewHolder with the shared parentID and its
 * own position, and hands the MenuVariantsGroupListener to every holder it creates. Variants match
 * by id and compare by equality.
 */
package com.ralrivio.marketplace.ui.home.order

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.ralrivio.marketplace.databinding.ItemMerchantMenuVariantsBinding
import com.ralrivio.marketplace_data.model.menu.VariantItem

class MenuVariantsAdapter(private val variantsGroupListener: MenuVariantsGroupListener) :
    ListAdapter<VariantItem, MenuVariantsViewHolder>(MenuVariantsCallback) {

    /**
     * -1 until the owner assigns a value. It is read on each bind, so rows that are already bound
     * keep the old value until they are rebound.
     */
    var parentID: Int = -1

    override fun onBindViewHolder(holder: MenuVariantsViewHolder, position: Int) {
        holder.bind(parentID, getItem(position),position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuVariantsViewHolder {
        val binding = ItemMerchantMenuVariantsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MenuVariantsViewHolder(binding, variantsGroupListener)
    }

    companion object {
        object MenuVariantsCallback : DiffUtil.ItemCallback<VariantItem>() {
            override fun areItemsTheSame(oldItem: VariantItem, newItem: VariantItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: VariantItem, newItem: VariantItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
