/*
 * Fills one list row from a merchant: its title, its cuisines, a formatted distance and duration,
 * and a cover image loaded with Coil using a crossfade and a placeholder. A click on the row hands
 * the same merchant back through the lambda the caller passes in.
 */
package com.ralrivio.marketplace.ui.home.showcase.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.databinding.ItemShowcaseDetailsBinding
import com.ralrivio.marketplace.R.drawable as DrawableRes
import com.ralrivio.marketplace.R.string as StringRes

class ShowcaseDetailsViewHolder(private val binding: ItemShowcaseDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(merchant: MarketplaceMerchant, onClickShowcaseDetailsItemListener: (MarketplaceMerchant) -> Unit) {
        with(binding) {
            name.text = merchant.title
            cuisine.text = merchant.getCuisines()
            distance.text = distance.context.getString(StringRes.distanceFormat, merchant.getDistanceInKm())
            // Visibility is set on every bind in both directions, so a recycled row that was
            // hidden for a zero distance shows again for the next merchant.
            distance.visibility = if (merchant.getDistanceInKm().toDouble() == 0.0) View.GONE else View.VISIBLE
            duration.text = duration.context.getString(StringRes.durationFormat, merchant.duration ?: "")
            // Only a duration of exactly 0 hides the row; a null duration stays visible and is
            // formatted with an empty value.
            duration.visibility = if (merchant.duration == 0) View.GONE else View.VISIBLE
            merchantImage.load(merchant.getCoverImageUrl()) {
                crossfade(true)
                placeholder(DrawableRes.merchantPlaceholder)
            }
            // The listener is replaced on each bind, so a recycled row reports the merchant it now
            // shows.
            root.setOnClickListener{ onClickShowcaseDetailsItemListener(merchant) }
        }
    }
}
