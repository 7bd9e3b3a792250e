package com.ralrivio.marketplace_data.store

import com.ralrivio.marketplace_data.model.order.Order
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource
import unnamed.BufferedWriter
import kotlinx.coroutines.Dispatchers

/**
 * Write block for the Upcoming Order cache.
 *
 * Serializes incoming order lists to JSON before writing them to the [BufferedWriter]
 * as a [okio.BufferedSource].
 */
internal class UpcomingOrderWriteBlock(
    private val writer: BufferedWriter<BufferedSource, Unit>,
    private val adapter: JsonAdapter<List<Order>>,
) {

    suspend operator fun invoke(signal: Any?, orders: List<Order>) {
        val buffer = Buffer()
        // Serialization finishes before the write below. An empty list becomes "[]".
        withContext(Dispatchers.IO) {
            adapter.toJson(buffer, orders)
        }
        // Every order list is written under the same Unit key.
        writer.write(Unit, buffer)
    }
}
