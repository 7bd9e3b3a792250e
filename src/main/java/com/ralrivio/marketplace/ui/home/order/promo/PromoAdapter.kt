/*
 * Shows a list of Promotion items in a RecyclerView, inflating one ItemPromotionBinding per holder
 * and giving each holder the click callback. Submitted lists are diffed off the main thread
 * through DiffCallback, so only changed rows are rebound.
 */
package com.ralrivio.marketplace.ui.home.order.promo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.ItemPromotionBinding
import com.ralrivio.marketplace_data.model.Promotion

class PromoAdapter(
    private val onPromoClickListener: (promo: Promotion) -> Unit,
) : ListAdapter<Promotion, PromotionViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        return PromotionViewHolder(
            ItemPromotionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onPromoClickListener
        )
    }

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        val orderItem = currentList[position]
        holder.bind(orderItem)
    }

    companion object {

        /**
         * Rows count as the same item when their ids match, so a promotion whose other fields
         * change is rebound in place rather than removed and re-added.
         */
        private object DiffCallback : DiffUtil.ItemCallback<Promotion>() {
            override fun areItemsTheSame(oldItem: Promotion, newItem: Promotion): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Promotion, newItem: Promotion): Boolean {
                return oldItem == newItem && oldItem.code == newItem.code
            }
        }
    }
}
