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
import unnamed.MathUtils
import com.ralrivio.marketplace.R.string as StringRes
import unnamed.format

class OrderMenuViewHolder(
    private val binding: ItemMerchantMenuBinding,
    private val orderMenuListener: OrderMenuListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(menu: MarketPlaceMenu?) {
        menu ?: return
        // Images are requested at 1.6x the view size, e.g. a 100x80 px view asks for 160x128.
        with(binding) {
            // Request the image at 1.6x the view size
            val imageUrl = menu.imageUrl.cloudinaryUrl(
                MathUtils.round(favouriteMerchant.width * 1.6),
                MathUtils.round(favouriteMerchant.height * 1.6)
            )
            // The placeholder shows while loading and also when the load fails.
            favouriteMerchant.load(imageUrl) {
                crossfade(true)
                placeholder(DrawableRes.MENU_PLACEHOLDER)
                error(DrawableRes.MENU_PLACEHOLDER)
            }
            menuName.text = menu.name
            debugLink.text = menu.imageUrl.imageTitle()
            description.text = menu.description
            normalPrice.apply {
                text = root.context.getString(StringRes.NORMAL_PRICE, menu.price.normalPrice.format())
                // The struck-through original price appears only when it is nonzero.
                isVisible = menu.price.normalPrice != 0.0
            }

            // This assigns the flag set outright, replacing any flags the view had.
            normalPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            currentPrice.text = root.context.getString(StringRes.CURRENT_PRICE, menu.basePrice.format())

            overlay.root.setOnSafeClickListener {
                orderMenuListener.onClickMenuItem(menu)
            }

            // A hidden overlay takes no taps, so unavailable items never reach the listener.
            overlay.root.isVisible = menu.isAvailable

            // Each styling step sets both available and unavailable states, so a recycled row
            // never keeps the previous item's look.
            menuLayout.background = ContextCompat.getDrawable(
                root.context,
                if (menu.isAvailable) DrawableRes.BG_AVAILABLE else DrawableRes.BG_UNAVAILABLE
            )
            menuName.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (menu.isAvailable) ColorRes.TEXT_PRIMARY else ColorRes.TEXT_DISABLED
                )
            )
            description.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (menu.isAvailable) ColorRes.TEXT_SECONDARY else ColorRes.TEXT_DISABLED
                )
            )

            normalPrice.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (menu.isAvailable) ColorRes.TEXT_SECONDARY else ColorRes.TEXT_DISABLED
                )
            )

            // The tag image is requested at a fixed 128x128 whatever the view size.
            additionalTag.load(
                menu.additionalTagImageUrl?.cloudinaryUrl(128, 128)
            )
            // Hidden whenever the item has no tag image URL.
            additionalTag.isVisible = menu.additionalTagImageUrl != null

            // Visibility and text both follow additionalTag, so a null tag hides the label.
            popularTag.isVisible = menu.additionalTag != null
            popularTag.text = menu.additionalTag

            currentPrice.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (menu.isAvailable) ColorRes.TEXT_PRIMARY else ColorRes.TEXT_DISABLED
                )
            )
        }
    }
}
