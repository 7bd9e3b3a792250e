/*
 * Binds one promotion to a list row. It shows the promotion's name and an expiry line chosen by
 * period type, loads a thumbnail with Coil, and sends taps on the overlay to the supplied
 * callback.
 */
package com.ralrivio.marketplace.ui.home.order.promo

import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.ralrivio.marketplace.databinding.ItemPromotionBinding
import com.ralrivio.marketplace_data.model.PeriodType
import com.ralrivio.marketplace_data.model.Promotion
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.R

class PromotionViewHolder(
  private val binding: ItemPromotionBinding,
  private val onPromoClickListener : (Promotion) -> Unit) : RecyclerView.ViewHolder(binding.root) {

  fun bind(promotion: Promotion) {

    // The listener is set again on every bind, so a recycled row reports the promotion it
    // currently shows.
    binding.overlayBinding.root.setOnClickListener {
      onPromoClickListener.invoke(promotion)
    }

    binding.nameText.text = promotion.name
    when (promotion.periodType) {
      PeriodType.LIMITED_PERIOD -> {
        // The text is cleared first so that, when periodTo is null, a recycled row does not keep
        // the previous row's date.
        binding.expiresText.text = ""
        promotion.periodTo?.let {
          binding.expiresText.text = binding.root.context.getString(R.string.promo_valid_until, DateFormatter.formatDate(it.toLong(), "dd MMM yyyy"))
        }
      }
      else -> {
        binding.expiresText.text = binding.root.context.getString(R.string.promo_no_expiry)
      }
    }
    // The image is requested at 80 by 80, and the placeholder is shown while it loads and when
    // loading fails.
    binding.promoImage.load(promotion.getImageUrl(80,80)) {
      crossfade(true)
      placeholder(R.drawable.promo_placeholder)
      error(R.drawable.promo_placeholder)
    }
  }

}
