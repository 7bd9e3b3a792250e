package com.ralrivio.marketplace.ui.home.common

import androidx.recyclerview.widget.DiffUtil
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant

object MerchantDiffCallback : DiffUtil.ItemCallback<MarketplaceMerchant>() {
  /**
   * Full equality is the identity, so any field change is treated as a different item rather than
   * an update.
   */
  override fun areItemsTheSame(
    oldItem: MarketplaceMerchant,
    newItem: MarketplaceMerchant
  ) =
    oldItem == newItem

  override fun areContentsTheSame(
    oldItem: MarketplaceMerchant,
    newItem: MarketplaceMerchant
  ) =
    oldItem.id == newItem.id && oldItem.title == newItem.title
}
