/*
 * Receives the tapped merchant and the row position captured when it was bound.
 */
package com.ralrivio.marketplace.ui.base

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant

interface GenericMerchantItemClickListener {
    fun onClickMerchantItem(merchant: MarketplaceMerchant, position: Int)
}
