/*
 * Models log entries of three kinds, each carrying content text, a time stamp and an id taken from
 * the clock when it is built. key() gives SDK and error logs a batch key, while trip logs return
 * null. Equality is custom: error logs compare on the error alone, and trip logs compare on status
 * plus the one ETA text that fits the trip's phase.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.tracking.odrd

sealed class ODRDLog(
    val id: Long = System.currentTimeMillis(),
    open val content: String,
    open val timeStamp: String
)  {

    /**
     * The generated equality compares only time stamp and content; the id is not part of it.
     */
    data class SDKLog(
        override val timeStamp: String,
        override val content: String
    ) : ODRDLog(content = content, timeStamp = timeStamp) {
        override fun key(): OdrdBatchKey = OdrdBatchKey.Sdk(content)
    }

    data class ErrorLog(
        override val timeStamp: String,
        val error: String
    ) : ODRDLog(content = error, timeStamp = timeStamp) {
        // Two error logs are the same when they carry the same error, whatever their time stamps.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorLog) return false

            return error == other.error
        }

        /**
         * Hashes the error alone to match equals, so equal error logs hash alike.
         */
        override fun hashCode(): Int = error.hashCode()

        override fun key(): OdrdBatchKey = OdrdBatchKey.Error(error)
    }

    data class TripLog(
        override val timeStamp: String,
        override val content: String,
        val tripStatus: Int,
        val etaToPickUpDisplayTextToUser: String? = null,
        val etaToEndPointDisplayTextToUser: String? = null,
        val etaToPickUpPoint: Long? = null,
        val etaToEndpoint: Long? = null
    ) : ODRDLog(content = content, timeStamp = timeStamp) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TripLog) return false

            if (tripStatus != other.tripStatus) return false

            // Statuses 0 to 3 compare only the pickup ETA text, and later statuses only the
            // end-point ETA text; content, time stamp and numeric ETAs are ignored. For example,
            // two status-2 logs showing "5 min" to pickup are equal even if their end-point texts
            // differ.
            return if (TripStatusMapper.isBeforePaxOnBoard(tripStatus)) {
                etaToPickUpDisplayTextToUser == other.etaToPickUpDisplayTextToUser
            } else {
                etaToEndPointDisplayTextToUser == other.etaToEndPointDisplayTextToUser
            }
        }

        override fun hashCode(): Int {
            var result = tripStatus
            // Picks the same ETA text as equals, so trip logs that are equal share a hash.
            val eta = if (TripStatusMapper.isBeforePaxOnBoard(tripStatus)) {
                etaToPickUpDisplayTextToUser
            } else {
                etaToEndPointDisplayTextToUser
            }
            result = 31 * result + (eta?.hashCode() ?: 0)
            return result
        }

        /**
         * Trip logs have no batch key.
         */
        override fun key(): OdrdBatchKey? = null
    }

    abstract fun key(): OdrdBatchKey?
}
