package com.ralrivio.marketplace.ui.home.common

import androidx.recyclerview.widget.DiffUtil
import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant

object MerchantDiffCallback : DiffUtil.ItemCallback<MarketplaceMerchant>() {
  /**
   * The id is the identity, so a changed field rebinds the item in place.
   */
  override fun areItemsTheSame(
    oldItem: MarketplaceMerchant,
    newItem: MarketplaceMerchant
  ) =
    oldItem.id == newItem.id

  override fun areContentsTheSame(
    oldItem: MarketplaceMerchant,
    newItem: MarketplaceMerchant
  ) =
    oldItem == newItem
}
