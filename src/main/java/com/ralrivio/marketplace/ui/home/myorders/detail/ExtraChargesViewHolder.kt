/*
 * Fills a shared order-detail row with one extra charge. It hides the quantity and note fields and
 * shows the charge label and the formatted amount.
 */
package com.ralrivio.marketplace.ui.home.myorders.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemOrderDetailBinding
import com.ralrivio.marketplace_data.model.order.ExtraCharges
import com.ralrivio.marketplace.R.string as StringRes

class ExtraChargesViewHolder(
    private val binding: ItemOrderDetailBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(extraCharges: ExtraCharges) {
        binding.run {
            quantityText.visibility = View.GONE
            noteText.visibility = View.GONE
            // Only inclusive == true wraps the label in inclusiveFormat. With false or null, the
            // label is the plain string field.
            menuText.text =
                if (extraCharges.inclusive != null && extraCharges.inclusive == true)
                    root.context.getString(StringRes.inclusiveFormat, extraCharges.string)
                else
                    extraCharges.string
            amountText.text = root.context.getString(StringRes.amountFormat, extraCharges.amount)
        }
    }
}
