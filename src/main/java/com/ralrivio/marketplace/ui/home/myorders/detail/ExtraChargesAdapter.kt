/*
 * Lists an order's extra charges with ListAdapter. It reuses the order-detail row layout and hands
 * each ExtraCharges to ExtraChargesViewHolder. DiffCallback diffs new lists off the main thread,
 * matching charges by id and comparing them with equals.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.ItemOrderDetailBinding
import com.ralrivio.marketplace_data.model.order.ExtraCharges

class ExtraChargesAdapter : ListAdapter<ExtraCharges, ExtraChargesViewHolder>(Companion.DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtraChargesViewHolder {
        val binding = ItemOrderDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ExtraChargesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ExtraChargesViewHolder, position: Int) {
        // currentList is the list last applied by submitList, the same source getItem reads.
        holder.bind(currentList[position])
    }

    companion object {
        object DiffCallback : DiffUtil.ItemCallback<ExtraCharges>() {
            override fun areItemsTheSame(oldItem: ExtraCharges, newItem: ExtraCharges): Boolean {
                // A charge whose id is unchanged is updated in place rather than removed and
                // re-added.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ExtraCharges, newItem: ExtraCharges): Boolean {
                return oldItem == newItem
            }
        }
    }
}
