/*
 * Binds one selectable number-of-people tile in a RecyclerView, styling it from the item's checked
 * flag and passing taps to the supplied callback. The holder keeps no selection state of its own.
 * A tap only hands the item up, and the new look appears when the list rebinds with an updated
 * checked value.
 */
package com.ralrivio.marketplace.ui.home.reservations

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.ItemBookTableNumOfPeopleIndicatorBinding

class NumPeopleIndicatorViewHolder(private val binding: ItemBookTableNumOfPeopleIndicatorBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: NumPeopleIndicator,
        onNumPeopleIndicatorSelectedListener: (NumPeopleIndicator) -> Unit
    ) {

        binding.root.context.run {

            // card

            binding.root.run {
                // Each bind replaces the click listener, so a recycled tile reports the item it
                // currently shows.
                setOnClickListener { onNumPeopleIndicatorSelectedListener(item) }

                // A checked tile takes the selected background, and its text below switches to the
                // background color so it stays readable.
                setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (item.checked) R.color.colorSelectedBackground else R.color.colorBackground
                    )
                )
            }

            // text

            binding.root.context.run {
                binding.text.run {
                    text = item.num.toString()
                    setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            if (item.checked) R.color.colorBackground else R.color.colorUnselectedText
                        )
                    )
                    typeface = ResourcesCompat.getFont(
                        context,
                        if (item.checked) R.font.bold else R.font.regular
                    )
                }
            }
        }

    }

}
