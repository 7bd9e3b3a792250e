/*
 * Binds one merchant row in a filtered list: it sets the title, cuisines, prep time and distance,
 * starts an async Coil load of the cover image, and sets a row click that reports the merchant to
 * two listeners. A null merchant returns at once, so a recycled row keeps the content and click
 * handler from its earlier bind.
 */
package com.ralrivio.marketplace.ui.home.common

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.databinding.FilteredMerchantItemBinding
import com.ralrivio.marketplace.ui.home.merchant.MerchantDetailsCallBack
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.R.drawable as DrawableRes
import com.ralrivio.marketplace.R.string as StringRes

class MarketplaceMerchantViewHolder(private val binding: FilteredMerchantItemBinding) :
  RecyclerView.ViewHolder(binding.root) {

  fun bind(
    merchant: MarketplaceMerchant?,
    onMerchantClickListener:
      (
        merchant: MarketplaceMerchant,
        index: Int,
        flowName: String,
      ) -> Unit,
    back: MerchantDetailsCallBack?,
  ) {
    if (merchant == null) return
    with(binding) {
      root.setOnClickListener {
        // The position is read when the click happens, not at bind time, and the flow name is
        // always empty. The details callback then gets only the id.
        onMerchantClickListener(merchant, absoluteAdapterPosition, "")
        back?.onMerchantDetailsClick(merchantId = merchant.id)
      }
      merchantName.text = merchant.title
      val imageLoader = merchantImage.context.imageLoader
      val request = ImageRequest.Builder(merchantImage.context)
        .data(merchant.getCoverImageUrl())
        .target(merchantImage)
        .crossfade(true)
        .placeholder(DrawableRes.merchant_placeholder)
        .error(DrawableRes.merchant_placeholder)
        .build()
      // enqueue returns at once. The placeholder shows until the image loads, and a failed load
      // shows the same drawable.
      imageLoader.enqueue(request)
      prepTime.text = DateFormatter.formatPrepTime(root.context, merchant.totalPrepDuration)
      // The prep time is hidden only when the duration is exactly 0.
      prepTime.isVisible = merchant.totalPrepDuration != 0

      category.text = merchant.getCuisines()

      // Distance is given in metres and shown in kilometres
      distance.text = merchant.distance?.let {
        // For example, 2500 metres is passed to the format string as 2.5.
        root.context.getString(StringRes.label_distance_km, it.toDouble() / 1000)
      }
      // Visibility follows hasDistance, not whether distance is null.
      distance.isVisible = merchant.hasDistance
    }
  }
}
