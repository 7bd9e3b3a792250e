/*
 * Binds one category option: its text, checked state and bold or normal weight all follow
 * isSelected. A selected option is disabled, so tapping it again does not fire the listener.
 */
package com.ralrivio.marketplace.ui.home.order

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemCategoryFilterBinding
import com.ralrivio.marketplace_data.model.menu.MenuCategory

internal class MenuCategoryOptionViewHolder(
    private val binding: ItemCategoryFilterBinding,
    private val listener: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(menuCategory: MenuCategory, position: Int) {

        with(binding) {
            tvCategory.text = menuCategory.categoryName
            tvCategory.isChecked = menuCategory.isSelected

            tvCategory.isEnabled = !menuCategory.isSelected
            tvCategory.setTypeface(null, if (menuCategory.isSelected) Typeface.BOLD else Typeface.NORMAL)
            // The position captured at bind time is passed on, not the holder's current adapter
            // position.
            tvCategory.setOnClickListener {
                listener.invoke(position)
            }
        }
    }

}
