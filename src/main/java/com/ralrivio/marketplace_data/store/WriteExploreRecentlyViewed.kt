package com.ralrivio.marketplace_data.store

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace_data.model.params.ExploreMerchantParameters
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource
import kotlinx.coroutines.Dispatchers
import unnamed.StoreWriter

// Encodes the merchants to JSON on a separate dispatcher, then persists them under a single Unit key.
suspend fun writeExploreRecentlyViewed(
    writer: StoreWriter<BufferedSource, Unit>,
    adapter: JsonAdapter<List<MarketplaceMerchant>>,
    parameters: ExploreMerchantParameters,
    payload: List<MarketplaceMerchant>,
) {
    val buffer = Buffer()
    // Encoding finishes on the writing dispatcher before the buffer is handed to the writer.
    withContext(Dispatchers.IO) {
        adapter.toJson(buffer, payload)
    }
    // The Unit key always maps to the single recently viewed file.
    writer.write(Unit, buffer)
}
