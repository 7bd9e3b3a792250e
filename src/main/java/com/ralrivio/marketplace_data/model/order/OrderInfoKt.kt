@file:JvmName("OrderInfoKt")

package com.ralrivio.marketplace_data.model.order

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant

/**
 * Fields from eunioaDetail take priority over the merchant's own. imageId has no fallback, so it is
 * null when eunioaDetail is null.
 */
fun MarketplaceMerchant.toOrderStore(): OrderStore {
    return OrderStore(
        0,
        name = eunioaDetail?.name ?: this.title,
        email = eunioaDetail?.email ?: this.detail?.email,
        phone = eunioaDetail?.phone ?: this.phone,
        imageId = eunioaDetail?.imageId,
        storeLocation = StoreLocation(latInDouble, longInDouble),
        address = StoreAddress(address)
    )
}
