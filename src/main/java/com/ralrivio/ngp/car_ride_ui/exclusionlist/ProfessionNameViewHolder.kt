/*
 * Holds one name row and writes the given string into its text view on each bind, replacing what a
 * recycled row showed before.
 */
package com.ralrivio.ngp.car_ride_ui.exclusionlist

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.ngp.car_ride_ui.databinding.ItemProfessionBinding

class ProfessionNameViewHolder(
    val itemViewBinding: ItemProfessionBinding
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    fun bind(item: String) {
        itemViewBinding.tvProfessionName.text = item
    }
}
