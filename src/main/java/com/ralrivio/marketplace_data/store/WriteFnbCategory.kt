package com.ralrivio.marketplace_data.store

import com.ralrivio.core.marketplace.data.model.MarketplaceCategory
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource
import kotlinx.coroutines.Dispatchers
import unnamed.StoreWriter

// Encodes the categories to JSON on a separate dispatcher, then persists them under a single Unit key.
suspend fun writeFnbCategory(
    writer: StoreWriter<BufferedSource, Any>,
    adapter: JsonAdapter<List<MarketplaceCategory>>,
    parameters: Any?,
    payload: List<MarketplaceCategory>,
) {
    val buffer = Buffer()
    // Encoding completes on the writing dispatcher before the write starts.
    withContext(Dispatchers.IO) {
        adapter.toJson(buffer, payload)
    }
    // Unit fits the Any key, and FnbCategoryFileName gives every key the same file.
    writer.write(Unit, buffer)
}
