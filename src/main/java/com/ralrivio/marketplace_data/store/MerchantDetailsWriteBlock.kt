package com.ralrivio.marketplace_data.store

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.ralrivio.marketplace_data.model.params.MerchantDetailParameters
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource
import unnamed.BufferedWriter
import kotlinx.coroutines.Dispatchers

/**
 * Write block for the Merchant Details cache: serializes the merchant to JSON
 * with Moshi and hands the buffer to the writer under the given parameters.
 */
internal class MerchantDetailsWriteBlock(
    private val writer: BufferedWriter<BufferedSource, MerchantDetailParameters>,
    private val adapter: JsonAdapter<MarketplaceMerchant>,
) {

    /**
     * The JSON is stored under these parameters, so each parameter set gets its own merchant
     * payload.
     */
    suspend operator fun invoke(parameters: MerchantDetailParameters, merchant: MarketplaceMerchant) {
        // An okio Buffer is both sink and source, so Moshi fills it and the writer reads it.
        val buffer = Buffer()
        // withContext returns only after the whole JSON is in the buffer.
        withContext(Dispatchers.IO) {
            adapter.toJson(buffer, merchant)
        }
        writer.write(parameters, buffer)
    }
}
