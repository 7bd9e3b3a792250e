/*
 * Binds an option row that takes a quantity through a CounterView: its name, price, counter range
 * and current count come from the OptionsItem. It also sets whether the whole counter and its plus
 * and minus buttons are enabled. Every counter event goes through processCount, which writes
 * isSelected and selectedCount into the item and reports to the group listener. That listener may
 * clear selectable, which then gates the plus button on the next bind.
 */
package com.ralrivio.marketplace.ui.home.order

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralrivio.marketplace.databinding.ItemMerchantMenuOptionsWithCountBinding
import com.ralrivio.marketplace.widget.CounterView
import com.ralrivio.marketplace_data.model.menu.OptionsItem

import timber.log.Timber
import com.ralrivio.marketplace.R.color as ColorRes
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.core.extensions.roundOff as formatPrice

class MenuOptionsWithCountViewHolder(
    private val binding: ItemMerchantMenuOptionsWithCountBinding,
    private val onMenuOptionCheckListener: MenuOptionsGroupListener
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(parentId: Int, item: OptionsItem?, position: Int) {
        if (item == null) return

        binding.optionsName.text = item.name
        binding.optionsPrice.text =
            binding.root.context.getString(StringRes.price, item.price.formatPrice())
        binding.counter.setRange(item.minCount, item.maxCount)
        binding.counter.currentCount = item.selectedCount
        binding.counter.setEnable(!item.disabled)
        if (item.disabled) {
            binding.optionsLayout.background =
                ContextCompat.getDrawable(binding.root.context, ColorRes.grey_dark)
        } else {
            binding.optionsLayout.background =
                ContextCompat.getDrawable(binding.root.context, ColorRes.bg_configure_dialog)
        }
        // The group adapter clears selectable on all options once the group reaches maxCount, so
        // plus stays off while the group is at its limit.
        binding.counter.setEnablePositive(item.selectable)

        // Minus is enabled only above the minimum. For example, with minCount 0 and a count of 0
        // it is disabled, and with a count of 1 it is enabled.
        binding.counter.setEnableNegative(item.selectedCount > item.minCount)
        // A new listener is created on each bind and captures this item, parentId and position,
        // replacing the listener from the previous binding.
        binding.counter.setCounterListener(object : CounterView.CounterListener {

            override fun onHitMaxRange() {
                Timber.d("onOptionsChanged :: onHitMaxReached")
                // Reaching the top still counts as a selection, with the count set to maxCount.
                processCount(item.maxCount, true)
            }

            override fun onCounterChanged(count: Int) {
                processCount(count, true)
                Timber.d("onOptionsChanged :: onCountChanged ${count} ${item.isSelected} || ${item.selectedCount} || ${item.minCount} || ${item.selectedCount != item.minCount}")
            }

            override fun onHitMinRange() {
                Timber.d("onOptionsChanged :: onHitMinReached")
                // Reaching the bottom marks the option unselected with the count set to minCount,
                // even when minCount is above 0.
                processCount(item.minCount, false)
            }

            // state is written as isSelected and also reported as isChecked, so the group adapter
            // sees the same flag the item holds.
            private fun processCount(count:Int, state: Boolean) {
                item.isSelected = state
                item.selectedCount = count
                binding.optionsPrice.text =
                    binding.root.context.getString(StringRes.price, item.price.formatPrice())
                onMenuOptionCheckListener.onCheckListChecked(
                    parentId = parentId,
                    option = item,
                    position = position,
                    isChecked = state
                )
            }

        })
    }

}
