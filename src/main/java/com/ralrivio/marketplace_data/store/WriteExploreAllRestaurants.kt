package com.ralrivio.marketplace_data.store

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace_data.model.params.ExploreMerchantParameters
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource
import kotlinx.coroutines.Dispatchers
import unnamed.StoreWriter

// Encodes the merchants to JSON on a separate dispatcher, then persists them under the given parameters.
suspend fun writeExploreAllRestaurants(
    writer: StoreWriter<BufferedSource, ExploreMerchantParameters>,
    adapter: JsonAdapter<List<MarketplaceMerchant>>,
    parameters: ExploreMerchantParameters,
    payload: List<MarketplaceMerchant>,
) {
    val buffer = Buffer()
    // JSON encoding runs on the writing dispatcher, and this call resumes only after the whole
    // list is in the buffer.
    withContext(Dispatchers.IO) {
        adapter.toJson(buffer, payload)
    }
    // The write starts only once encoding has finished. The forType in parameters chooses the
    // file.
    writer.write(parameters, buffer)
}
