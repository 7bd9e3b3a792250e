/*
 * Backs the inner list inside each group row with plain strings, one row per name.
 * ProfessionHeaderViewHolder.bind fills it through setItems, which copies the given list and
 * redraws every row.
 */
package com.ralrivio.ngp.car_ride_ui.exclusionlist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.ngp.car_ride_ui.databinding.ItemProfessionBinding

class ProfessionNameAdapter : RecyclerView.Adapter<ProfessionNameViewHolder>() {
    private val itemList: MutableList<String> = mutableListOf()
    override fun onBindViewHolder(viewHodler: ProfessionNameViewHolder, position: Int) {
        viewHodler.bind(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfessionNameViewHolder {
        val binding = ItemProfessionBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)

        return ProfessionNameViewHolder(binding)
    }

    override fun getItemCount() = itemList.size

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<String>) {
        // Clearing first means an empty list leaves the inner list blank instead of keeping the
        // previous group's names.
        itemList.clear()
        itemList.addAll(list)
        notifyDataSetChanged()
    }

}
