package com.ralrivio.marketplace_data.store

import com.ralrivio.marketplace_data.model.reservation.Reservation
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.withContext
import okio.Buffer
import okio.BufferedSource
import unnamed.BufferedWriter
import kotlinx.coroutines.Dispatchers

/**
 * Write block for the Upcoming Reservation cache.
 *
 * Serializes incoming reservation lists to JSON before writing them to the [BufferedWriter]
 * as a [okio.BufferedSource].
 */
internal class UpcomingReservationWriteBlock(
    private val writer: BufferedWriter<BufferedSource, Unit>,
    private val adapter: JsonAdapter<List<Reservation>>,
) {

    suspend operator fun invoke(signal: Any?, reservations: List<Reservation>) {
        val buffer = Buffer()
        // The write below starts only after the whole list is serialized. An empty list becomes
        // "[]".
        withContext(Dispatchers.IO) {
            adapter.toJson(buffer, reservations)
        }
        // All reservation lists share the single Unit key.
        writer.write(Unit, buffer)
    }
}
