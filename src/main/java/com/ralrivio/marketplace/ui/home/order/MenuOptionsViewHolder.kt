/*
 * Binds one option row as a radio button or a checkbox, showing its price and taking its disabled
 * look and checked state from the OptionsItem. When the user toggles it, the row writes the new
 * state into the item and reports it to the MenuOptionsGroupListener along with the group's
 * parentId. The listener is removed before isChecked is set and attached again afterwards, so
 * binding does not count as user input.
 */
package com.ralrivio.marketplace.ui.home.order

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralrivio.marketplace.databinding.ItemMerchantMenuOptionsBinding
import com.ralrivio.marketplace_data.model.menu.ChooserOptionType
import com.ralrivio.marketplace_data.model.menu.OptionsItem

import com.ralrivio.marketplace.R.color as ColorRes
import com.ralrivio.marketplace.R.drawable as DrawableRes
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.core.extensions.roundOff as formatPrice

class MenuOptionsViewHolder(
    private val binding: ItemMerchantMenuOptionsBinding,
    private val onMenuOptionCheckListener: MenuOptionsGroupListener
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(parentId: Int, item: OptionsItem?, position: Int) {
        if (item == null) return

        binding.option.text = item.name
        binding.option.setButtonDrawable(
            if (item.chooserOptionType == ChooserOptionType.RADIO) {
                DrawableRes.ic_radio_button
            } else {
                DrawableRes.checkbox_selector
            }
        )
        binding.optionsPrice.text =
            binding.root.context.getString(StringRes.price, item.priceTag.formatPrice())

        // An unselected option carries no count, which clears any count left over from an earlier
        // selection.
        if (!item.isSelected) {
            item.selectedCount = 0
        }
        // Without this, a recycled holder's old listener would fire for the previous item when
        // isChecked is assigned below.
        binding.option.setOnCheckedChangeListener(null)
        binding.option.isEnabled = !item.disabled
        // A disabled row always shows unchecked. At the group limit, only unselected options
        // become disabled.
        if (item.disabled) {
            binding.optionsLayout.background =
                ContextCompat.getDrawable(
                    binding.root.context,
                    ColorRes.grey_dark
                )
            binding.option.isChecked = false
        } else {
            binding.optionsLayout.background =
                ContextCompat.getDrawable(binding.root.context, ColorRes.bg_configure_dialog)
            binding.option.isChecked = item.isSelected
        }
        binding.option.setOnCheckedChangeListener { _, isChecked ->
            item.selectedCount = 1.takeIf { !item.isSelected } ?: 0
            item.isSelected = isChecked
            onMenuOptionCheckListener.onCheckListChecked(
                parentId = parentId,
                option = item,
                position = position,
                isChecked = isChecked
            )
            // The price is refreshed after the listener runs, because the listener may have
            // changed the item.
            binding.optionsPrice.text =
                binding.root.context.getString(StringRes.price, item.priceTag.formatPrice())
        }
    }

}
