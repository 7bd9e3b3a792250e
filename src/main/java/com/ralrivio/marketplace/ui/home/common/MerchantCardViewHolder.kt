/*
 * Binds an explore merchant card: it sets a truncated title, ellipsized cuisines, prep time, cover
 * image and discount label, and routes taps on the card and on its image to one listener. The flow
 * name is a localized section label picked from the list type, or the merchant title when the type
 * is null. The two handlers differ: only the image handler covers MerchantsNearby, so a tap
 * elsewhere on a nearby card does nothing. Any other type falls to Unit and is ignored.
 */
package com.ralrivio.marketplace.ui.home.common

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace.databinding.ItemMerchantBinding
import com.ralrivio.marketplace.ui.home.ExploreMerchantType
import com.ralrivio.marketplace.util.ellipsizeLines
import com.ralrivio.marketplace.util.truncateTitle
import com.ralrivio.marketplace.DateFormatter
import com.ralrivio.marketplace.R.drawable as DrawableRes
import com.ralrivio.marketplace.R.string as StringRes

class MerchantCardViewHolder(
  private val binding: ItemMerchantBinding,
  private val onMerchantCardClickListener:
    (
      merchant: MarketplaceMerchant,
      index: Int,
      flowName: String,
      fromCategories: Boolean,
    ) -> Unit,
) :
  RecyclerView.ViewHolder(binding.root) {

  fun bind(
    merchant: MarketplaceMerchant?,
    index: Int,
    type: ExploreMerchantType?,
  ) {
    // Returning before the listeners are set means a recycled card keeps the views and click
    // handlers of its previous merchant.
    if (merchant == null) return

    with(binding) {
      name.text = merchant.title.truncateTitle()
      cuisine.text = merchant.getCuisines().ellipsizeLines(23, 2)
      val context = root.context
      debugLink.text = merchant.getCoverImageUrl()
      duration.text = DateFormatter.formatPrepTime(context, merchant.totalPrepDuration)

      // The duration is hidden when it is 0 or when isChope is true.
      duration.isVisible = merchant.totalPrepDuration != 0 && !merchant.isChope

      // Distance is always hidden here, so the check below depends only on duration.
      distance.isGone = true
      // Keep the row's space when both distance and duration are hidden
      distanceDuration.isInvisible = distance.isGone && duration.isGone

      root.setOnClickListener {
        when (type) {
          is ExploreMerchantType.RecentlyViewed -> onMerchantCardClickListener.invoke(
            merchant,
            index,
            context.getString(StringRes.label_recently_viewed),
            false
          )

          is ExploreMerchantType.Recommended -> onMerchantCardClickListener.invoke(
            merchant,
            index,
            context.getString(StringRes.explore_recommended),
            false
          )

          is ExploreMerchantType.AllRestaurants -> onMerchantCardClickListener.invoke(
            merchant,
            index,
            context.getString(StringRes.explore_all_restaurants),
            false
          )

          // title!! is checked only when the click happens and throws if the title is null.
          null -> onMerchantCardClickListener.invoke(
            merchant,
            index,
            merchant.title!!,
            false
          )

          else -> Unit
        }
      }

      merchantImageContainer.setOnClickListener {
        when (type) {
          is ExploreMerchantType.MerchantsNearby -> onMerchantCardClickListener.invoke(
            merchant,
            index,
            context.getString(StringRes.label_near_by),
            false
          )

          is ExploreMerchantType.RecentlyViewed -> onMerchantCardClickListener.invoke(
            merchant,
            index,
            context.getString(StringRes.label_recently_viewed),
            false
          )

          is ExploreMerchantType.Recommended -> onMerchantCardClickListener.invoke(
            merchant,
            index,
            context.getString(StringRes.explore_recommended),
            false
          )

          is ExploreMerchantType.AllRestaurants -> onMerchantCardClickListener.invoke(
            merchant,
            index,
            context.getString(StringRes.explore_all_restaurants),
            false
          )

          // This is the same title!! rule as the card handler, so a null title throws on an image
          // tap too.
          null -> onMerchantCardClickListener.invoke(
            merchant,
            index,
            merchant.title!!,
            false
          )

          else -> Unit
        }
      }

      val imageLoader = merchantImage.context.imageLoader
      val request = ImageRequest.Builder(merchantImage.context)
        .data(merchant.getCoverImageUrl())
        .target(merchantImage)
        .crossfade(true)
        .placeholder(DrawableRes.merchant_placeholder)
        .error(DrawableRes.merchant_placeholder)
        .fallback(DrawableRes.merchant_placeholder)
        .build()
      // The load is async. fallback covers a null image URL, and error covers a failed load, both
      // with the placeholder.
      imageLoader.enqueue(request)
      // A null discount hides the label. For example, 15 shows with 15.0 and 0 hides the label.
      binding.discount.isVisible = false
      with(merchant.discount) {
        if (this != null) {
          // Negative values also hide the label. The text is still set even when the label is
          // hidden.
          val discount = this.toDouble()
          binding.discount.isVisible = discount > 0.0
          binding.discount.text = root.context.getString(
            StringRes.label_discount,
            discount
          )
        }
      }
    }
  }
}
