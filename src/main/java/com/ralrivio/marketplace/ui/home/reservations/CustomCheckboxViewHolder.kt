/*
 * Binds one CustomCheckbox row. It shows the HTML context text, syncs the checkbox with the item's
 * checked state, and reports toggles and row taps to the callback. Each report carries the link
 * that TAndCWebViewBottomSheetFragment derives from the same context.
 */
package com.ralrivio.marketplace.ui.home.reservations

import android.text.Html
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemCustomCheckboxBinding
import com.ralrivio.marketplace.ui.tnc.TAndCWebViewBottomSheetFragment
import com.ralrivio.marketplace.util.setHtmlText
import com.ralrivio.marketplace_data.model.reservation.CustomCheckbox
import timber.log.Timber

class CustomCheckboxViewHolder(
    private val binding: ItemCustomCheckboxBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: CustomCheckbox,
        onClickCheckBox: (CustomCheckbox, link: String) -> Unit,
    ) {
        binding.apply {
            val link = TAndCWebViewBottomSheetFragment.getLink(item.context)
            // The listener is installed before the state sync below, so a programmatic change
            // there also invokes onClickCheckBox with a copy of the item.
            checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                onClickCheckBox(
                    item.copy(isChecked = isChecked),
                    link,
                )
            }
            // Row taps report the item with its bound checked state. Whether taps register depends
            // on isClickable, which is set further down.
            root.setOnClickListener {
                onClickCheckBox(
                    item,
                    link,
                )
            }

            // The setter is only called when the view's state differs from the item, which happens
            // for recycled rows.
            if (binding.checkbox.isChecked != item.isChecked) {
                binding.checkbox.isChecked = item.isChecked
            }

            // The row is clickable only when getLink returned a non-empty string.
            root.isClickable = link.isNotEmpty()
            Timber.tag("CCContext").d("${Html.fromHtml(item.context, 0)} -> ${item.context}")
            checkboxText.setHtmlText(item.context)
        }
    }
}
