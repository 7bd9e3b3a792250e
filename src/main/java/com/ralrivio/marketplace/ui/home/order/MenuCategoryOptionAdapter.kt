/*
 * A diffing list adapter for category filter options, where one option at a time is shown as
 * selected. setCheckTo sets the selection flag on the item at the given index, clears it on all
 * the others and redraws every row. Each view holder passes its bound position to the listener
 * given to the adapter, and the caller can feed that position back into setCheckTo.
 */
package com.ralrivio.marketplace.ui.home.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralrivio.marketplace.databinding.ItemCategoryFilterBinding
import com.ralrivio.marketplace_data.model.menu.MenuCategory

internal class MenuCategoryOptionAdapter(
    val listener: (position: Int) -> Unit
) : ListAdapter<MenuCategory, MenuCategoryOptionViewHolder>(
    DiffCallback
) {

    override fun getItemId(position: Int): Long {
        return (position * 1).toLong()
    }

    private var setCheckedPos = 0

    /**
     * The flags are changed on the existing items without submitting a new list, so the full
     * redraw is what makes the rows rebind. An index outside the list leaves no item selected, for
     * example -1 or currentList.size.
     */
    fun setCheckTo(i: Int) {
        currentList.forEachIndexed { index, o ->
            o.isSelected = index == i
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MenuCategoryOptionViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item, position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuCategoryOptionViewHolder {
        val binding = ItemCategoryFilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MenuCategoryOptionViewHolder(binding, listener)
    }

    companion object {
        /**
         * Rows count as the same item when their categoryId matches. A row is redrawn during a
         * diff only when equals reports that its contents changed.
         */
        object DiffCallback : DiffUtil.ItemCallback<MenuCategory>() {
            override fun areItemsTheSame(oldItem: MenuCategory, newItem: MenuCategory): Boolean =
                oldItem.categoryId == newItem.categoryId

            override fun areContentsTheSame(oldItem: MenuCategory, newItem: MenuCategory): Boolean =
                oldItem == newItem
        }
    }
}
