/*
 * Binds one category row. It shows rawName, and a tap passes value as the id argument and rawName
 * as the title.
 */
package com.ralrivio.marketplace.ui.home.myorders

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemZendeskCategoriesBinding
import com.ralrivio.marketplace_data.model.zendesk.ZenDeskCategory

class ZendeskViewHolder(
    private val binding: ItemZendeskCategoriesBinding,
    private val onClick: ((id: String, title: String) -> Unit)
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ZenDeskCategory) {
        binding.categoryName.text = data.rawName

        // Set on every bind, so a recycled row reports its current item.
        binding.root.setOnClickListener {
            onClick.invoke(data.value, data.rawName)
        }
    }

}
