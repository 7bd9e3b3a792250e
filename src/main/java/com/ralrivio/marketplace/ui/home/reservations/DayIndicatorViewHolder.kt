/*
 * Renders one DateIndicator as a card. The card shows the date as day and month, plus a weekday
 * label, or a "today" string when the date is the current day. Colors and font weight follow the
 * enabled and checked flags. Taps reach the listener only while the item is enabled.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemBookTableDayIndicatorBinding
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import com.ralrivio.marketplace.R.color as ColorRes
import com.ralrivio.marketplace.R.font as FontRes
import com.ralrivio.marketplace.R.string as StringRes

class DayIndicatorViewHolder(
    private val binding: ItemBookTableDayIndicatorBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: DateIndicator, onDayIndicatorSelectedListener: (DateIndicator) -> Unit) {
        binding.apply {
            // The click listener also checks item.enabled, so a disabled day never reaches the
            // listener even if the root still receives a click.
            root.isEnabled = item.enabled
            root.setOnClickListener {
                if (item.enabled) onDayIndicatorSelectedListener(item)
            }
            // The card has three states: disabled is grey whatever checked says, enabled and
            // checked is accent, and enabled and unchecked is surface.
            if (item.enabled) root.setCardBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (item.checked) ColorRes.accent else ColorRes.surface,
                ),
            ) else root.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, ColorRes.disabled_grey))
            // The apply receiver is not used inside this block. Every call reaches the views and
            // their own contexts directly.
            day.context.apply {
                // The "d/MM" pattern gives an unpadded day and a two-digit month, for example the
                // fifth of March shows as "5/03".
                day.text = DateTimeFormatter.ofPattern("d/MM").format(item.date)
                // Text color contrasts with the card: surface on the accent card when checked,
                // on_surface when unchecked, and grey when disabled.
                day.setTextColor(
                    if (item.enabled) ContextCompat.getColor(
                        day.context,
                        if (item.checked) ColorRes.surface else ColorRes.on_surface,
                    ) else ContextCompat.getColor(day.context, ColorRes.grey),
                )
                // Bold follows checked alone, so a checked but disabled day is still bold.
                day.typeface = ResourcesCompat.getFont(day.context, if (item.checked) FontRes.bold else FontRes.regular)
                // "Today" is decided against LocalDate.now() at bind time. Other dates show the
                // short weekday name from the default locale, such as "Mon".
                dayText.text = if (item.date == LocalDate.now()) dayText.context.getString(StringRes.today) else DateTimeFormatter.ofPattern("EEE").format(item.date)
                dayText.setTextColor(
                    if (item.enabled) ContextCompat.getColor(
                        dayText.context,
                        if (item.checked) ColorRes.surface else ColorRes.on_surface,
                    ) else ContextCompat.getColor(dayText.context, ColorRes.grey),
                )
                dayText.typeface = ResourcesCompat.getFont(dayText.context, if (item.checked) FontRes.bold else FontRes.regular)
            }
        }
    }
}
