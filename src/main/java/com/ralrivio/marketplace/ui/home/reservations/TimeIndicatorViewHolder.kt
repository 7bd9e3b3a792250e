/*
 * Draws one time slot as a card, formatting its time with the adapter's pattern and switching
 * colors and font by the checked flag.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemBookTableTimeIndicatorBinding
import org.threeten.bp.format.DateTimeFormatter
import com.ralrivio.marketplace.R

class TimeIndicatorViewHolder(private val binding: ItemBookTableTimeIndicatorBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TimeIndicator, onTimeIndicatorSelectedListener: (TimeIndicator) -> Unit) {
        binding.root.apply {
            // The lambda captures this item, so each rebind replaces the listener and a click
            // reports the slot currently shown.
            this.setOnClickListener {
                onTimeIndicatorSelectedListener(item)
            }
            // A checked slot gets an accent card with surface-colored text, and an unchecked one
            // gets a surface card with on_surface text, so the two colors swap.
            this.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (item.checked) R.color.accent else R.color.surface,
                )
            )
        }
        binding.text.apply {
            // A new formatter is built on every bind; the pattern renders 14:05 as 2:05 plus the
            // day-period marker, such as 2:05 PM in an English locale.
            this.text = DateTimeFormatter.ofPattern(TimeIndicatorAdapter.TIME_PATTERN).format(item.time)
            this.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (item.checked) R.color.surface else R.color.on_surface,
                )
            )
            this.typeface =
                ResourcesCompat.getFont(this.context, if (item.checked) R.font.bold else R.font.regular)
        }
    }

}
