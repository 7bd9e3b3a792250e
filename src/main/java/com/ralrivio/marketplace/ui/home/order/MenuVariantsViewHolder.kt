/*
 * Binds one variant as a radio-styled checkbox with its name and formatted price. A user toggle
 * writes the new state into the item and reports it to the group listener, using the group and
 * variant positions fixed at bind time.
 */
package com.ralrivio.marketplace.ui.home.order

import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemMerchantMenuVariantsBinding
import com.ralrivio.marketplace_data.model.menu.VariantItem
import com.ralrivio.marketplace.R.drawable as DrawableRes
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.core.extensions.roundOff as formatPrice

class MenuVariantsViewHolder(
    private val binding: ItemMerchantMenuVariantsBinding,
    private val variantsGroupListener: MenuVariantsGroupListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A null item returns early, so the views keep whatever the previous bind set.
     */
    fun bind(groupPosition: Int, item: VariantItem?, variantPosition: Int) {
        val variantItem = item ?: return

        binding.optionCheckBox.text = variantItem.variantName
        binding.optionsPriceText.text = binding.root.context.getString(StringRes.price_with_currency, variantItem.price.formatPrice())
        binding.optionCheckBox.setButtonDrawable(DrawableRes.ic_radio_button)
        // Drop the listener of a previous bind so restoring the state is not reported for the old item
        binding.optionCheckBox.setOnCheckedChangeListener(null)
        // The checked state is restored while no listener is attached, so restoring it triggers no
        // report.
        binding.optionCheckBox.isChecked = variantItem.isSelected

        binding.optionCheckBox.setOnCheckedChangeListener { _, isChecked ->
            variantItem.isSelected = isChecked
            // The item is updated before the listener runs, so the group listener sees the new
            // flag before it resets the other variants in the group.
            variantsGroupListener.onCheckListChecked(groupPosition, variantItem, variantPosition, isChecked)
            // After a toggle, the price line is rebuilt from priceTag as plain text and not from
            // the formatted price used at bind.
            binding.optionsPriceText.text = binding.root.context.getString(StringRes.price_with_currency, variantItem.priceTag.toString())
        }
    }

}
