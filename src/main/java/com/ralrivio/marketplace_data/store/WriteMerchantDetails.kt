/*
 * Serializes one merchant as JSON into the caller's buffer on the calling thread, without
 * persisting it.
 */
package com.ralrivio.marketplace_data.store

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.squareup.moshi.JsonAdapter
import okio.Buffer

fun writeMerchantDetails(
    adapter: JsonAdapter<MarketplaceMerchant>,
    buffer: Buffer,
    merchant: MarketplaceMerchant,
) {
    adapter.toJson(buffer, merchant)
}
