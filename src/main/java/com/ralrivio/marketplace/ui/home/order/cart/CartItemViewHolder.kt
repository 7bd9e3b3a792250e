/*
 * Binds one cart menu entry to a swipeable row and forwards what the user does on it. bind fills
 * in quantity, name, total and an options note, registers the holder as the row's swipe listener,
 * and wires the edit and delete buttons to the click listener. Disabled entries get their own
 * background and text color. When the row reports a completed swipe, the holder passes its index
 * to the adapter-supplied onSwiped callback.
 */
package com.ralrivio.marketplace.ui.home.order.cart

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrivio.marketplace.databinding.ItemCartOrderMenuBinding
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import timber.log.Timber
import com.ralrivio.marketplace.R.color as ColorResources
import com.ralrivio.marketplace.R.drawable as DrawableResources
import com.ralrivio.marketplace.R.string as StringResources
import com.ralrivio.marketplace.widget.SwipeEventListener

class CartItemViewHolder(
    private val binding: ItemCartOrderMenuBinding,
    private val listener: CartItemClickListener,
    private val onSwiped: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), SwipeEventListener {

    /**
     * Index from the latest bind; it stays -1 until the holder is first bound.
     */
    var pos: Int = -1

    fun bind(marketPlaceMenu: MarketPlaceMenu, pos: Int) {
        // onSwiped reports the current adapter position, falling back to this index from the most recent bind.
        this.pos = pos
        with(binding) {
            tvQuantity.text = root.context.getString(
                StringResources.cartItemQuantity,
                marketPlaceMenu.orderCount.toString()
            )
            tvMenu.text = marketPlaceMenu.name
            tvAmount.text = "\$" + PriceFormatter.format(marketPlaceMenu.getTotalAmount())
            Timber.d(
                "${marketPlaceMenu.getVariantString()} :: ${marketPlaceMenu.getOptionsString()} :: ${marketPlaceMenu.getOptionsSummary()}"
            )
            // Drops blank lines from the options summary.
            tvNote.text = Regex("(?m)^[ \t]*\r?\n").replace(marketPlaceMenu.getOptionsSummary(), "")
            root.setSwipeEventListener(this@CartItemViewHolder)
            tvEdit.setOnClickListener {
                listener.onClickCartItem(marketPlaceMenu)
            }
            btnDelete.setOnClickListener {
                // The revealed row is closed before the delete is reported to the listener.
                binding.root.close(true)
                listener.onClickDelete(marketPlaceMenu)
            }
            // Both branches set the background and the text color because a recycled holder may
            // still carry the disabled styling of an earlier item; setBackgroundResource(0)
            // removes that background.
            val color: Int
            if (marketPlaceMenu.isDisabled) {
                clMenuItem.background = ContextCompat.getDrawable(
                    binding.root.context,
                    DrawableResources.cartItemDisabledBackground
                )
                color = ContextCompat.getColor(binding.root.context, ColorResources.disabledText)
            } else {
                clMenuItem.setBackgroundResource(0)
                color = ContextCompat.getColor(binding.root.context, ColorResources.defaultText)
            }
            tvQuantity.setTextColor(color)
            tvMenu.setTextColor(color)
            tvAmount.setTextColor(color)
        }
    }

    fun close() {
        // Folds the row back with the same close(true) call that the delete button uses.
        binding.root.close(true)
    }

    override fun onSwiped(swiped: Boolean) {
        // Only a completed swipe is forwarded. For example, a holder last bound at index 2 whose
        // bindingAdapterPosition is now NO_POSITION reports 2.
        if (swiped) {
            val current = bindingAdapterPosition
            this.onSwiped.invoke(if (current != RecyclerView.NO_POSITION) current else pos)
        }
    }
}
