/*
 * Shows menu groups in a RecyclerView, one row per category. submitList diffs the held copy
 * against the new list with the nested callback, replaces the copy, then dispatches the changes,
 * and the listener is passed to every holder created.
 */
package com.ralrivio.marketplace.ui.home.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemMerchantMenuGroupBinding
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenuGroup

class OrderMenuGroupAdapter(
    private val orderMenuListener: OrderMenuListener
) : RecyclerView.Adapter<OrderMenuGroupViewHolder>() {

    private val dataList = ArrayList<MarketPlaceMenuGroup>()

    override fun getItemCount(): Int = dataList.size

    fun submitList(arrayList: ArrayList<MarketPlaceMenuGroup>) {
        // The callback keeps a reference to dataList itself, not a snapshot, so the diff must be
        // calculated before the list is cleared below.
        val diffCallBack = MarketPlaceMenuGroupCallbackV2(dataList, arrayList)
        val diffResult = DiffUtil.calculateDiff(diffCallBack)
        dataList.clear()
        dataList.addAll(arrayList)
        // Dispatching after the swap means any rebind triggered here reads the new items from
        // dataList.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: OrderMenuGroupViewHolder, position: Int) = holder.bind(dataList[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderMenuGroupViewHolder {
        val binding = ItemMerchantMenuGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OrderMenuGroupViewHolder(binding, orderMenuListener)
    }

    override fun getItemId(position: Int): Long = dataList[position].hashCode().toLong()

    companion object {
        data class MarketPlaceMenuGroupCallbackV2(
            val oldList: List<MarketPlaceMenuGroup>,
            val newList: List<MarketPlaceMenuGroup>,
        ) : DiffUtil.Callback() {

            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows match by category id, so a category whose menus changed is updated in place
                // rather than removed and reinserted.
                return oldList[oldItemPosition].category.categoryId == newList[newItemPosition].category.categoryId
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItems = oldList[oldItemPosition]
                val newItems = newList[newItemPosition]
                // Relies on MarketPlaceMenuGroup equality, and any difference in it triggers a
                // rebind of that row.
                return oldItems == newItems
            }
        }
    }
}
