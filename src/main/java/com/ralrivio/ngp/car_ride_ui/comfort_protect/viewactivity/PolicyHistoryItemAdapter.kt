/*
 * Keeps its own list of policy history items and feeds them to a RecyclerView. onCreateViewHolder
 * inflates one row binding per holder, and onBindViewHolder passes the item at each position to
 * that holder. setItems replaces the whole list and redraws every row.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.viewactivity

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.ngp.car_ride_ui.databinding.ItemPolicyHistoryBinding
import com.ralrivio.ngp.comfort_protect_data.domain.NgpPolicyHistoryItem

internal class PolicyHistoryItemAdapter : RecyclerView.Adapter<PolicyHistoryItemViewHolder>() {
    /**
     * The adapter owns this list, and setItems copies into it, so later changes to the caller's
     * list reach the rows only through another setItems call.
     */
    private val itemList = arrayListOf<NgpPolicyHistoryItem>()

    override fun onBindViewHolder(viewHodler: PolicyHistoryItemViewHolder, position: Int) {
        val itemData = itemList[position]
        viewHodler.bind(itemData)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PolicyHistoryItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the row's layout params.
        val itemBinding = ItemPolicyHistoryBinding.inflate(layoutInflater, parent, false)
        return PolicyHistoryItemViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = itemList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<NgpPolicyHistoryItem>) {
        itemList.clear()
        itemList.addAll(list)
        notifyDataSetChanged()
    }
}
