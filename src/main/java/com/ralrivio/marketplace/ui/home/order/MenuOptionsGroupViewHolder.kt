/*
 * Binds one option group row: its title, a mandatory or optional label, and a nested list of its
 * options. The holder's bind position becomes the nested adapter's parentID, so the listener can
 * find this group again by position.
 */
package com.ralrivio.marketplace.ui.home.order

import androidx.recyclerview.widget.RecyclerView

import com.ralrivio.marketplace.databinding.ItemMerchantMenuOptionsGroupBinding
import com.ralrivio.marketplace.util.toDp
import com.ralrivio.marketplace_data.model.menu.OptionsGroup

import com.ralrivio.marketplace.R.string as StringRes

class MenuOptionsGroupViewHolder(
    private val binding: ItemMerchantMenuOptionsGroupBinding,
    menuOptionsGroupListener: MenuOptionsGroupListener
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * One nested adapter per holder, reused across rebinds. When the holder is recycled,
     * submitList swaps in the new group's options.
     */
    private val menuAdapter = MenuOptionsAdapter(menuOptionsGroupListener)
    private var isSingleSelection = false

    fun bind(group: OptionsGroup?, position: Int) {
        if (group == null) return

        binding.menuTitle.text = group.name
        binding.mandatoryStatus.text =
            binding.root.context.getString(if (group.isMandatory) StringRes.mandatory else StringRes.optional)

        with(binding.subMenuList) {
            // The check keeps the decoration from being added twice. Without it, each rebind would
            // stack another 20dp margin.
            if (itemDecorationCount == 0) addItemDecoration(
                HorizontalMarginItemDecoration(
                    binding.root.context,
                    20.toDp()
                )
            )
            adapter = menuAdapter
        }
        with(menuAdapter) {
            parentID = position
            isMandatory = group.isMandatory
            isSingleSelection = group.isSingleSelection
            submitList(group.options)
        }
        // Kept on the holder as well as on the nested adapter, in step with the group most
        // recently bound.
        this.isSingleSelection = group.isSingleSelection
    }
}
