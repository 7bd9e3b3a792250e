/*
 * Binds one merchant into a row with its name, cover image, cuisines, prep time, distance and
 * discount, and wires a row tap to the listener. Labels are hidden when their value is missing or
 * zero. A tap passes the merchant and the position from the latest bind.
 */
package com.ralrivio.marketplace.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.databinding.ItemGenericMerchantBinding
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.R.drawable as DrawableRes
import com.ralrivio.marketplace.R.string as StringRes

class GenericMerchantViewHolder(
    private val binding: ItemGenericMerchantBinding,
    private val listener: GenericMerchantItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A null merchant returns early and leaves the row showing whatever the previous bind set.
     */
    fun bind(merchant: MarketplaceMerchant?, position: Int) {
        merchant ?: return

        with(binding) {
            tvRestaurantName.text = merchant.title

            // Coil loads asynchronously with a crossfade, and the placeholder also stays when
            // loading fails.
            ivFavouriteMerchant.load(merchant.getCoverImageUrl()) {
                crossfade(true)
                placeholder(DrawableRes.merchant_placeholder)
                error(DrawableRes.merchant_placeholder)
            }

            tvCategory.text = merchant.getCuisines()

            val ctx = root.context
            tvPrepTime.text = DateFormatter.formatPrepTime(ctx, merchant.totalPrepDuration)
            tvDistance.text = ctx.getString(StringRes.distance_in_km, merchant.getDistanceInKm())
            // Hidden when distance is null or zero, although the text above is set either way.
            tvDistance.visibility =
                if (merchant.distance == null || merchant.distance?.toDouble() == 0.0) View.GONE else View.VISIBLE
            // A prep duration of exactly 0 hides the label.
            tvPrepTime.visibility =
                if (merchant.totalPrepDuration == 0) View.GONE else View.VISIBLE

            // Reset first because holders are reused; a null or non-positive discount leaves the
            // label hidden. Example: 12.7 displays as 12, because toInt truncates.
            tvDiscount.visibility = View.GONE
            merchant.discount?.toDouble()?.let { discountPercentage ->
                tvDiscount.visibility = if (discountPercentage > 0) View.VISIBLE else View.GONE
                if (discountPercentage > 0) tvDiscount.text =
                    ctx.getString(StringRes.discount_percentage, discountPercentage.toInt())
            }

            clFavouriteRoot.setOnClickListener {
                listener.onClickMerchantItem(merchant, position)
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: GenericMerchantItemClickListener
        ): GenericMerchantViewHolder {
            val binding = ItemGenericMerchantBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return GenericMerchantViewHolder(binding, listener)
        }
    }
}
