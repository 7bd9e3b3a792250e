/*
 * Shows ZenDeskCategory rows in a RecyclerView and diffs each new list submitted through
 * ListAdapter. Every created holder gets the same onClick callback, so a tap on any row reaches
 * the caller with that row's values.
 */
package com.ralrivio.marketplace.ui.home.myorders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.ItemZendeskCategoriesBinding
import com.ralrivio.marketplace_data.model.zendesk.ZenDeskCategory

class ZendeskAdapter(
    private val onClick: ((id: String, title: String) -> Unit)
) : ListAdapter<ZenDeskCategory, ZendeskViewHolder>(Companion.ZendeskDiffUtils) {

    override fun onBindViewHolder(holder: ZendeskViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZendeskViewHolder {
        val binding = ItemZendeskCategoriesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ZendeskViewHolder(binding, onClick)
    }

    companion object {
        object ZendeskDiffUtils : DiffUtil.ItemCallback<ZenDeskCategory>() {
            /**
             * Rows match by id, so a category whose id changes is treated as removed and re-added,
             * not updated.
             */
            override fun areItemsTheSame(oldItem: ZenDeskCategory, newItem: ZenDeskCategory): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ZenDeskCategory,
                newItem: ZenDeskCategory
            ): Boolean {
                // Uses the model's equals; a change in any compared field rebinds the row.
                return oldItem == newItem
            }

        }
    }
}
