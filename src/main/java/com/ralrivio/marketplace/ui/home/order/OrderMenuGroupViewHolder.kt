/*
 * Binds one menu group by setting the category title and showing the group's menus in a nested
 * list driven by a per-holder OrderMenuAdapter.
 */
package com.ralrivio.marketplace.ui.home.order

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemMerchantMenuGroupBinding
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenuGroup

class OrderMenuGroupViewHolder(
    private val binding: ItemMerchantMenuGroupBinding,
    private val orderMenuListener: OrderMenuListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder and reused, so rebinding a recycled holder only submits a new list.
     */
    private val menuAdapter = OrderMenuAdapter(orderMenuListener)

    fun bind(group: MarketPlaceMenuGroup?) {
        group ?: return

        val categoryTitle = group.category.categoryName
        binding.menuTitle.text = categoryTitle
        binding.subMenuList.apply {
            adapter = menuAdapter
            setHasFixedSize(true)
        }
        val menuList = group.menuList
        menuAdapter.submitList(menuList)
    }
}
