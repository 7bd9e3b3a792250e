/*
 * Shows cart menu entries in a RecyclerView and coordinates their swipe-to-reveal rows. Every view
 * holder created here receives the click listener and a reference to onSwipeItem. When a row
 * reports a swipe, the adapter asks the listener to close the previously swiped index and then
 * records the new one. submitList diffs the held list against the incoming one by id, order count
 * and options summary, replaces the contents, and dispatches granular updates.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemCartOrderMenuBinding
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu

class CartItemAdapter(
    val listener: CartItemClickListener
) : RecyclerView.Adapter<CartItemViewHolder>() {

    private var dataList: ArrayList<MarketPlaceMenu> = ArrayList()
    /**
     * Index of the most recently swiped row, starting at -1. Because of this, the first swipe at,
     * say, index 3 finds -1 != 3 and calls closeItemAt(-1).
     */
    private var position: Int = -1

    // Closes the previously swiped item; swiping the same item again keeps it open.
    private fun onSwipeItem(position: Int) {
        if (this.position != position) {
            listener.closeItemAt(this.position)
        }
        this.position = position
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun submitList(arrayList: ArrayList<MarketPlaceMenu>) {
        // The callback is given dataList itself, not a copy. The diff must therefore be calculated
        // before the list is cleared, or it would compare against an empty list.
        val diffCallback = Companion.DiffItemCallback(dataList, arrayList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        dataList.clear()
        dataList.addAll(arrayList)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        holder.bind(dataList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
        val binding = ItemCartOrderMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val listener = this.listener
        return CartItemViewHolder(binding, listener, ::onSwipeItem)
    }

    companion object {

        /**
         * Applies the same identity and content rules as DiffItemCallback, but to item pairs
         * rather than list positions.
         */
        object DiffCallback : DiffUtil.ItemCallback<MarketPlaceMenu>() {

            override fun areContentsTheSame(oldItem: MarketPlaceMenu, newItem: MarketPlaceMenu): Boolean {
                // Equality alone is not enough: a differing order count or options summary also
                // marks the row as changed.
                return oldItem == newItem && oldItem.orderCount == newItem.orderCount &&
                    oldItem.getOptionsSummary() == newItem.getOptionsSummary()
            }

            override fun areItemsTheSame(oldItem: MarketPlaceMenu, newItem: MarketPlaceMenu): Boolean {
                // Identity is the id alone, so an edited entry with the same id is rebound in
                // place instead of being removed and reinserted.
                return oldItem.id == newItem.id
            }
        }

        data class DiffItemCallback(
            val old: List<MarketPlaceMenu>,
            val new: List<MarketPlaceMenu>
        ) : DiffUtil.Callback() {

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return old[oldItemPosition] == new[newItemPosition] &&
                    old[oldItemPosition].orderCount == new[newItemPosition].orderCount &&
                    old[oldItemPosition].getOptionsSummary() == new[newItemPosition].getOptionsSummary()
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is the id alone, so a quantity change on an existing entry yields a
                // change update rather than a remove plus insert.
                return old[oldItemPosition].id == new[newItemPosition].id
            }

            override fun getNewListSize(): Int {
                return new.size
            }

            override fun getOldListSize(): Int {
                return old.size
            }
        }
    }
}
