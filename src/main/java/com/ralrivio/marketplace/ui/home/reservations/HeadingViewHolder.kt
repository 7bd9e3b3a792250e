/*
 * Shows a SectionHeader by resolving its titleId string resource through the header view's
 * context.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemGenericSectionHeaderBinding
import com.ralrivio.marketplace.ui.SectionHeader

class HeadingViewHolder(
    private val binding: ItemGenericSectionHeaderBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: SectionHeader,
    ) {
        binding.apply {
            sectionHeader.text = sectionHeader.context.getString(item.titleId)
        }
    }
}
