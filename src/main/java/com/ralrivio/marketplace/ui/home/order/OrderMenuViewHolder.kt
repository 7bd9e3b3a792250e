/*
 * Renders one menu item card with its image, name, description, prices, tags and a colour scheme
 * that depends on availability. Each bind sets every view for both the available and the
 * unavailable case, because holders are recycled and would otherwise keep the previous item's
 * state. Clicks reach the listener through the overlay, which is shown only for available items.
 */
package com.ralrivio.marketplace.ui.home.order

import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.ralrivio.marketplace.databinding.ItemMerchantMenuBinding
import com.ralrivio.marketplace.util.cloudinaryUrl
import com.ralrivio.marketplace.util.imageTitle
import com.ralrivio.marketplace.util.setOnSafeClickListener
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace.R.color as ColorRes
import com.ralrivio.marketplace.R.drawable as DrawableRes
import kotlin.math.roundToInt
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.core.extensions.roundOff as format

class OrderMenuViewHolder(
    private val binding: ItemMerchantMenuBinding,
    private val orderMenuListener: OrderMenuListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(menu: MarketPlaceMenu?) {
        menu ?: return
        with(binding) {
            // Request the image at 1.6x the view size
            val imageUrl = menu.imageUrl.cloudinaryUrl(
                (favouriteMerchant.width * 1.6).roundToInt(),
                (favouriteMerchant.height * 1.6).roundToInt()
            )
            // For a 100x80 view this asks for 160x128, and the same placeholder covers both
            // loading and failure.
            favouriteMerchant.load(imageUrl) {
                crossfade(true)
                placeholder(DrawableRes.ic_menu_placeholder)
                error(DrawableRes.ic_menu_placeholder)
            }
            menuName.text = menu.name
            debugLink.text = menu.imageUrl.imageTitle()
            description.text = menu.description
            normalPrice.apply {
                text = root.context.getString(StringRes.price_with_currency, menu.price.normalPrice.format())
                // A normal price of exactly 0.0 hides the struck-through price, leaving only the
                // current price.
                isVisible = menu.price.normalPrice != 0.0
            }

            // This adds the strike-through flag, keeping any flags the view had.
            normalPrice.paintFlags = normalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            currentPrice.text = root.context.getString(StringRes.price_with_currency, menu.basePrice.format())

            // The listener captures this bind's menu, so a click reports the item currently shown.
            overlay.root.setOnSafeClickListener {
                orderMenuListener.onClickMenuItem(menu)
            }

            // Hiding the overlay for unavailable items also means its click listener cannot be
            // triggered.
            overlay.root.isVisible = menu.isAvailable

            // Unavailable items get the surface background and the disabled grey text below, in
            // place of white and the normal text colours.
            menuLayout.background = ContextCompat.getDrawable(
                root.context,
                if (menu.isAvailable) ColorRes.white else ColorRes.surface
            )
            menuName.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (menu.isAvailable) ColorRes.text_color_black else ColorRes.disabled_grey
                )
            )
            description.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (menu.isAvailable) ColorRes.grey else ColorRes.disabled_grey
                )
            )

            normalPrice.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (menu.isAvailable) ColorRes.grey else ColorRes.disabled_grey
                )
            )

            // When there is no tag image, the load receives null and the view is hidden on the
            // next line.
            additionalTag.load(
                menu.additionalTagImageUrl?.cloudinaryUrl(128, 128)
            )
            additionalTag.isVisible = menu.additionalTagImageUrl != null

            // A null tag hides the label and clears its text.
            popularTag.isVisible = menu.additionalTag != null
            popularTag.text = menu.additionalTag

            currentPrice.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (menu.isAvailable) ColorRes.text_color_black else ColorRes.disabled_grey
                )
            )
        }
    }
}
