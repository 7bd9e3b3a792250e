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

/**
 * This holder always passes false for fromCategories.
 */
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
    if (merchant == null) return

    with(binding) {
      name.text = merchant.title.truncateTitle()
      cuisine.text = merchant.cuisines.ellipsizeLines(23, 2)
      val context = root.context
      debugLink.text = merchant.coverImageUrl
      tvDuration.text = DateFormatter.formatPrepTime(context, merchant.totalPrepDuration)

      // Duration is hidden for a zero duration or a Chope merchant.
      tvDuration.isVisible = merchant.totalPrepDuration != 0 && !merchant.isChope

      // Distance is always hidden here, so the check below depends only on tvDuration.
      tvDistance.isGone = true
      // Keep the row's space when both distance and duration are hidden
      llDistanceDuration.isInvisible = tvDistance.isGone && tvDuration.isGone

      root.setOnClickListener {
        // The flow name is the localised section label. MerchantsNearby and other types do nothing
        // on a row click.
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

          // With no type, the title is the flow name, and a null title throws here.
          null -> onMerchantCardClickListener.invoke(
            merchant,
            index,
            merchant.title!!,
            false
          )

          else -> Unit
        }
      }

      // Unlike the row, the image also reports MerchantsNearby clicks.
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

          null -> onMerchantCardClickListener.invoke(
            merchant,
            index,
            merchant.title!!,
            false
          )

          else -> Unit
        }
      }

      // Coil shows the fallback for a null cover URL and the error drawable when the load fails.
      val imageLoader = ivMerchant.context.imageLoader
      val request = ImageRequest.Builder(ivMerchant.context)
        .data(merchant.coverImageUrl)
        .target(ivMerchant)
        .crossfade(true)
        .placeholder(DrawableRes.merchant_placeholder)
        .error(DrawableRes.merchant_placeholder)
        .fallback(DrawableRes.merchant_placeholder)
        .build()
      imageLoader.enqueue(request)
      // A null discount leaves tvDiscount as an earlier bind set it. For example, 15 shows with
      // 15.0 and 0 hides the label.
      with(merchant.discount) {
        if (this != null) {
          val discount = this.toDouble()
          tvDiscount.isVisible = discount > 0.0
          binding.tvDiscount.text = root.context.getString(
            StringRes.label_discount,
            discount
          )
        }
      }
    }
  }
}
