/*
 * Shows a vertical list of exclusion groups, one row per NgpExclusions entry. Each row's holder
 * renders the group's title and its own nested list of names. The adapter keeps its own copy of
 * the data, which setItems replaces wholesale.
 */
package com.ralrivio.ngp.car_ride_ui.exclusionlist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.ngp.car_ride_data.domain.NgpExclusions
import com.ralrivio.ngp.car_ride_ui.databinding.ItemProfessionHeaderBinding

class ProfessionHeaderAdapter : RecyclerView.Adapter<ProfessionHeaderViewHolder>() {
    private val itemList: MutableList<NgpExclusions> = mutableListOf()
    override fun onBindViewHolder(viewHodler: ProfessionHeaderViewHolder, position: Int) {
        viewHodler.bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfessionHeaderViewHolder {
        val binding = ItemProfessionHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return ProfessionHeaderViewHolder(binding)
    }

    override fun getItemCount() = itemList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<NgpExclusions>) {
        // Clearing before adding means the result is a copy of `list` alone, so later changes to
        // the caller's list do not reach the adapter until setItems is called again.
        itemList.clear()
        itemList.addAll(list)
        // Everything is redrawn because the whole list is swapped and no per-item difference is
        // computed.
        notifyDataSetChanged()
    }

}
